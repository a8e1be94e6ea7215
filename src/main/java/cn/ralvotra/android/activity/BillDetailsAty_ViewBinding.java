/*
 * Connects BillDetailsAty's annotated fields to views in its layout and routes clicks on the
 * question text to the activity's onClick. The constructor looks up each id under a source view,
 * casts it to the field's type, and keeps the clickable view so that unbind can detach its
 * listener. unbind clears every reference and can run only once.
 */
package cn.ralvotra.android.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

public class BillDetailsAty_ViewBinding implements Unbinder {
  private BillDetailsAty target;

  private View tvBillQuestionView;

  public BillDetailsAty_ViewBinding(BillDetailsAty target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailsAty_ViewBinding(final BillDetailsAty target, View source) {
    this.target = target;

    View view;
    // If an id is missing or has the wrong view type, the lookup throws an exception naming the
    // field rather than leaving the field null.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rvBillDetails = Utils.findRequiredViewAsType(source, R.id.rv_bill_details, "field 'rvBillDetails'", XRecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_bill_question, "field 'tvBillQuestion' and method 'onClick'");
    target.tvBillQuestion = Utils.castView(view, R.id.tv_bill_question, "field 'tvBillQuestion'", TextView.class);
    tvBillQuestionView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // do not start the page several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailsAty target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appbar = null;
    target.rvBillDetails = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.titleBar = null;
    target.tvBillQuestion = null;

    // Removing the listener clears the view's hold on the anonymous listener, which references the
    // activity.
    tvBillQuestionView.setOnClickListener(null);
    tvBillQuestionView = null;
  }
}
