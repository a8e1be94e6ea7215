/*
 * Wires the schedule detail activity's views to its fields and routes clicks on the modify and
 * delete buttons to the activity's one onClick handler. The constructor looks up each required
 * view in source, casts it and stores it in target. unbind later nulls those same fields and
 * detaches the two listeners, so it must follow construction and may run only once.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class ScheduleDetailsInfoAty_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private ScheduleDetailsInfoAty target;

  /**
   * Kept apart from the activity field so unbind can still detach the click listener after
   * target.tvModify has been nulled.
   */
  private View tvModifyView;
  private View tvDeleteView;

  public ScheduleDetailsInfoAty_ViewBinding(ScheduleDetailsInfoAty target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailsInfoAty_ViewBinding(final ScheduleDetailsInfoAty target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is absent
    // from source, so a layout missing any of these views fails here rather than later with a
    // null.
    target.asdiTitle = Utils.findRequiredViewAsType(source, R.id.asdi_title, "field 'asdiTitle'", TextView.class);
    target.viewAnchor = Utils.findRequiredView(source, R.id.view_anchor, "field 'viewAnchor'");
    target.asdiTimeDay = Utils.findRequiredViewAsType(source, R.id.asdi_time_day, "field 'asdiTimeDay'", TextView.class);
    target.asdiTimeHour = Utils.findRequiredViewAsType(source, R.id.asdi_time_hour, "field 'asdiTimeHour'", TextView.class);
    target.asdiContent = Utils.findRequiredViewAsType(source, R.id.asdi_content, "field 'asdiContent'", TextView.class);
    target.asdiAddressTip = Utils.findRequiredViewAsType(source, R.id.asdi_address_tip, "field 'asdiAddressTip'", TextView.class);
    target.asdiUserName = Utils.findRequiredViewAsType(source, R.id.asdi_user_name, "field 'asdiUserName'", TextView.class);
    target.asdiUserTel = Utils.findRequiredViewAsType(source, R.id.asdi_user_tel, "field 'asdiUserTel'", TextView.class);
    target.asdiUserOnPhone = Utils.findRequiredViewAsType(source, R.id.asdi_user_on_phone, "field 'asdiUserOnPhone'", ImageView.class);
    target.asdiAddressContent = Utils.findRequiredViewAsType(source, R.id.asdi_address_content, "field 'asdiAddressContent'", TextView.class);
    target.asdiLocation = Utils.findRequiredViewAsType(source, R.id.asdi_location, "field 'asdiLocation'", ImageView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // The click-bound view is fetched once as a plain View and then cast for the field, so the
    // same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share this handler; the activity tells them apart by the clicked view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mXAppTitleBar = Utils.findRequiredViewAsType(source, R.id.asdi_titlebar, "field 'mXAppTitleBar'", XAppTitleBar.class);
  }

  @Override
  public void unbind() {
    ScheduleDetailsInfoAty target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asdiTitle = null;
    target.viewAnchor = null;
    target.asdiTimeDay = null;
    target.asdiTimeHour = null;
    target.asdiContent = null;
    target.asdiAddressTip = null;
    target.asdiUserName = null;
    target.asdiUserTel = null;
    target.asdiUserOnPhone = null;
    target.asdiAddressContent = null;
    target.asdiLocation = null;
    target.llPhone = null;
    target.llLocation = null;
    target.tvModify = null;
    target.tvDelete = null;
    target.mXAppTitleBar = null;

    // Listeners are removed through the saved views because the activity fields were already
    // nulled above.
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
