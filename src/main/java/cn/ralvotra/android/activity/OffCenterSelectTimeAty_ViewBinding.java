/*
 * Binds the views of OffCenterSelectTimeAty by id and wires three clickable views to its shared
 * onClick, which dispatches on the view id. unbind reverses every binding, and it may run only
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

public class OffCenterSelectTimeAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OffCenterSelectTimeAty target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131231427;

  private View view2131231154;

  private View view2131231130;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public OffCenterSelectTimeAty_ViewBinding(OffCenterSelectTimeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OffCenterSelectTimeAty_ViewBinding(final OffCenterSelectTimeAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change surfaces at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.aocst_titlebar, "field 'titlebar'", XAppTitleBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etContentRemind = Utils.findRequiredViewAsType(source, R.id.et_content_remind, "field 'etContentRemind'", EditText.class);
    // ButterKnife's debouncing listener ignores a second click posted before the first one has
    // been handled, which guards against double submits.
    view = Utils.findRequiredView(source, R.id.tv_take_off, "method 'onClick'");
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OffCenterSelectTimeAty target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etContentRemind = null;

    // Detaching the listeners drops their references to the activity, and nulling the fields
    // releases the views.
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
  }
}
