/*
 * Connects each bound field of MyBillAty to the view with the same id under a root view, and
 * routes clicks on tv_bill_question to MyBillAty.onClick. unbind reverses this: it nulls every
 * field and removes the click listener, and it may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

public class MyBillAty_ViewBinding implements Unbinder {
    private MyBillAty target;

    private View view7f080270;

    /**
     * Uses the activity window's decor view as the root, so the layout must already be set before
     * this constructor runs.
     */
    public MyBillAty_ViewBinding(MyBillAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing from source or has the wrong view type, so
     * a layout change fails here rather than later as a null.
     */
    public MyBillAty_ViewBinding(final MyBillAty target, View source) {
        this.target = target;

        View view;
        target.tvTodayPaid = Utils. findRequiredViewAsType(source, R.id.tv_today_paid, "field 'tvTodayPaid'", TextView.class);
        target.tvTotalUnpaid = Utils. findRequiredViewAsType(source, R.id.tv_total_unpaid, "field 'tvTotalUnpaid'", TextView.class);
        target.collapsingToolbar = Utils. findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils. findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rvMyBill = Utils. findRequiredViewAsType(source, R.id.rv_my_bill, "field 'rvMyBill'", XRecyclerView.class);
        target.viewBg = Utils. findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvStickyDate = Utils. findRequiredViewAsType(source, R.id.tv_sticky_date, "field 'tvStickyDate'", TextView.class);
        target.tvMonthlyIncome = Utils. findRequiredViewAsType(source, R.id.tv_monthly_income, "field 'tvMonthlyIncome'", TextView.class);
        target.viewLine = Utils. findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llStickyHeader = Utils. findRequiredViewAsType(source, R.id.ll_sticky_header, "field 'llStickyHeader'", LinearLayout.class);
        target.titleBar = Utils. findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
        // This view has no field in the activity. It is kept only so unbind can detach its
        // listener.
        view = Utils. findRequiredView(source, R.id.tv_bill_question, "method 'onClick'");
        view7f080270 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so a double tap opens the question page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyBillAty target = this.target;
        // A null target means unbind already ran. A second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTodayPaid = null;
        target.tvTotalUnpaid = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.rvMyBill = null;
        target.viewBg = null;
        target.tvStickyDate = null;
        target.tvMonthlyIncome = null;
        target.viewLine = null;
        target.llStickyHeader = null;
        target.titleBar = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f080270.setOnClickListener(null);
        view7f080270 = null;
    }
}
