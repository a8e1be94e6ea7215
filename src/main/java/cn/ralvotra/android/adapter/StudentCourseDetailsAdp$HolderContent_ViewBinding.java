/*
 * Binds the course name, price and remaining-count text views of a course package row by ID.
 * Unbind clears all three fields along with the holder reference.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class StudentCourseDetailsAdp$HolderContent_ViewBinding implements Unbinder {
  private StudentCourseDetailsAdp.HolderContent target;

  public StudentCourseDetailsAdp$HolderContent_ViewBinding(
      StudentCourseDetailsAdp.HolderContent target, View source) {
    this.target = target;

    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    // Each required lookup checks both presence and type, so a layout without this ID fails while
    // the holder is being bound.
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentCourseDetailsAdp.HolderContent target = this.target;
    // Guards against a double unbind: after the first call the target is null, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvSurplus = null;
  }
}
