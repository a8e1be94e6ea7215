/*
 * Looks up the six TextViews of a MyCourseOrderAdp.HolderContent row by resource id and assigns
 * them to the holder's fields, and unbind sets those fields back to null. The field-name strings
 * are passed to the lookup helpers, which use them to describe a view that is missing or has the
 * wrong type.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class MyCourseOrderAdp$HolderContent_ViewBinding implements Unbinder {
  /**
   * Kept for unbind; it becomes null once the bindings are cleared.
   */
  private MyCourseOrderAdp.HolderContent target;

  public MyCourseOrderAdp$HolderContent_ViewBinding(MyCourseOrderAdp.HolderContent target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCourseOrderAdp.HolderContent target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCourseName = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvState = null;
    target.tvPrice = null;
  }
}
