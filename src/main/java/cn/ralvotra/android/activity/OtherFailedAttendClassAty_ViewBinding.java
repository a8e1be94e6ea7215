/*
 * ButterKnife binding for OtherFailedAttendClassAty: the constructor finds the three views by id
 * and assigns them to the activity's package-visible fields, and unbind clears them again.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class OtherFailedAttendClassAty_ViewBinding implements Unbinder {
  private OtherFailedAttendClassAty target;

  public OtherFailedAttendClassAty_ViewBinding(OtherFailedAttendClassAty target) {
    // Searches the window's decor view, so it only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public OtherFailedAttendClassAty_ViewBinding(OtherFailedAttendClassAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.aofacTitlebar = Utils.findRequiredViewAsType(source, R.id.aofac_titlebar, "field 'aofacTitlebar'", XAppTitleBar.class);
    target.etOtherFailedAttendClass = Utils.findRequiredViewAsType(source, R.id.et_other_failed_attend_class, "field 'etOtherFailedAttendClass'", EditText.class);
    target.aofacSubmit = Utils.findRequiredViewAsType(source, R.id.aofac_submit, "field 'aofacSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherFailedAttendClassAty target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aofacTitlebar = null;
    target.etOtherFailedAttendClass = null;
    target.aofacSubmit = null;
  }
}
