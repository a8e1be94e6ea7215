/*
 * Edits the user's weekly working hours before they are submitted. requestData fills mWeekMap with
 * one entry per weekday, lays the server's working-time entries over them and hands the map values
 * to MyWorkingHoursAddAdp. Tapping add on a day starts SettingTimeAty for a result.
 * onActivityResult then adds the returned slot to that day, first rebuilding the map from the
 * adapter so earlier local edits survive. The update button refuses while the adapter reports
 * conflicts; otherwise it forwards the days that have slots to MyWorkingHoursOperationalRiskAty.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.MyWorkingHoursAddAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.bean.WeekBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.view.XAppTitleBar;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyWorkingHoursAddAty extends BaseAty implements View.OnClickListener {
    /**
     * Request code passed to SettingTimeAty and checked again in onActivityResult.
     */
    static final int REQUEST_CODE = 222;
    @BindView(R.id.amwha_titlbar)
    XAppTitleBar amwhaTitlbar;
    @BindView(R.id.amwha_my_working_hours)
    RecyclerView amwhaMyWorkingHoursRv;
    @BindView(R.id.amwha_update)
    TextView amwhaUpdate;

    private MyWorkingHoursAddAdp mAdapter;

    /**
     * Maps a weekday id to that day's entry. ArrayMap iterates in key-hash order, which for
     * Integer keys is ascending id, so lists built from values() are ordered by weekday id.
     */
    private ArrayMap<Integer, MyWorkingHoursBean.DataBean> mWeekMap = new ArrayMap<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWorkingHoursAddAty.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        // Adds this activity to ActivityManager while supplying the layout; onDestroy removes it
        // again.
        ActivityManager.getInstance().addSpecificdActivity(this);
        return R.layout.activity_my_working_hours_add;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        amwhaMyWorkingHoursRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyWorkingHoursAddAdp(this);
        amwhaMyWorkingHoursRv.setAdapter(mAdapter);
        amwhaTitlbar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        amwhaUpdate.setOnClickListener(this);
        mAdapter.setOnMyWorkingHoursAddAdpListener(new MyWorkingHoursAddAdp.OnMyWorkingHoursAddAdpListener() {
            @Override
            public void onAdd(int index) {
                // Passes the tapped day's weekday id so that the returned slot can be filed under
                // that day.
                SettingTimeAty.start(MyWorkingHoursAddAty.this, mAdapter.getItem(index).getWeekday(), REQUEST_CODE);
            }
        });

        // Runs once, on the first idle of the main queue, since it returns false.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                mAdapter.showLoading(true);
                requestData();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.amwha_update) {
            // Any entry in the adapter's conflict map blocks submission and shows a toast asking
            // the user to fix the clashing times.
            if (mAdapter.getConflictMap().size() > 0) {
                ToastUtil.show("时间存在冲突，请修改后再试!");
            } else {
                List<MyWorkingHoursBean.DataBean> dataBeanList = new ArrayList<>();
                // Days with a null or empty schedule are skipped, so working_times holds only days
                // that have at least one slot.
                for (MyWorkingHoursBean.DataBean dataBean : mAdapter.getDatas()) {
                    if (dataBean.getSchedule() != null && dataBean.getSchedule().size() > 0) {
                        dataBeanList.add(dataBean);
                    }
                }

                MyWorkingHoursOperationalRiskAty.start(this, new XHttpBodyHelper().addParam("working_times", dataBeanList));
            }
        }

    }

    private void requestData() {
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getWorkingTime())
                .subscribe(new Consumer<MyWorkingHoursBean>() {
                    @Override
                    public void accept(MyWorkingHoursBean myWorkingHoursBean) {
                        // Reset the map, then seed an empty entry for every weekday so that days
                        // with no server data still show up.
                        mWeekMap.clear();
                        for (WeekBean weekBean : OtherUtils.getWeekDatas()) {
                            mWeekMap.put(weekBean.getId(), new MyWorkingHoursBean.DataBean(weekBean.getId()));
                        }

                        List<MyWorkingHoursBean.DataBean> beanList = myWorkingHoursBean.getData();
                        // A server entry replaces the seeded entry with the same weekday; an entry
                        // whose weekday is not among the seeded ids becomes an extra key.
                        for (MyWorkingHoursBean.DataBean dataBean : beanList) {
                            MyWorkingHoursAddAty.this.mWeekMap.put(dataBean.getWeekday(), dataBean);
                        }
                        mAdapter.setDatas(new ArrayList<>(mWeekMap.values()), true);
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable throwable) {
                        mAdapter.showError(true);
                        return false;
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends handling before the request code is checked.
        if (data == null) return;

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String startTime = data.getStringExtra("response_start_time");
            String endTime = data.getStringExtra("response_end_time");
            // Falls back to -1 when the weekday extra is absent.
            int weekId = data.getIntExtra("response_week_id", -1);

            //添加新的数据前，先初始化ArrayMap，再添加原来存在的数据，防止数据丢失
            mWeekMap.clear();
            // Rebuilt from the adapter's current list rather than the last server response, so
            // slots already added on this screen are kept.
            for (MyWorkingHoursBean.DataBean dataBean : mAdapter.getDatas()) {
                mWeekMap.put(dataBean.getWeekday(), dataBean);
            }

            // The new slot is wrapped in a one-element list so it can either become a new schedule
            // or be appended to an existing one.
            List<MyWorkingHoursBean.DataBean.ScheduleBean> beanList = new ArrayList<>();
            MyWorkingHoursBean.DataBean.ScheduleBean scheduleBean = new MyWorkingHoursBean.DataBean.ScheduleBean(startTime, endTime);
            beanList.add(scheduleBean);

            // Three cases. With no entry for this weekday, a new one is created holding the slot.
            // An entry with a null schedule gets the new list. Otherwise the slot is appended, so
            // a day with two slots ends up with three. Every case refreshes the adapter from the
            // map values.
            MyWorkingHoursBean.DataBean dataBeanNew = mWeekMap.get(weekId);
            if (dataBeanNew == null) {
                dataBeanNew = new MyWorkingHoursBean.DataBean(weekId, beanList);
                mWeekMap.put(weekId, dataBeanNew);
                mAdapter.setDatas(new ArrayList<>(mWeekMap.values()), true);
                return;
            }
            if (dataBeanNew.getSchedule() == null) {
                dataBeanNew.setSchedule(beanList);
                mWeekMap.put(weekId, dataBeanNew);
                mAdapter.setDatas(new ArrayList<>(mWeekMap.values()), true);
                return;
            }
            dataBeanNew.getSchedule().addAll(beanList);
            mWeekMap.put(weekId, dataBeanNew);
            mAdapter.setDatas(new ArrayList<>(mWeekMap.values()), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeSpecificdActivity(this);
    }
}
