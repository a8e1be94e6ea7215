/*
 * Shows the bill entries for one date: a collapsing header shows the formatted date and the summed
 * amount, and a list below shows each entry. initView binds the views and attaches the adapter
 * along with a header view. initData formats the "date" extra for display and requests the entries
 * for that same raw date. The network callback hides the loading dialog, sums the entry prices and
 * fills the adapter. Tapping the question text opens ProtocolAty with a web_key of bill_question.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.BillDetailsAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.BillDetailsBean;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailsAty extends BaseAty {

    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv_bill_details)
    XRecyclerView rvBillDetails;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.tv_bill_question)
    TextView tvBillQuestion;

    /**
     * A new dialog is created on every getTeacherBills call and is dismissed from whichever
     * observer callback fires.
     */
    private LoadingDialog loadingDialog;
    private BillDetailsAdp billDetailsAdp;

    @Override
    public int layoutResID() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initView() {
        super.initView();
        // The @BindView fields stay null until this call, so it must come before any of them is
        // used below.
        ButterKnife.bind(this);
        // Because it is inflated with a null parent, the layout params on the header's root
        // element are not applied against the list.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_bill_details, null);
        rvBillDetails.setLayoutManager(new LinearLayoutManager(this));
        rvBillDetails.addHeaderView(headerView);
        rvBillDetails.setPullRefreshEnabled(false);

        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        billDetailsAdp = new BillDetailsAdp(this);
        rvBillDetails.setAdapter(billDetailsAdp);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // The extra must be non-null here. The first hyphen becomes 年 and every remaining hyphen
        // becomes 月, then 日 is appended, so a value shaped A-B-C displays as A年B月C日.
        String date = getIntent().getStringExtra("date");
        date = date.replaceFirst("-", "年");
        date = date.replace("-", "月");
        tvDate.setText(date + "日");
        // The request uses the unformatted extra, not the display text built above.
        getTeacherBills(getIntent().getStringExtra("date"));
    }

    private void getTeacherBills(String date) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        // An empty date leaves the parameter out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(date)) {
            map.put("date", date);
        }
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getBillsDetails(map))
                .subscribe(new Observer<BillDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BillDetailsBean bean) {
                        loadingDialog.dismiss();
                        // Only status 0 updates the screen. Any other status just dismisses the
                        // dialog and leaves the price and the list unchanged.
                        if (0 == bean.get_status()) {
                            List<BillDetailsBean.DataBean> list = bean.getData();
                            int size = list.size();
                            // The prices are summed into an int before formatting. For example,
                            // entries of 150 and 250 give 400, which Utils.onMoneyToString turns
                            // into display text, and an empty list gives 0.
                            int total = 0;
                            for (int i = 0; i < size; i++) {
                                total += list.get(i).getPrice();
                            }
                            tvPrice.setText(Utils.onMoneyToString(total));

                            billDetailsAdp.setList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; nothing is shown to the user.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });

    }

    @OnClick(R.id.tv_bill_question)
    public void onClick(View view) {
        // Only the question text's id starts the page; any other view passed here is ignored.
        if (view.getId() == R.id.tv_bill_question) {
            Intent billQuestionIntent = new Intent(this, ProtocolAty.class);
            billQuestionIntent.putExtra("web_key", "bill_question");
            startActivity(billQuestionIntent);
        }
    }
}
