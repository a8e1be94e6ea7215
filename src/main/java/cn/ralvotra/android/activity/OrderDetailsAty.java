/*
 * Shows one course order by mapping a CourseOrderBean.DataBean onto the bound views, taking the
 * bean either from the "dataBean" intent extra or from a fetch by order id. initView binds the
 * views and reads the extra bean. initEvent sets up the class-time list, draws once, then, if an
 * order id extra is present, requests the order and redraws when it arrives. setData is the only
 * method that writes order values into the views, and it runs again when the comment screen
 * returns an updated bean. The three tappable rows open course records, a web snapshot or the
 * comment screen, each keyed by the bean's object id.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.OrderDetailsAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.CourseOrderBean;
import cn.ralvotra.android.bean.OrderDetailBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.FullyLinearLayoutManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

public class OrderDetailsAty extends BaseAty {

    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_teach_way)
    TextView tvTeachWay;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.rv_class_time)
    RecyclerView rvClassTime;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_close_reason)
    TextView tvCloseReason;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @BindView(R.id.tv_course_records)
    TextView tvCourseRecords;
    @BindView(R.id.tv_close_order)
    TextView tvCloseOrder;
    @BindView(R.id.ll_close_time)
    LinearLayout llCloseTime;
    @BindView(R.id.ll_close_reason)
    LinearLayout llCloseReason;
    @BindView(R.id.ll_refund_time)
    LinearLayout llRefundTime;
    @BindView(R.id.ll_refund_remark)
    LinearLayout llRefundRemark;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_order_snapshot)
    TextView tvOrderSnapshot;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;

    /**
     * The order on screen; null until the intent extra or the network response sets it, and
     * setData draws nothing while it is null.
     */
    private CourseOrderBean.DataBean dataBean;

    private OrderDetailsAdp orderDetailsAdp;

    /**
     * Extra key for the order id, written by start() and read twice in this class; package-private
     * so other classes in this package can use it.
     */
    static final String ORDER_ID = "order_id";

    /**
     * Request code that onActivityResult matches to pick out the comment screen's result.
     */
    private static final int REQUEST_COMMENT_CODE = 2048;

    /**
     * Passes only the order id, so the screen always draws through requestDataToId. NEW_TASK lets
     * a non-Activity context start it, and CLEAR_TOP reuses an instance already in the task,
     * closing activities above it.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, OrderDetailsAty.class);
        starter.putExtra(ORDER_ID, orderId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        super.initView();
        // Fills every @BindView field through OrderDetailsAty_ViewBinding; it must run before
        // titleBar or any other view field is touched.
        ButterKnife.bind(this);
        titleBar.setLeftIvClickListener(this);
        // Absent when launched through start(), which leaves dataBean null until the fetch
        // completes.
        dataBean = (CourseOrderBean.DataBean) getIntent().getSerializableExtra("dataBean");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);

        rvClassTime.setLayoutManager(fullyLinearLayoutManager);
        // The adapter must exist before setData runs, because setData hands the schedule list to
        // it.
        orderDetailsAdp = new OrderDetailsAdp(this);
        rvClassTime.setAdapter(orderDetailsAdp);
        // First draw, using the extra bean if one was passed; with none it returns at once.
        setData();
        String orderId = getIntent().getStringExtra(ORDER_ID);
        // A missing or empty id skips the fetch, so the screen keeps whatever the extra bean gave.
        if (!TextUtils.isEmpty(orderId)) {
            requestDataToId();
        }
    }

    private LoadingDialog loadingDialog;

    private void requestDataToId() {
        // A new dialog is made on each request, and both the success and the error callback
        // dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        final String orderId = getIntent().getStringExtra(ORDER_ID);
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getOrderDetailToId(orderId)).subscribe(new Consumer<OrderDetailBean>() {
            @Override
            public void accept(OrderDetailBean orderDetailBean) {
                // The response replaces any bean that came from the intent, and the whole screen
                // is redrawn from it.
                dataBean = orderDetailBean.getData();
                setData();
                loadingDialog.dismiss();
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable error) {
                // On failure, the previously drawn bean, if any, stays on screen.
                loadingDialog.dismiss();
                return false;
            }
        }));
    }

    public void setData() {
        if (dataBean == null) {
            return;
        }
        tvOrderStatus.setText(Utils.getOrderStatus(dataBean.getStatus()));

        // Only status 1 shows the evaluation button; every other status hides it, so a redraw
        // after a status change updates it.
        if (dataBean.getStatus() == 1) {
            tvEvaluation.setVisibility(View.VISIBLE);
        } else {
            tvEvaluation.setVisibility(View.GONE);
        }

        // Replaces the listener set in initView with one that closes the screen; this runs on
        // every redraw.
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTeacherName.setText(dataBean.getTeacher().getNickname());
        tvTeachWay.setText(Utils.getTeachWay(dataBean.getTeaching_method()));
        // Seconds become milliseconds, with the cast before the multiply so the product is a long:
        // 1,500,000,000 s gives 1,500,000,000,000 ms, beyond int range.
        tvBuyTime.setText(Utils.getDateFormat(((long) dataBean.getCreated_at()) * 1000));

        // City with all spaces removed, then location name, then street address, with no
        // separators; a city of "A B" becomes "AB".
        String addr = dataBean.getCity().replaceAll(" ", "")+
                dataBean.getLocation().getName()+dataBean.getAddress();
        tvAddr.setText(addr);

        tvCourseName.setText(dataBean.getLession_name());
        // With no schedule, a single trial-lesson span "start-end" is shown instead of the list.
        // Each branch sets both views' visibility, so moving between beans shows the right one.
        if (dataBean.getLession_schedule() == null || dataBean.getLession_schedule().size() <= 0) {
            rvClassTime.setVisibility(View.GONE);
            tvClassTime.setVisibility(View.VISIBLE);
            tvClassTime.setText(Utils.getDateTrialStartFormat(((long) dataBean.getTrial_lession_start_datetime()) * 1000) +
                    "-" + Utils.getDateTrialEndFormat(((long) dataBean.getTrial_lession_end_datetime()) * 1000));
        } else {
            rvClassTime.setVisibility(View.VISIBLE);
            tvClassTime.setVisibility(View.GONE);
            orderDetailsAdp.setList(dataBean.getLession_schedule());
        }

        // The amount goes through Utils.onMoneyToString and is prefixed with the yuan sign.
        tvPrice.setText("¥" + Utils.onMoneyToString((dataBean.getPrice())));
        tvContactName.setText(dataBean.getContact_name());
        tvContactPhone.setText(dataBean.getContact_phone());

        // A close time of 0 means none. Each row is shown again when a later bean fills it.
        long closeTime = dataBean.getClose_time();
        if (closeTime == 0) {
            llCloseTime.setVisibility(View.GONE);
        } else {
            llCloseTime.setVisibility(View.VISIBLE);
            tvCloseTime.setText(Utils.getDateFormat(closeTime * 1000));
        }

        String reason = dataBean.getClose_reason();
        if (TextUtils.isEmpty(reason)) {
            llCloseReason.setVisibility(View.GONE);
        } else {
            llCloseReason.setVisibility(View.VISIBLE);
            tvCloseReason.setText(reason);
        }

        long refundTime = dataBean.getRefund_time();
        if (refundTime == 0) {
            llRefundTime.setVisibility(View.GONE);
        } else {
            llRefundTime.setVisibility(View.VISIBLE);
            tvRefundTime.setText(Utils.getDateFormat(refundTime * 1000));
        }

        String refundRemark = dataBean.getRefund_remark();
        if (TextUtils.isEmpty(refundRemark)) {
            llRefundRemark.setVisibility(View.GONE);
        } else {
            llRefundRemark.setVisibility(View.VISIBLE);
            tvRefundRemark.setText(refundRemark);
        }

        // The close-order section is hidden only when all four close and refund fields are empty;
        // any one of them shows it.
        if (closeTime == 0 && TextUtils.isEmpty(reason)
                && refundTime == 0 && TextUtils.isEmpty(refundRemark)) {
            tvCloseOrder.setVisibility(View.GONE);
        } else {
            tvCloseOrder.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The three listeners that OrderDetailsAty_ViewBinding attaches all land here, dispatched by
     * view id.
     */
    @OnClick({R.id.tv_course_records, R.id.tv_order_snapshot, R.id.tv_evaluation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course_records:
                Intent intent = new Intent(this, StudentCourseAty.class);
                intent.putExtra("package_id", dataBean.getObject_id());
                startActivity(intent);
                break;

            case R.id.tv_order_snapshot:
                Intent snapIntent = new Intent(this, ProtocolAty.class);
                snapIntent.putExtra("web_key", "order_snapshot");
                // The snapshot page address carries the stored token and the order's object id,
                // and ProtocolAty shows it under the "order_snapshot" key.
                snapIntent.putExtra("url", "https://web-api.shop.example/order-snapshot?token=" + Preferences.getToken()
                        + "&orderId=" + dataBean.getObject_id());
                startActivity(snapIntent);
                break;

            case R.id.tv_evaluation:
                Intent intentComment = new Intent(this, OrderCommentAty.class);
                intentComment.putExtra("package_id", dataBean.getObject_id());
                Bundle bundle = new Bundle();
                // The whole bean goes to the comment screen, which is expected to send a bean back
                // under the same key.
                bundle.putSerializable("dataBean",dataBean);
                intentComment.putExtras(bundle);
                startActivityForResult(intentComment,REQUEST_COMMENT_CODE);
                break;

            default:
                break;

        }
    }

    /*页面返回的data
    * @param requestCode 请求code
    * @param resultCode 返回code
    * @param data 返回的data*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Redraws from the order OrderCommentAty hands back, which carries the new status.
            case REQUEST_COMMENT_CODE:
                // A cancelled result or one without data leaves the current bean and views as they
                // are.
                if (resultCode == RESULT_OK && data != null) {
                    dataBean = (CourseOrderBean.DataBean) data.getSerializableExtra("dataBean");
                    setData();
                }
                break;
            default:
                break;
        }
    }
}
