/*
 * Connects OrderDetailsAty's annotated view fields to views found under a source view and routes
 * clicks on three of them to target.onClick. The one-argument constructor uses the activity
 * window's decor view as the source. The second looks up each id, failing when a required view is
 * missing or of the wrong type. unbind nulls the fields and removes the three click listeners, and
 * may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class OrderDetailsAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderDetailsAty target;

  /**
   * This field and the next two keep the clickable views only so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View view2131231364;

  private View view2131231377;

  private View view2131231403;

  public OrderDetailsAty_ViewBinding(OrderDetailsAty target) {
    // The decor view is the root of the activity's window, so every id in the content layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsAty_ViewBinding(final OrderDetailsAty target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    // Views bound to both a field and onClick are looked up once, cast for the field, kept for
    // unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_order_snapshot, "field 'tvOrderSnapshot' and method 'onClick'");
    target.tvOrderSnapshot = Utils.castView(view, R.id.tv_order_snapshot, "field 'tvOrderSnapshot'", TextView.class);
    view2131231403 = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // quick double tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTeachWay = Utils.findRequiredViewAsType(source, R.id.tv_teach_way, "field 'tvTeachWay'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.rvClassTime = Utils.findRequiredViewAsType(source, R.id.rv_class_time, "field 'rvClassTime'", RecyclerView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.tvCloseReason = Utils.findRequiredViewAsType(source, R.id.tv_close_reason, "field 'tvCloseReason'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundRemark = Utils.findRequiredViewAsType(source, R.id.tv_refund_remark, "field 'tvRefundRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_records, "field 'tvCourseRecords' and method 'onClick'");
    target.tvCourseRecords = Utils.castView(view, R.id.tv_course_records, "field 'tvCourseRecords'", TextView.class);
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCloseOrder = Utils.findRequiredViewAsType(source, R.id.tv_close_order, "field 'tvCloseOrder'", TextView.class);
    target.llCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_close_time, "field 'llCloseTime'", LinearLayout.class);
    target.llCloseReason = Utils.findRequiredViewAsType(source, R.id.ll_close_reason, "field 'llCloseReason'", LinearLayout.class);
    target.llRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_refund_time, "field 'llRefundTime'", LinearLayout.class);
    target.llRefundRemark = Utils.findRequiredViewAsType(source, R.id.ll_refund_remark, "field 'llRefundRemark'", LinearLayout.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onClick'");
    target.tvEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsAty target = this.target;
    // A second unbind call fails here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.titleBar = null;
    target.tvOrderSnapshot = null;
    target.tvOrderStatus = null;
    target.tvTeacherName = null;
    target.tvCourseName = null;
    target.tvTeachWay = null;
    target.tvBuyTime = null;
    target.rvClassTime = null;
    target.tvAddr = null;
    target.tvPrice = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvCloseTime = null;
    target.tvCloseReason = null;
    target.tvRefundTime = null;
    target.tvRefundRemark = null;
    target.tvCourseRecords = null;
    target.tvCloseOrder = null;
    target.llCloseTime = null;
    target.llCloseReason = null;
    target.llRefundTime = null;
    target.llRefundRemark = null;
    target.tvClassTime = null;
    target.tvEvaluation = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable.
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
  }
}
