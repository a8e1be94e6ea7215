/*
 * Loads the teacher's bills once, groups them by month and shows them in a list under a pinned
 * header that always names the month of the topmost row and that month's income. The response
 * handler does three passes. It collects months in first-seen order with every price per month,
 * then sums each month into one value, then builds one StickyExampleBean per bill for MyBillAdp.
 * The scroll listener reads those month sums back by the month text set on each row. It also
 * pushes the header upward while a row tagged 2 slides up beneath it.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyBillAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.MyBillBean;
import cn.ralvotra.android.bean.StickyExampleBean;
import cn.ralvotra.android.interf.LinkedMultiValueMap;
import cn.ralvotra.android.interf.MultiValueMap;
import cn.ralvotra.android.net.DefaultFailure;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 */
public class MyBillAty extends BaseAty {

    /**
     * The bound views below are assigned by ButterKnife.bind in initView, so initEvent and
     * anything later may use them, but nothing earlier can.
     */
    @BindView(R.id.tv_today_paid)
    TextView tvTodayPaid;
    @BindView(R.id.tv_total_unpaid)
    TextView tvTotalUnpaid;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv_my_bill)
    XRecyclerView rvMyBill;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_sticky_date)
    TextView tvStickyDate;
    @BindView(R.id.tv_monthly_income)
    TextView tvMonthlyIncome;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_sticky_header)
    LinearLayout llStickyHeader;
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;

    /**
     * Created in initEvent and filled once by the bills response, together with the raw bills
     * list, through setDataList.
     */
    private MyBillAdp billAdp;
    /**
     * A new dialog is created on each getTeacherBills call. Every callback of that request
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    private List<String> dateList;//月份集合
    List<StickyExampleBean> stickyExampleBeans = new ArrayList<StickyExampleBean>();//完整集合

    MultiValueMap<String, Integer> stringMultiPriceMap = new LinkedMultiValueMap<String, Integer>();//以月份为key,以该月每笔收益的价格为value
    MultiValueMap<String, Integer> stringMultiSumPriceMap = new LinkedMultiValueMap<String, Integer>();//以月份为key,以该月收益总和为value

    @Override
    public void initView() {
        // The superclass runs first, then binding. Every later step relies on the bound fields
        // being non-null.
        super.initView();
        ButterKnife.bind(this);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The separator line and background view start hidden. No shown code turns them back on.
        viewLine.setVisibility(View.GONE);
        viewBg.setVisibility(View.GONE);
        dateList = new ArrayList<String>();
        // Pull-to-refresh is off, so getTeacherBills runs only once, from this method. Each month
        // key therefore ends up holding exactly one sum.
        rvMyBill.setPullRefreshEnabled(false);
        rvMyBill.setLayoutManager(new LinearLayoutManager(this));
        billAdp = new MyBillAdp(this);
        rvMyBill.setAdapter(billAdp);

        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request starts before the scroll listener is attached. The pinned header text for
        // the first month is set by the response itself, not by scrolling.
        getTeacherBills();
        rvMyBill.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first block updates the header text. The second block only moves the header,
                // by setting its translationY.
                super.onScrolled(recyclerView, dx, dy);

                // Whatever content description the topmost visible child carries is copied into
                // the pinned header's date text, and that month's total into its income text.
                View stickyInfoView = recyclerView.getChildAt(0);

                // Only rows with a content description update the header text. The description
                // string is used as the month key, so it must match a key in
                // stringMultiSumPriceMap, or get(0) has nothing to read.
                if (null != stickyInfoView && stickyInfoView.getContentDescription() != null) {
                    tvStickyDate.setText(String.valueOf(stickyInfoView.getContentDescription()));
                    tvMonthlyIncome.setText("本月收益 ¥" + Utils.onMoneyToString(
                            stringMultiSumPriceMap.getValues(String.valueOf(stickyInfoView.getContentDescription())).get(0)));

                }

                // The probe point is the horizontal centre of the header, 1 px below its bottom
                // edge. It finds the row about to slide under the header.
                View stickyView = recyclerView.findChildViewUnder(llStickyHeader.getMeasuredWidth() / 2, llStickyHeader.getMeasuredHeight() + 1);
                if (null != stickyView && stickyView.getTag() != null) {
                    //拿到当前view的类型 根据不同的类型做过处理
                    int where = (int) stickyView.getTag();
                    //然后将他的向上偏移量，挤出屏幕外（等价于用stickyView盖住粘性头部StickHeader）
                    int dealtY = stickyView.getTop() - llStickyHeader.getMeasuredHeight();
                    //这里我只关心类型为2的
                    if (where == 2) {
                        // For example, with a header 120 px tall and the row's top at 80 px,
                        // dealtY is -40 and the header shifts up 40 px. Once the row's top reaches
                        // 0 or less, the header snaps back to 0.
                        if (stickyView.getTop() > 0) {
                            //偏移粘性头部的Y
                            llStickyHeader.setTranslationY(dealtY);
                        } else {
                            llStickyHeader.setTranslationY(0f);
                        }
                    } else {
                        // Any other tag resets the offset, so the header never stays half-hidden
                        // after a tag-2 row has passed.
                        llStickyHeader.setTranslationY(0f);
                    }
                }

            }
        });
    }

    /**
     * 获取我的账单
     */
    private void getTeacherBills() {
        // The dialog is shown before subscribing, so it covers the whole request until onNext,
        // onError or onComplete dismisses it.
        loadingDialog = new LoadingDialog(MyBillAty.this);
        loadingDialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeacherBills())
                .subscribe(new Observer<MyBillBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyBillBean value) {
                        // Only a success status fills the views. On any other status the screen
                        // stays empty, but the dialog is still dismissed below.
                        if (value.get_status() == DefaultFailure.REQUEST_SUCCESS) {
                            List<MyBillBean.DataBean.BillsBean> bills = value.getData().getBills();

                            //添加StickyHeader
                            int size = bills.size();

                            // With no bills there is no month to show, so the pinned header is
                            // hidden instead of showing stale text.
                            if (size == 0) {
                                llStickyHeader.setVisibility(View.GONE);
                            } else {
                                llStickyHeader.setVisibility(View.VISIBLE);
                            }

                            for (int i = 0; i < size; i++) {
                                String date = bills.get(i).getDate();
                                // The month key is the date up to its last '-'. For example,
                                // YYYY-MM-DD becomes YYYY-MM. Each date must contain at least one
                                // '-'.
                                String substring = date.substring(0, date.lastIndexOf("-"));
                                // dateList keeps each month once, in the order it first appears.
                                // stringMultiPriceMap still gets one entry per bill.
                                if (!dateList.contains(substring)) {
                                    dateList.add(substring);
                                }
                                stringMultiPriceMap.add(substring, bills.get(i).getPrice());
                            }

                            int totalSize = dateList.size();
                            // Each month's prices are summed into a single value. For example,
                            // prices 100 and 250 in one month store 350 under that month.
                            for (int j = 0; j < totalSize; j++) {
                                List<Integer> values = stringMultiPriceMap.getValues(dateList.get(j));
                                int sumPrice = 0;
                                for (int k = 0; k < values.size(); k++) {
                                    sumPrice += values.get(k);
                                }
                                stringMultiSumPriceMap.add(dateList.get(j), sumPrice);
                            }

                            // This second pass over bills needs the sums to be complete already,
                            // which is why it comes after the summing loop.
                            for (int i = 0; i < size; i++) {
                                String date = bills.get(i).getDate();
                                date = date.substring(0, date.lastIndexOf("-"));
                                // The first bill's month seeds the pinned header before any scroll
                                // event happens.
                                if (i == 0) {
                                    tvStickyDate.setText(date);
                                    tvMonthlyIncome.setText("本月收益 ¥" + Utils.onMoneyToString(
                                            stringMultiSumPriceMap.getValues(date).get(0)));
                                }
                                // Each bean pairs the bill's month and that month's total with the
                                // full date, in the same index order as bills.
                                stickyExampleBeans.add(new StickyExampleBean(date, stringMultiSumPriceMap.getValues(date).get(0), bills.get(i).getDate()));
                            }

                            // Both lists go to the adapter index-aligned:
                            // stickyExampleBeans.get(i) describes bills.get(i).
                            billAdp.setDataList(stickyExampleBeans, bills);

                            MyBillBean.DataBean data = value.getData();
                            tvTodayPaid.setText(Utils.onMoneyToString(data.getToday_paid()));
                            tvTotalUnpaid.setText(Utils.onMoneyToString(data.getTotal_unpaid()));
                        }
                        // This dismissal runs on both the success path and the non-success path.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.tv_bill_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bill_question:
                //跳转收益问题
                Intent intent = new Intent(this, ProtocolAty.class);
                intent.putExtra("web_key", "bill_question");
                startActivity(intent);
                break;
        }
    }

    @Override
    public int layoutResID() {
        // Supplies the layout that BaseAty inflates. It must contain every id bound above.
        return R.layout.activity_my_bill;
    }

}
