/*
 * Shows the timetable conflicts for a leave request and submits the leave. The caller passes start
 * and end times in milliseconds, a reason and, when editing, an update id. initView reads these
 * into fields once, formats the times for display and queries scheduleConflict straight away.
 * Submitting sends the same times in whole seconds together with the reason. It calls teacherLeave
 * for a new leave, or updateTeachLeace when an update id is present, and on success posts
 * RefreshScheduleListEvent, calls removeAllSpecificdActivity and finishes.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.OffCenterAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.bean.OffCenterOperationalRiskBean;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

import com.archeanx.lib.util.DateTime;
import com.archeanx.lib.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 请假: 课程冲突中心
 */
public class OffCenterAty extends BaseAty {

    /**
     * These extra keys are public, so callers can also build the Intent themselves.
     * REQUEST_UPDATE_ID is set only by the five-argument start.
     */
    public static final String REQUEST_START_TIME = "request_start_time";
    public static final String REQUEST_END_TIME = "request_end_time";
    public static final String REQUEST_REASON = "request_reason";
    public static final String REQUEST_UPDATE_ID = "request_update_id";

    @BindView(R.id.aoc_titlebar)
    XAppTitleBar titlebar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rv_off_center)
    XRecyclerView rvOffCenter;
    @BindView(R.id.aoc_back)
    TextView backTv;
    @BindView(R.id.aoc_submit)
    TextView submitTv;
    @BindView(R.id.aoc_tip)
    TextView aocTip;

    /**
     * Create mode: there is no update id extra, so mUpdateId is null and submitData calls
     * teacherLeave.
     */
    public static void start(Context pContext, long pStartTime, long pEndTime, String pReasonStr) {
        Intent lIntent = new Intent(pContext, OffCenterAty.class);
        lIntent.putExtra(REQUEST_START_TIME, pStartTime);
        lIntent.putExtra(REQUEST_END_TIME, pEndTime);
        lIntent.putExtra(REQUEST_REASON, pReasonStr);
        pContext.startActivity(lIntent);
    }

    /**
     * Edit mode: pUpdateId makes submitData call updateTeachLeace. An empty id acts like create
     * mode, because submitData tests it with TextUtils.isEmpty.
     */
    public static void start(Context pContext, String pUpdateId, long pStartTime, long pEndTime, String pReasonStr) {
        Intent lIntent = new Intent(pContext, OffCenterAty.class);
        lIntent.putExtra(REQUEST_UPDATE_ID, pUpdateId);
        lIntent.putExtra(REQUEST_START_TIME, pStartTime);
        lIntent.putExtra(REQUEST_END_TIME, pEndTime);
        lIntent.putExtra(REQUEST_REASON, pReasonStr);
        pContext.startActivity(lIntent);
    }

    /**
     * Filled from the Intent in initView. The times are milliseconds and are divided by 1000
     * before each request.
     */
    private String mUpdateId;
    private long mStartTime;
    private long mEndTime;
    private String mReasonStr;
    private OffCenterAdp offCenterAdp;

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rvOffCenter.setLayoutManager(new LinearLayoutManager(this));
        offCenterAdp = new OffCenterAdp();
        rvOffCenter.setAdapter(offCenterAdp);

        mUpdateId = getIntent().getStringExtra(REQUEST_UPDATE_ID);
        // A missing extra gives 0. That 0 is displayed and sent as-is; it is not rejected.
        mStartTime = getIntent().getLongExtra(REQUEST_START_TIME, 0);
        mEndTime = getIntent().getLongExtra(REQUEST_END_TIME, 0);
        mReasonStr = getIntent().getStringExtra(REQUEST_REASON);
        // The pattern shows year, month and day with Chinese unit characters, followed by 24-hour
        // hours and minutes.
        tvStartTime.setText(DateTime.timeStampToTime(mStartTime, "yyyy年MM月dd日 HH:mm"));
        tvEndTime.setText(DateTime.timeStampToTime(mEndTime, "yyyy年MM月dd日 HH:mm"));
        tvReason.setText(mReasonStr);
        // Conflicts are requested right away here, not deferred to idle as on the working-hours
        // risk screen.
        getConflictData();

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });
    }

    /**
     * Sends is_realtime true plus start and end in seconds. Integer division drops the
     * milliseconds, for example 1500000123456 becomes 1500000123. Errors go to a DefaultError with
     * no listener.
     */
    private void getConflictData() {
        XHttpBodyHelper lXHttpBodyHelper = new XHttpBodyHelper();
        lXHttpBodyHelper.addParam("is_realtime",true);
        lXHttpBodyHelper.addParam("start_datetime", mStartTime / 1000);
        lXHttpBodyHelper.addParam("end_datetime", mEndTime / 1000);

        Observable<OffCenterOperationalRiskBean> observable = RetrofitFactory.getInstance().scheduleConflict(lXHttpBodyHelper.build());
        RetrofitFactory.withDefault(this, observable).subscribe(new Consumer<OffCenterOperationalRiskBean>() {
            @Override
            public void accept(OffCenterOperationalRiskBean pOffCenterBean) throws Exception {
                // The tip is visible only when at least one conflict was returned.
                if (pOffCenterBean.getData().size() > 0) {
                    aocTip.setVisibility(View.VISIBLE);
                } else {
                    aocTip.setVisibility(View.GONE);
                }
                offCenterAdp.setDatas(pOffCenterBean.getData(), true);
            }
        }, new DefaultError());
    }

    /**
     * Listed conflicts do not block submission, because the submit button calls this method
     * directly. The reason may be null if the extra was absent.
     */
    private void submitData() {
        XHttpBodyHelper lXHttpBodyHelper = new XHttpBodyHelper();
        lXHttpBodyHelper.addParam("reason", mReasonStr);
        lXHttpBodyHelper.addParam("start_datetime", mStartTime / 1000);
        lXHttpBodyHelper.addParam("end_datetime", mEndTime / 1000);

        // Shown before the request and dismissed on both success and error.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // A null or empty mUpdateId selects teacherLeave. Otherwise updateTeachLeace receives the
        // id and the same body.
        Observable<BaseBean> observable = TextUtils.isEmpty(mUpdateId) ? RetrofitFactory.getInstance().teacherLeave(lXHttpBodyHelper
                .build()) : RetrofitFactory.getInstance().updateTeachLeace(mUpdateId, lXHttpBodyHelper
                .build());
        RetrofitFactory.withDefault(this, observable).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean pBaseBean) throws Exception {
                // On success: dismiss the dialog, post the schedule refresh event, show a toast,
                // call removeAllSpecificdActivity, then finish this screen.
                loadingDialog.dismiss();
                EventBus.getDefault().post(new RefreshScheduleListEvent());
                ToastUtil.show("请假成功");
                ActivityManager.getInstance().removeAllSpecificdActivity();
                finish();
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable ignored) {
                loadingDialog.dismiss();
                return false;
            }
        }));
    }

    /**
     * Unlike the working-hours risk screen, this one never registers itself with ActivityManager,
     * but it still calls removeAllSpecificdActivity on success.
     */
    @Override
    public int layoutResID() {
        return R.layout.activity_off_center;
    }
}
