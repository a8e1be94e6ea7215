/*
 * Fetches the user's course orders and shows them in a list, or shows an empty-state panel when
 * there are none. A click on a row opens OrderDetailsAty with that order. The tv_doubt and
 * tv_empty_setting links each open a ProtocolAty page. dataBeanList is written by the response and
 * read by the item-click handler, so clicks depend on the response having arrived.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyCourseOrderAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.bean.CourseOrderBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyCourseOrderAty extends BaseAty {

    @BindView(R.id.amco_titlebar)
    XAppTitleBar amcoTitlebar;
    @BindView(R.id.rv_my_course_order)
    XRecyclerView rvMyCourseOrder;
    @BindView(R.id.tv_doubt)
    TextView tvDoubt;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_setting)
    TextView tvEmptySetting;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.divider)
    View divider;

    /**
     * Null until the response arrives. It holds the same list passed to the adapter, and the click
     * handler indexes it.
     */
    private List<CourseOrderBean.DataBean> dataBeanList;
    private MyCourseOrderAdp courseOrderAdp;
    private LoadingDialog loadingDialog;

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Passing this activity as the listener requires BaseAty, or this class, to implement
        // View.OnClickListener.
        amcoTitlebar.setLeftIvClickListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        rvMyCourseOrder.setLayoutManager(new LinearLayoutManager(this));
        // With paging and refresh both off, getCourseOrder runs once per initEvent call, and the
        // whole list comes from a single response.
        rvMyCourseOrder.setLoadingMoreEnabled(false);//禁止上拉加载更多
        rvMyCourseOrder.setPullRefreshEnabled(false);//禁止下拉刷新
        courseOrderAdp = new MyCourseOrderAdp(this);
        // The request starts before the adapter is attached. The response fills
        // courseOrderAdp, which is this same instance.
        getCourseOrder();
        rvMyCourseOrder.setAdapter(courseOrderAdp);
        courseOrderAdp.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyCourseOrderAty.this, OrderDetailsAty.class);
                // The click position is shifted down by one before indexing, so position 1 opens
                // the first order. The adapter is filled only in the branch that also sets a
                // non-empty dataBeanList, so the list exists by the time a row can be clicked.
                intent.putExtra("dataBean", dataBeanList.get(position - 1));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取课程订单
     */
    private void getCourseOrder() {
        // A fresh dialog is created per request. The success handler and the error handler each
        // dismiss it.
        loadingDialog = new LoadingDialog(MyCourseOrderAty.this);
        loadingDialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getCourseOrder())
                .subscribe(new Consumer<CourseOrderBean>() {
                    @Override
                    public void accept(CourseOrderBean courseOrderBean) {
                        dataBeanList = courseOrderBean.getData();
                        // A null list and an empty list are treated the same. Both show the empty
                        // panel and hide the help link, and the adapter is left unfilled.
                        if (dataBeanList == null || dataBeanList.size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            tvDoubt.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            tvDoubt.setVisibility(View.VISIBLE);
                            courseOrderAdp.setList(dataBeanList);
                        }
                        loadingDialog.dismiss();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        // Only the dialog is handled here. The returned false is passed back to
                        // DefaultError, which decides what else happens.
                        loadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    @OnClick({R.id.tv_doubt, R.id.tv_empty_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_doubt:
                //常见问题
                Intent intent = new Intent(MyCourseOrderAty.this, ProtocolAty.class);
                intent.putExtra("web_key", "order_bill_question");
                startActivity(intent);
                break;
            case R.id.tv_empty_setting:
                Intent checkSecretIntent = new Intent(MyCourseOrderAty.this, ProtocolAty.class);
                checkSecretIntent.putExtra("web_key", "check_secret");
                startActivity(checkSecretIntent);
                break;
        }
    }

    @Override
    public int layoutResID() {
        // The layout must provide every id bound above, including both clickable text views.
        return R.layout.activity_my_course_order;
    }
}
