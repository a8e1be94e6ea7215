/*
 * Confirms a teaching-way change whose request body arrives as JSON in the launching intent.
 * Tapping modify opens a code dialog, and the entered code is added to the parsed body and sent
 * through getTeachWay. On success a refresh event is posted, the success screen starts, and every
 * activity in ActivityManager's specific list is removed. This activity joins that list when its
 * layout is requested and leaves it in onDestroy.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.TeachWayBean;
import cn.ralvotra.android.event.RefreshTeachWayEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.dialog.ModifyDialog;

import com.alibaba.fastjson.JSON;
import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认保存界面
 */
public class TeachWayOperationalRiskActivity extends BaseAty {

    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;

    /**
     * Intent extra key under which start stores the JSON form of the request body.
     */
    private static final String REQUEST_DATA = "request_data";

    // 确认弹窗
    private ModifyDialog mModifyDialog;


    /**
     * The body helper is serialized with fastjson so it can travel as a string extra, and
     * onConfirmUpdate parses it back, so its fields must survive a JSON round trip.
     */
    public static void start(Context context, XHttpBodyHelper bodyHelper) {
        Intent intent = new Intent(context, TeachWayOperationalRiskActivity.class);
        intent.putExtra(REQUEST_DATA, JSON.toJSONString(bodyHelper));
        context.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        // The activity registers here, as its layout is requested, so it is in the list by the
        // time removeAllSpecificdActivity runs on success.
        ActivityManager.getInstance().addSpecificdActivity(this);
        return R.layout.activity_teach_way_operational_risk;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_modify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_modify:
                // The dialog and its listener are built on the first tap and reused, so later taps
                // show the same instance.
                if(mModifyDialog == null){
                    mModifyDialog = new ModifyDialog(this);
                    mModifyDialog.setOnModifyListener(new ModifyDialog.OnModifyListener() {
                        @Override
                        public void onSubmit(String code) {
                            onConfirmUpdate(code);
                        }
                    });
                }
                mModifyDialog.show();

                break;
        }
    }


    private void onConfirmUpdate(String code) {
        String requestData = getIntent().getStringExtra(REQUEST_DATA);
        // A missing or empty extra, or one that parses to null, ends the submit silently, before
        // any loading dialog or request.
        if (TextUtils.isEmpty(requestData)) {
            return;
        }
        XHttpBodyHelper xHttpBodyHelper = JSON.parseObject(requestData, XHttpBodyHelper.class);
        if(xHttpBodyHelper == null){
            return;
        }
        // Each confirmation parses a fresh copy of the body from the extra, so a repeated
        // submission never carries a code from an earlier attempt.
        xHttpBodyHelper.addParam("code", code);
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeachWay(xHttpBodyHelper.build()))
                .subscribe(new Consumer<TeachWayBean>() {
                    @Override
                    public void accept(TeachWayBean teachWayBean) {
                        // The refresh event is posted before the screens in the specific list are
                        // removed.
                        EventBus.getDefault().post(new RefreshTeachWayEvent());
                        dialog.dismiss();
                        if(mModifyDialog != null){
                            mModifyDialog.dismiss();
                        }
                        ToastUtil.show("设置成功");
                        OperationSuccessfulAty.start(TeachWayOperationalRiskActivity.this);
                        ActivityManager.getInstance().removeAllSpecificdActivity();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable error) {
                        // On failure only the loading dialog is closed here.
                        dialog.dismiss();

                        return false;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy keeps the specific list from holding this activity after it is
        // gone.
        ActivityManager.getInstance().removeSpecificdActivity(this);
    }
}
