/*
 * Connects the student course layout's views to fields of StudentCourseAty and routes taps on the
 * back image to its onClick. The constructor looks up each view in the given root and fails at
 * once when one is missing or has the wrong class. It keeps the clickable view so that unbind can
 * later detach its listener. unbind clears all fields and the listener, and a binding may be
 * unbound only once.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.CircleImageView;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

public class StudentCourseAty_ViewBinding implements Unbinder {
  private StudentCourseAty target;

  /**
   * Kept only so that unbind can remove the click listener, since unbind nulls the activity's own
   * imgBack field.
   */
  private View viewImgBack;

  public StudentCourseAty_ViewBinding(StudentCourseAty target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StudentCourseAty_ViewBinding(final StudentCourseAty target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when no view with this id exists, naming
    // both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener collapses rapid repeat taps into a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvCourseGrade = Utils.findRequiredViewAsType(source, R.id.tv_course_grade, "field 'tvCourseGrade'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvRemainingCourses = Utils.findRequiredViewAsType(source, R.id.tv_remaining_courses, "field 'tvRemainingCourses'", TextView.class);
    target.rvStudentCourse = Utils.findRequiredViewAsType(source, R.id.rv_student_course, "field 'rvStudentCourse'", XRecyclerView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvClassState = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tvClassState'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentCourseAty target = this.target;
    // A second unbind finds a null target here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.civHeader = null;
    target.tvCourseGrade = null;
    target.tvCourseContent = null;
    target.tvRemainingCourses = null;
    target.rvStudentCourse = null;
    target.tvAge = null;
    target.imgGender = null;
    target.tvPrice = null;
    target.tvClassTime = null;
    target.tvClassState = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
