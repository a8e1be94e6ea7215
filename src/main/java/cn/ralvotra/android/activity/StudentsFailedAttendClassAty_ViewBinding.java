/*
 * Connects the student-absence screen's views to the activity's fields and forwards taps on the
 * commit text to the activity's onClick; unbind later undoes each assignment, detaches that
 * listener and may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class StudentsFailedAttendClassAty_ViewBinding implements Unbinder {
  private StudentsFailedAttendClassAty target;

  /**
   * Kept only so unbind can remove the click listener set on the commit view.
   */
  private View view7f08027a;

  public StudentsFailedAttendClassAty_ViewBinding(StudentsFailedAttendClassAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentsFailedAttendClassAty_ViewBinding(final StudentsFailedAttendClassAty target,
      View source) {
    this.target = target;

    View view;
    target.asfacTitlebar = Utils.findRequiredViewAsType(source, R.id.asfac_titlebar, "field 'asfacTitlebar'", XAppTitleBar.class);
    // Fetched once as a plain View because it feeds both the field cast and the listener; a
    // missing id throws with this quoted description.
    view = Utils.findRequiredView(source, R.id.tv_commit_comment, "field 'tvCommitComment' and method 'onClick'");
    target.tvCommitComment = Utils.castView(view, R.id.tv_commit_comment, "field 'tvCommitComment'", TextView.class);
    view7f08027a = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rvStudentsFailedAttendClass = Utils.findRequiredViewAsType(source, R.id.rv_students_failed_attend_class, "field 'rvStudentsFailedAttendClass'", RecyclerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsFailedAttendClassAty target = this.target;
    // A null target means the bindings were already cleared, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asfacTitlebar = null;
    target.tvCommitComment = null;
    target.etComment = null;
    target.rvStudentsFailedAttendClass = null;
    target.tvTag = null;

    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
  }
}
