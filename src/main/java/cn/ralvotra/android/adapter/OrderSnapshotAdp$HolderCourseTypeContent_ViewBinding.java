/*
 * Wires the five view fields of OrderSnapshotAdp.HolderCourseTypeContent to the views of an
 * inflated course row, and clears them again. The constructor looks each id up under source and
 * assigns the view to the holder. unbind() drops its held reference before nulling the fields, so
 * it can run only once.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class OrderSnapshotAdp$HolderCourseTypeContent_ViewBinding implements Unbinder {
  private OrderSnapshotAdp.HolderCourseTypeContent target;

  public OrderSnapshotAdp$HolderCourseTypeContent_ViewBinding(OrderSnapshotAdp.HolderCourseTypeContent target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field from the quoted description if the id is
    // missing or the view has another type.
    target.chbSelectCourse = Utils.findRequiredViewAsType(source, R.id.chb_select_course, "field 'chbSelectCourse'", CheckBox.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.etCoursePrice = Utils.findRequiredViewAsType(source, R.id.et_course_price, "field 'etCoursePrice'", EditText.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.llOrderSnapshot = Utils.findRequiredViewAsType(source, R.id.ll_order_snapshot, "field 'llOrderSnapshot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderSnapshotAdp.HolderCourseTypeContent target = this.target;
    // Because this.target is cleared on the first call, a repeat call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbSelectCourse = null;
    target.tvCourseCount = null;
    target.etCoursePrice = null;
    target.tvCoursePrice = null;
    target.llOrderSnapshot = null;
  }
}
