/*
 * Binds the eight view fields of MyStudentAdp.HolderContent to views found by id under the row's
 * root view, and nulls them again on unbind.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class MyStudentAdp$HolderContent_ViewBinding implements Unbinder {
  private MyStudentAdp.HolderContent target;

  public MyStudentAdp$HolderContent_ViewBinding(MyStudentAdp.HolderContent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and it names the quoted field in the error.
    target.imsHead = Utils.findRequiredViewAsType(source, R.id.ims_head, "field 'imsHead'", ImageView.class);
    target.imsName = Utils.findRequiredViewAsType(source, R.id.ims_name, "field 'imsName'", TextView.class);
    target.imsAge = Utils.findRequiredViewAsType(source, R.id.ims_age, "field 'imsAge'", TextView.class);
    target.imsAgeIcon = Utils.findRequiredViewAsType(source, R.id.ims_age_icon, "field 'imsAgeIcon'", ImageView.class);
    target.imsSurplusCurriculum = Utils.findRequiredViewAsType(source, R.id.ims_surplus_curriculum, "field 'imsSurplusCurriculum'", TextView.class);
    target.imsStudyFrequency = Utils.findRequiredViewAsType(source, R.id.ims_study_frequency, "field 'imsStudyFrequency'", TextView.class);
    target.imsLastStudy = Utils.findRequiredViewAsType(source, R.id.ims_last_study, "field 'imsLastStudy'", TextView.class);
    target.imsCancelSum = Utils.findRequiredViewAsType(source, R.id.ims_cancel_sum, "field 'imsCancelSum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStudentAdp.HolderContent target = this.target;
    // unbind works once only. It clears target before the fields, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.imsHead = null;
    target.imsName = null;
    target.imsAge = null;
    target.imsAgeIcon = null;
    target.imsSurplusCurriculum = null;
    target.imsStudyFrequency = null;
    target.imsLastStudy = null;
    target.imsCancelSum = null;
  }
}
