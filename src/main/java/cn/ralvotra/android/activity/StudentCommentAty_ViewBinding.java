/*
 * Binds three StudentCommentAty fields to views under a root view and routes clicks on the submit
 * view to the activity's onClick. unbind clears the fields, removes that listener and can run only
 * once.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class StudentCommentAty_ViewBinding implements Unbinder {
  private StudentCommentAty target;

  /**
   * Kept so unbind can remove the listener after the target's own field has been cleared.
   */
  private View tvCommitCommentView;

  public StudentCommentAty_ViewBinding(StudentCommentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentCommentAty_ViewBinding(final StudentCommentAty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // The same view both fills the tvCommitComment field and receives the click listener, so it is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_commit_comment, "field 'tvCommitComment' and method 'onClick'");
    target.tvCommitComment = Utils.castView(view, R.id.tv_commit_comment, "field 'tvCommitComment'", TextView.class);
    tvCommitCommentView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps. Each tap it accepts is
    // forwarded to onClick, which still checks the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentCommentAty target = this.target;
    // Guards against a second unbind; target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etComment = null;
    target.tvCommitComment = null;

    // Detaches the listener so the view no longer calls into the activity.
    tvCommitCommentView.setOnClickListener(null);
    tvCommitCommentView = null;
  }
}
