/*
 * Connects the detail screen's layout to its fields. Each id is looked up in a source view, cast,
 * and assigned to the matching field of the target. Eight clickable views get listeners that
 * forward to the target's single onClick. Those eight views are kept in fields so that unbind can
 * detach their listeners after nulling every bound field. Unbind works once, and a second call
 * throws.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.CircleImageView;
import cn.ralvotra.android.view.XAppTitleBar;

public class CourseDetailsAty_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where a null value marks the bindings as already released.
   */
  private CourseDetailsAty target;

  /**
   * These views are kept so unbind can remove the click listeners from the same views they were
   * attached to.
   */
  private View civHeaderClickView;
  private View llPhoneClickView;
  private View llLocationClickView;
  private View tvLeaveClickView;
  private View tvCommentClickView;
  private View imgAddStudentReminderClickView;
  private View tvConcernClickView;
  private View tvRemainEnsureClickView;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window.
   */
  public CourseDetailsAty_ViewBinding(CourseDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id missing from source, or a view of the wrong type, makes the lookup throw with
   * the description string given for that field.
   */
  public CourseDetailsAty_ViewBinding(final CourseDetailsAty target, View source) {
    this.target = target;

    // Reused for each clickable view: the found view is cast into the field, saved for unbind and
    // given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onClick'");
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    civHeaderClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a double
    // tap is handled once. doClick passes the clicked view on so the target's switch can tell the
    // ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast, and nothing is kept for unbind.
    target.tvCourseGrade = Utils.findRequiredViewAsType(source, R.id.tv_course_grade, "field 'tvCourseGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCourseDynamic = Utils.findRequiredViewAsType(source, R.id.rv_course_dynamic, "field 'rvCourseDynamic'", RecyclerView.class);
    target.svCourseDetails = Utils.findRequiredViewAsType(source, R.id.sv_course_details, "field 'svCourseDetails'", ScrollView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvClassState = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tvClassState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // Location taps reach the target's map branch, which needs the schedule loaded first.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leave, "field 'tvLeave' and method 'onClick'");
    target.tvLeave = Utils.castView(view, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    tvLeaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment view keeps this listener even while the target has it hidden, because visibility
    // is handled by the target.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_student_reminder, "field 'imgAddStudentReminder' and method 'onClick'");
    target.imgAddStudentReminder = Utils.castView(view, R.id.img_add_student_reminder, "field 'imgAddStudentReminder'", ImageView.class);
    imgAddStudentReminderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onClick'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLeaveComment = Utils.findRequiredViewAsType(source, R.id.ll_leave_comment, "field 'llLeaveComment'", LinearLayout.class);
    // The anchor is used as a plain View, so no cast is needed.
    target.viewAnchor = Utils.findRequiredView(source, R.id.view_anchor, "field 'viewAnchor'");
    target.tvRemainContent = Utils.findRequiredViewAsType(source, R.id.tv_remain_content, "field 'tvRemainContent'", TextView.class);
    target.tvRemainDate = Utils.findRequiredViewAsType(source, R.id.tv_remain_date, "field 'tvRemainDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remain_ensure, "field 'tvRemainEnsure' and method 'onClick'");
    target.tvRemainEnsure = Utils.castView(view, R.id.tv_remain_ensure, "field 'tvRemainEnsure'", TextView.class);
    tvRemainEnsureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts are swapped between visible and gone by the target, so both must exist in
    // the layout.
    target.llHasRemain = Utils.findRequiredViewAsType(source, R.id.ll_has_remain, "field 'llHasRemain'", LinearLayout.class);
    target.llNoRemain = Utils.findRequiredViewAsType(source, R.id.ll_no_remain, "field 'llNoRemain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailsAty target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // Every field set in the constructor is nulled so that the activity stops holding its views.
    target.titleBar = null;
    target.civHeader = null;
    target.tvCourseGrade = null;
    target.llPhone = null;
    target.rvCourseDynamic = null;
    target.svCourseDetails = null;
    target.tvAge = null;
    target.imgGender = null;
    target.tvCourseContent = null;
    target.tvClassState = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvAddr = null;
    target.llLocation = null;
    target.tvPhone = null;
    target.tvLeave = null;
    target.tvComment = null;
    target.imgAddStudentReminder = null;
    target.tvConcern = null;
    target.llLeaveComment = null;
    target.viewAnchor = null;
    target.tvRemainContent = null;
    target.tvRemainDate = null;
    target.tvRemainEnsure = null;
    target.llHasRemain = null;
    target.llNoRemain = null;

    // Listeners are removed through the saved views, because the target's fields are already null
    // at this point.
    civHeaderClickView.setOnClickListener(null);
    civHeaderClickView = null;
    llPhoneClickView.setOnClickListener(null);
    llPhoneClickView = null;
    llLocationClickView.setOnClickListener(null);
    llLocationClickView = null;
    tvLeaveClickView.setOnClickListener(null);
    tvLeaveClickView = null;
    tvCommentClickView.setOnClickListener(null);
    tvCommentClickView = null;
    imgAddStudentReminderClickView.setOnClickListener(null);
    imgAddStudentReminderClickView = null;
    tvConcernClickView.setOnClickListener(null);
    tvConcernClickView = null;
    tvRemainEnsureClickView.setOnClickListener(null);
    tvRemainEnsureClickView = null;
  }
}
