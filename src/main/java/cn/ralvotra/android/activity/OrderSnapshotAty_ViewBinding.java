/*
 * Binds OrderSnapshotAty's view fields from a root view and routes clicks on the modify button and
 * the empty panel's setting button to its onClick, each through a listener that drops rapid repeat
 * clicks. unbind reverses this by clearing the fields and both listeners, and may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class OrderSnapshotAty_ViewBinding implements Unbinder {
  private OrderSnapshotAty target;

  /**
   * Held so unbind can remove the click listener without looking the view up again.
   */
  private View viewTvEnsure;

  private View viewTvEmptySetting;

  public OrderSnapshotAty_ViewBinding(OrderSnapshotAty target) {
    // Uses the window's decor view as the root, so each ID is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSnapshotAty_ViewBinding(final OrderSnapshotAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the ID is missing or, in the typed
    // form, if the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.rvOrderSnapshot = Utils.findRequiredViewAsType(source, R.id.rv_order_snapshot, "field 'rvOrderSnapshot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty_setting, "field 'tvEmptySetting' and method 'onClick'");
    target.tvEmptySetting = Utils.castView(view, R.id.tv_empty_setting, "field 'tvEmptySetting'", TextView.class);
    viewTvEmptySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderSnapshotAty target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvOrderSnapshot = null;
    target.tvEnsure = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptySetting = null;
    target.llEmpty = null;

    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
    viewTvEmptySetting.setOnClickListener(null);
    viewTvEmptySetting = null;
  }
}
