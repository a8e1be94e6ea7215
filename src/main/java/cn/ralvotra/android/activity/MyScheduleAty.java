/*
 * Shows the user's lessons grouped by weekday, or an empty-state panel when there are none.
 * initView binds the views and gives the list a vertical layout manager. initData calls
 * getOrdersSchedules, which fetches the lessons under a loading dialog and groups them by weekday
 * into stringMultiSchedulesMap. It then hands that map to a new ScheduleAdp.
 */
package cn.ralvotra.android.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.ScheduleAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.MyScheduleBean;
import cn.ralvotra.android.interf.LinkedMultiValueMap;
import cn.ralvotra.android.interf.MultiValueMap;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 我的课表
 */
public class MyScheduleAty extends BaseAty {

    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_setting)
    TextView tvEmptySetting;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private LoadingDialog loadingDialog;
    /**
     * Maps each weekday to its lessons. getOrdersSchedules adds to this map and passes it to the
     * adapter; nothing in this class clears it.
     */
    MultiValueMap<Integer, MyScheduleBean.DataBean> stringMultiSchedulesMap = new LinkedMultiValueMap<>();


    @Override
    public int layoutResID() {
        return R.layout.activity_my_schedule;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The activity itself is passed as the listener for the title bar's left icon.
        titleBar.setLeftIvClickListener(this);
        rvSchedule.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        super.initData();
        getOrdersSchedules();

    }

    @SuppressLint("CheckResult")
    private void getOrdersSchedules() {
        // A new dialog is created for each request and kept in the field so the success and error
        // consumers can both dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getSchedulesLessions())
                .subscribe(new Consumer<MyScheduleBean>() {
                    @Override
                    public void accept(MyScheduleBean myScheduleBean) throws Exception {
                        // Null and empty data both show the empty panel with the calendar icon and
                        // hide the list and the settings text.
                        if (myScheduleBean.getData() == null || myScheduleBean.getData().size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            imgEmpty.setImageResource(R.mipmap.icon_calendar);
                            tvEmpty.setText("您还没有任何课程哦!");
                            tvEmptySetting.setVisibility(View.GONE);
                            rvSchedule.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            rvSchedule.setVisibility(View.VISIBLE);
                            List<MyScheduleBean.DataBean> data = myScheduleBean.getData();
                            // Example: lessons with weekdays 1, 3, 1 leave key 1 holding two
                            // lessons in the order received and key 3 holding one.
                            for (int i = 0; i < data.size(); i++) {
                                int weekday = data.get(i).getWeekday();
                                stringMultiSchedulesMap.add(weekday, data.get(i));
                            }
                            // The adapter is built only after the loop, so it receives the fully
                            // grouped map.
                            ScheduleAdp scheduleAdp = new ScheduleAdp(MyScheduleAty.this, stringMultiSchedulesMap);
                            rvSchedule.setAdapter(scheduleAdp);
                        }
                        // Runs after either branch, and the error handler below dismisses it too,
                        // so the dialog closes whether the request succeeds or fails.
                        loadingDialog.dismiss();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        loadingDialog.dismiss();
                        return false;
                    }
                }));
    }

}
