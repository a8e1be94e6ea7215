/*
 * Looks up each view of a MyBillAdp.HolderContent row by resource id, assigns it to the holder's
 * matching field, and clears those fields again on unbind. The constructor does every lookup in
 * one pass. The field-name strings are passed to the lookup helpers, which use them to describe a
 * view that is missing or has the wrong type.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class MyBillAdp$HolderContent_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which holder to clear; it is set to null after the first unbind.
   */
  private MyBillAdp.HolderContent target;

  public MyBillAdp$HolderContent_ViewBinding(MyBillAdp.HolderContent target, View source) {
    this.target = target;

    // viewBg and viewLine are taken as plain View, while the other fields are checked against the
    // class given.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.tvStickyDate = Utils.findRequiredViewAsType(source, R.id.tv_sticky_date, "field 'tvStickyDate'", TextView.class);
    target.tvMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tv_monthly_income, "field 'tvMonthlyIncome'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llStickyHeader = Utils.findRequiredViewAsType(source, R.id.ll_sticky_header, "field 'llStickyHeader'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLookDetails = Utils.findRequiredViewAsType(source, R.id.tv_look_details, "field 'tvLookDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBillAdp.HolderContent target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.tvStickyDate = null;
    target.tvMonthlyIncome = null;
    target.viewLine = null;
    target.llStickyHeader = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvLookDetails = null;
  }
}
