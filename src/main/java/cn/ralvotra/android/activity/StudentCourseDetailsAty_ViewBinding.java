/*
 * Wires the student course details layout to StudentCourseDetailsAty. It looks up each bound view
 * by id, assigns it to the matching activity field, and gives five of them a debouncing click
 * listener. All five listeners forward to the activity's single onClick, which switches on the
 * view id. Each clickable view is also kept in a field of its own, because unbind, which may run
 * only once, clears the activity's fields and then needs these references to detach the listeners.
 */
package cn.ralvotra.android.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.CircleImageView;
import cn.ralvotra.android.view.XAppTitleBar;

public class StudentCourseDetailsAty_ViewBinding implements Unbinder {
  private StudentCourseDetailsAty target;

  /**
   * One field per clickable view: each is set in the constructor and set back to null in unbind
   * once its listener is removed.
   */
  private View viewCivHeader;

  private View viewLlPhone;

  private View viewImgAddStudentReminder;

  private View viewTvLookAll;

  private View viewTvRemainEnsure;

  public StudentCourseDetailsAty_ViewBinding(StudentCourseDetailsAty target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws during construction with the field name
   * from the description string in the message, so a layout that no longer matches these fields
   * fails at once.
   */
  public StudentCourseDetailsAty_ViewBinding(final StudentCourseDetailsAty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    // Clickable views are found first and cast second, because the uncast view is stored in
    // viewCivHeader and given the listener while the cast one goes to the activity field.
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onClick'");
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    viewCivHeader = view;
    // The debouncing base collapses rapid repeat taps into a single call, and doClick passes the
    // view on so that onClick can tell which id fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCourseGrade = Utils.findRequiredViewAsType(source, R.id.tv_course_grade, "field 'tvCourseGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvStudentCourse = Utils.findRequiredViewAsType(source, R.id.rv_student_course, "field 'rvStudentCourse'", RecyclerView.class);
    target.rvCourseRecord = Utils.findRequiredViewAsType(source, R.id.rv_course_record, "field 'rvCourseRecord'", RecyclerView.class);
    target.svCourseDetails = Utils.findRequiredViewAsType(source, R.id.sv_course_details, "field 'svCourseDetails'", NestedScrollView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_student_reminder, "field 'imgAddStudentReminder' and method 'onClick'");
    target.imgAddStudentReminder = Utils.castView(view, R.id.img_add_student_reminder, "field 'imgAddStudentReminder'", ImageView.class);
    viewImgAddStudentReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll' and method 'onClick'");
    target.tvLookAll = Utils.castView(view, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    viewTvLookAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRemainContent = Utils.findRequiredViewAsType(source, R.id.tv_remain_content, "field 'tvRemainContent'", TextView.class);
    target.tvRemainDate = Utils.findRequiredViewAsType(source, R.id.tv_remain_date, "field 'tvRemainDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remain_ensure, "field 'tvRemainEnsure' and method 'onClick'");
    target.tvRemainEnsure = Utils.castView(view, R.id.tv_remain_ensure, "field 'tvRemainEnsure'", TextView.class);
    viewTvRemainEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHasRemain = Utils.findRequiredViewAsType(source, R.id.ll_has_remain, "field 'llHasRemain'", LinearLayout.class);
    target.llNoRemain = Utils.findRequiredViewAsType(source, R.id.ll_no_remain, "field 'llNoRemain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentCourseDetailsAty target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields, so the guard above catches any later call.
    this.target = null;

    target.titleBar = null;
    target.civHeader = null;
    target.tvCourseGrade = null;
    target.llPhone = null;
    target.rvStudentCourse = null;
    target.rvCourseRecord = null;
    target.svCourseDetails = null;
    target.tvPhone = null;
    target.imgAddStudentReminder = null;
    target.tvAge = null;
    target.imgGender = null;
    target.tvLookAll = null;
    target.tvRemainContent = null;
    target.tvRemainDate = null;
    target.tvRemainEnsure = null;
    target.llHasRemain = null;
    target.llNoRemain = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // activity.
    viewCivHeader.setOnClickListener(null);
    viewCivHeader = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewImgAddStudentReminder.setOnClickListener(null);
    viewImgAddStudentReminder = null;
    viewTvLookAll.setOnClickListener(null);
    viewTvLookAll = null;
    viewTvRemainEnsure.setOnClickListener(null);
    viewTvRemainEnsure = null;
  }
}
