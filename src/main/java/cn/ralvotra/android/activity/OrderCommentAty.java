/*
 * Collects a star rating and a text comment for an order and posts them to the server. The order
 * id comes from the "package_id" extra in initView, and the order object comes from the "dataBean"
 * extra in initEvent. The rating listener keeps starNum current, and the commit button validates
 * the input, builds a JSON body and sends it. On success the order's status is replaced with the
 * server's value and the order is returned to the caller with RESULT_OK.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.CourseOrderBean;
import cn.ralvotra.android.bean.OrderCommentBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.view.CustomRatingBar;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价
 */

public class OrderCommentAty extends BaseAty {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.crb_comment)
    CustomRatingBar crbComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * If empty or missing, pressing commit silently does nothing.
     */
    private String package_id;
    /**
     * Stays 0 until the rating bar changes. submit treats 0 as no rating.
     */
    private int starNum;
    /**
     * Read as a Serializable extra and handed back to the caller with its updated status.
     */
    private CourseOrderBean.DataBean dataBean;

    @Override
    public int layoutResID() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("评价");
        package_id = getIntent().getStringExtra("package_id");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Requires the starting intent to carry extras that include a "dataBean" entry.
        dataBean = (CourseOrderBean.DataBean) getIntent().getExtras().getSerializable("dataBean");
        crbComment.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(CustomRatingBar ratingBar, float ratingCount) {
                // The cast drops the fraction, so 4.5 becomes 4 and 0.5 becomes 0. A rating of 0
                // is then rejected on submit.
                starNum = (int) ratingCount;
            }
        });

    }

    @OnClick({R.id.tv_commit_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_comment:
                getOrdersComment(package_id);
                break;
            default:
                break;
        }
    }

    /**
     * Validation runs in this order: an empty order id returns with no message, then a zero rating
     * shows a toast, then an empty trimmed comment shows a toast. Only then is the request sent.
     */
    private void getOrdersComment(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            if (starNum == 0) {
                ToastUtil.show("请至少给一颗星哦！");
                return;
            }
            obj.put("star", starNum);
            String comment = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.show("请输入评论");
                return;
            }
            obj.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is, for example, {"star":4,"comment":"good"} and is sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getOrdersComment(orderId, body))
                .subscribe(new Consumer<OrderCommentBean>() {
                            @Override
                            public void accept(OrderCommentBean orderCommentBean) throws Exception {
                                Intent intent = new Intent(OrderCommentAty.this, OrderDetailsAty.class);
                                Bundle bundle = new Bundle();
                                // Copies the server's returned status into the order before
                                // sending it back to the caller.
                                dataBean.setStatus(orderCommentBean.getData().getStatus());
                                bundle.putSerializable("dataBean", dataBean);
                                intent.putExtras(bundle);
                                // The result is set before finish so that the caller's
                                // onActivityResult receives the updated order.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        },
                new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        return false;
                    }
                }));
    }
}
