/*
 * Binds the views of OrderCommentAty by id and routes clicks on the commit button to its onClick.
 * unbind clears everything and throws if called twice.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.CustomRatingBar;

public class OrderCommentAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private OrderCommentAty target;

  /**
   * The commit button, kept so that unbind can remove its click listener.
   */
  private View view2131231354;

  /**
   * Uses the activity's decor view as the root for the lookups.
   */
  public OrderCommentAty_ViewBinding(OrderCommentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentAty_ViewBinding(final OrderCommentAty target, View source) {
    this.target = target;

    View view;
    // Every view is required, so a missing id or a wrong type throws during binding rather than
    // later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.crbComment = Utils.findRequiredViewAsType(source, R.id.crb_comment, "field 'crbComment'", CustomRatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_comment, "method 'onClick'");
    view2131231354 = view;
    // The debouncing listener drops a click posted before the previous one has been handled, which
    // reduces duplicate comment submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommentAty target = this.target;
    // A second unbind fails here without changing any state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.crbComment = null;
    target.etComment = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbind.
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
