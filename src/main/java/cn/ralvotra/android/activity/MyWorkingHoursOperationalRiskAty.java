/*
 * Shows the risk entries returned by resizeWorkingTime for a working-time change, and lets the
 * user cancel or confirm the change with a code. The caller's XHttpBodyHelper is written as JSON
 * into the launching Intent. requestData and onConfirmUpdate each parse that JSON back on their
 * own, so the confirm call sends the same parameters plus a "code" entry. The list is loaded once,
 * when the main looper first goes idle after initView. The screen registers with ActivityManager
 * when its layout is requested and unregisters in onDestroy.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyWorkingHoursOperationalRiskAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.bean.MyWorkingHoursOperationalRiskBean;
import cn.ralvotra.android.event.RefreshMyWorkingHoursEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.dialog.ModifyDialog;

import com.alibaba.fastjson.JSON;
import com.archeanx.lib.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class MyWorkingHoursOperationalRiskAty extends BaseAty {

    @BindView(R.id.rv_operational_risk_warning)
    RecyclerView rvOperationalRiskWarning;
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.aorw_tip)
    TextView aorwTip;

    /**
     * Intent extra key for the JSON form of the request body. It is package-private, so only
     * classes in this package can refer to it by name.
     */
    static final String REQUEST_DATA = "request_data";

    /**
     * The helper is serialized with fastjson rather than stored as an object. Only the state
     * fastjson writes out survives the round trip, and each reader gets a fresh parsed copy.
     */
    public static void start(Context pContext, XHttpBodyHelper pBodyHelper) {
        Intent lIntent = new Intent(pContext, MyWorkingHoursOperationalRiskAty.class);
        lIntent.putExtra(REQUEST_DATA, JSON.toJSONString(pBodyHelper));
        pContext.startActivity(lIntent);
    }

    /**
     * Created in initView. Each successful requestData passes the returned entries to it.
     */
    private MyWorkingHoursOperationalRiskAdp mAdapter;

    @Override
    public int layoutResID() {
        // Registers this screen with ActivityManager as a side effect of supplying the layout.
        // onDestroy removes it again, and a successful confirmation calls
        // removeAllSpecificdActivity.
        ActivityManager.getInstance().addSpecificdActivity(this);
        return R.layout.activity_operational_risk_warning;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        rvOperationalRiskWarning.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyWorkingHoursOperationalRiskAdp();
        rvOperationalRiskWarning.setAdapter(mAdapter);
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs requestData once the main queue has no pending messages, so the views bound above
        // are already set up. Returning false removes the handler, so the request is made only
        // once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                requestData();
                return false;
            }
        });
    }

    /**
     * Created lazily on the first modify click and reused after that, so the submit listener is
     * attached only once. onConfirmUpdate dismisses it on success.
     */
    private ModifyDialog mModifyDialog;

    @OnClick({R.id.tv_cancel, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_modify:
                if (mModifyDialog == null) {
                    mModifyDialog = new ModifyDialog(this);
                    mModifyDialog.setOnModifyListener(new ModifyDialog.OnModifyListener() {
                        @Override
                        public void onSubmit(String pCode) {
                            onConfirmUpdate(pCode);
                        }
                    });
                }
                mModifyDialog.show();
                break;
        }
    }

    /**
     * Returns without any request when the extra is missing, empty or parses to null. On success,
     * the tip is shown only if at least one entry came back, and the entries go to the adapter.
     */
    private void requestData() {
        String lRequestData = getIntent().getStringExtra(REQUEST_DATA);
        if (TextUtils.isEmpty(lRequestData)) {
            return;
        }
        XHttpBodyHelper lXHttpBodyHelper = JSON.parseObject(lRequestData, XHttpBodyHelper.class);
        if (lXHttpBodyHelper == null) {
            return;
        }

        Observable<MyWorkingHoursOperationalRiskBean> lObservable = RetrofitFactory.getInstance()
                .resizeWorkingTime(lXHttpBodyHelper.build());
        RetrofitFactory.withDefault(this, lObservable).subscribe(new Consumer<MyWorkingHoursOperationalRiskBean>() {
            @Override
            public void accept(MyWorkingHoursOperationalRiskBean pMyWorkingHoursBean) throws Exception {
                if (pMyWorkingHoursBean.getData().size() > 0) {
                    aorwTip.setVisibility(View.VISIBLE);
                } else {
                    aorwTip.setVisibility(View.GONE);
                }
                mAdapter.setDatas(pMyWorkingHoursBean.getData(), true);
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable ignored) {
                return false;
            }
        }));
    }

    /**
     * Re-parses the extra so the confirm request carries the list request's parameters plus the
     * user's code. Adding "code" to this parsed copy leaves the stored extra string unchanged, so
     * a later retry starts from the original parameters.
     */
    private void onConfirmUpdate(String pCode) {
        String lRequestData = getIntent().getStringExtra(REQUEST_DATA);
        if (TextUtils.isEmpty(lRequestData)) {
            return;
        }
        XHttpBodyHelper lXHttpBodyHelper = JSON.parseObject(lRequestData, XHttpBodyHelper.class);
        if (lXHttpBodyHelper == null) {
            return;
        }
        lXHttpBodyHelper.addParam("code", pCode);

        // A new loading dialog is made for each call. It is dismissed on both the success path and
        // the error path.
        final LoadingDialog lLoadingDialog = new LoadingDialog(this);
        lLoadingDialog.show();
        Observable<MyWorkingHoursBean> lObservable = RetrofitFactory.getInstance()
                .setWorkingTime(lXHttpBodyHelper.build());
        RetrofitFactory.withDefault(this, lObservable).subscribe(new Consumer<MyWorkingHoursBean>() {
            @Override
            public void accept(MyWorkingHoursBean pMyWorkingHoursBean) throws Exception {
                // On success, in this order: post RefreshMyWorkingHoursEvent, close both dialogs,
                // show a success toast, open OperationSuccessfulAty, then call
                // removeAllSpecificdActivity.
                EventBus.getDefault().post(new RefreshMyWorkingHoursEvent());
                lLoadingDialog.dismiss();
                if (mModifyDialog != null) {
                    mModifyDialog.dismiss();
                }
                ToastUtil.show("设置成功");
                OperationSuccessfulAty.start(MyWorkingHoursOperationalRiskAty.this);
                ActivityManager.getInstance().removeAllSpecificdActivity();
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable ignored) {
                lLoadingDialog.dismiss();
                return false;
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addSpecificdActivity call made in layoutResID.
        ActivityManager.getInstance().removeSpecificdActivity(this);
    }
}
