/*
 * Shows the student's upcoming lessons as one list grouped by day, with a date title row before
 * each day's lessons and overlapping lessons flagged. requestData asks the server for lessons from
 * now on. From the response, one-off lessons are put into day buckets, and scheduleCalc adds each
 * weekly lesson to the bucket for its next date. Each bucket is then sorted by start time and
 * scanned for overlaps before the flattened list goes to the adapter. A load runs once when the
 * main queue first goes idle after initView, again on pull-to-refresh, and again on each
 * RefreshScheduleListEvent.
 */
package cn.ralvotra.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import cn.ralvotra.android.R;
import cn.ralvotra.android.activity.CourseDetailsAty;
import cn.ralvotra.android.activity.ScheduleDetailsInfoAty;
import cn.ralvotra.android.adapter.MyScheduleAdp;
import cn.ralvotra.android.base.BaseFragment;
import cn.ralvotra.android.bean.BaseScheduleConflictBean;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.adapter.divider.XRvVerDivider;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyScheduleCurrentFragment extends BaseFragment {

    RecyclerView mRecyclerView;

    private SmartRefreshLayout mSmartRefreshLayout;
    private MyScheduleAdp mAdapter;

    /**
     * The bundle is left empty; nothing in this file reads fragment arguments.
     */
    public static MyScheduleCurrentFragment newInstance() {
        Bundle bundle = new Bundle();
        MyScheduleCurrentFragment fragment = new MyScheduleCurrentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutResID() {
        // Registering for EventBus here is what lets RefreshScheduleListEvent reach onRefreshData;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        return R.layout.fragment_my_schedule_current;
    }

    @Override
    public void initView(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.fmsc_srl);
        mRecyclerView = view.findViewById(R.id.fmsc_rv);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new XRvVerDivider.Builder(getContext())
                .setLineWidthDp(10)
                .setShowTopLine(true)
                .build());
        mAdapter = new MyScheduleAdp();
        mRecyclerView.setAdapter(mAdapter);

        // The row's view type decides which bean class the item is cast to, so the casts below
        // depend on the adapter keeping type and bean in step.
        mAdapter.setOnItemClickListener((v, holder, position) -> {
            if (mAdapter.getItemViewTypeToStatus(position) == MyScheduleAdp.ITEM_SINGLE_CONTENT) {
                ScheduleListBean.DataBean.RealtimeSchedulesBean item = (ScheduleListBean.DataBean.RealtimeSchedulesBean) mAdapter.getItem(position);
                // Lessons that belong to a package, or are trial lessons, open the course screen;
                // note that the extra named package_id carries the item's object_id.
                if (item.getPackage_id() != null || item.isIs_trial()) {
                    Intent intent = new Intent(getContext(), CourseDetailsAty.class);
                    intent.putExtra("package_id", item.getObject_id());
                    startActivity(intent);
                } else {
                    ScheduleDetailsInfoAty.start(getContext(), item);
                }
            } else if (mAdapter.getItemViewTypeToStatus(position) == MyScheduleAdp.ITEM_MORE_CONTENT) {
                // Continuous (weekly) rows always open the schedule details screen.
                ScheduleListBean.DataBean.ContinuousSchedulesBean item = (ScheduleListBean.DataBean.ContinuousSchedulesBean) mAdapter.getItem(position);
                ScheduleDetailsInfoAty.start(getContext(), item);
            }
        });
        // A pull puts the adapter back into its loading state before the new request replaces the
        // list.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mAdapter.showLoading(true);
            requestData();
        });
        // The first load is deferred until the main thread's message queue has nothing else to do,
        // so it starts after the view setup has been processed.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                mAdapter.showLoading(true);
                requestData();
                // Returning false removes the handler after this single run, so it does not fire
                // on every idle period.
                return false;
            }
        });
    }

    /**
     * Fetches the schedule, merges one-off and weekly lessons into day groups, marks overlaps, and
     * hands the adapter a flat list of title rows and lessons; errors stop the refresh spinner and
     * show the adapter's error state.
     */
    private void requestData() {
        XHttpBodyHelper param = new XHttpBodyHelper();
        // The server takes seconds, so the current millisecond time is divided by 1000.
        long startTime = System.currentTimeMillis() / 1000;
        param.addParam("start_datetime", startTime);
        param.addParam("end_datetime", 0);
        param.addParam("include_self", true);
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().studentLessionsSearch(param.build()))
                .subscribe(new Consumer<ScheduleListBean>() {
                    @Override
                    public void accept(ScheduleListBean schedListBean) throws Exception {
                        // The spinner is stopped first, so it stops even if the processing below
                        // throws.
                        mSmartRefreshLayout.finishRefresh();

                        // Day number to that day's lessons. ArrayMap keeps keys sorted by hash
                        // code, and an Integer's hash code is its value, so days come out in
                        // ascending key order.
                        ArrayMap<Integer, List<Object>> daysListsMap = new ArrayMap<>();
                        for (ScheduleListBean.DataBean.RealtimeSchedulesBean bean : schedListBean.getData().getRealtime_schedules()) {
                            // Server times are seconds and are multiplied by 1000 into the
                            // millisecond fields that the sort and overlap check read.
                            bean.setStartTimeLong(bean.getStart_datetime() * 1000L);
                            bean.setEndTimeLong(bean.getEnd_datetime() * 1000L);
                            Integer dayInt = OtherUtils.getYearMonthDayNumber(bean.getStart_datetime() * 1000L);
                            List<Object> lists = daysListsMap.get(dayInt);
                            if (lists == null) lists = new ArrayList<>();
                            lists.add(bean);
                            // Putting the list back is needed for a day's first lesson, whose list
                            // was just created and is not yet in the map.
                            daysListsMap.put(dayInt, lists);
                        }

                        // Weekly lessons must join the same day buckets before the loop below, so
                        // they are sorted and overlap-checked together with one-off lessons.
                        scheduleCalc(schedListBean, daysListsMap);
                        List adapterDatalists = new ArrayList<>();
                        for (Integer it_key : daysListsMap.keySet()) {
                            Log.e("adapterDatalists_key", it_key.toString());
                            // Each day contributes a title row followed by its lessons, giving the
                            // adapter a sequence like title, lesson, lesson, title, lesson.
                            adapterDatalists.add(new MyScheduleAdp.ScheduleTitleBean(it_key)); //添加日期标题布局

                            List<Object> dayItems = daysListsMap.get(it_key);
                            if (dayItems == null) continue;

                            // Sorting by start time lets the overlap check compare each lesson
                            // only with the latest end before it.
                            Collections.sort(dayItems, new Comparator<Object>() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return Long.compare(((BaseScheduleConflictBean) o1).getStartTimeLong(), ((BaseScheduleConflictBean) o2).getStartTimeLong());
                                }
                            }); //进行对比排序
                            // idx is the position of the current lesson in the sorted list, so idx
                            // - 1 is the lesson just before it.
                            int idx = 0;
                            long lastTime = 0;
                            for (Object bean : dayItems) { //进行检查冲突添加
                                BaseScheduleConflictBean scheBean = (BaseScheduleConflictBean) bean;
                                // This is an overlap when an earlier lesson ends after this one
                                // starts. Touching times are fine: 10:00-11:00 then 11:00-12:00 is
                                // no conflict, but 10:00-11:00 then 10:30-11:30 flags both.
                                // lastTime > 0 skips the first lesson of the day.
                                if (lastTime > scheBean.getStartTimeLong() && lastTime > 0) {
                                    scheBean.setConflict(true);
                                    // This flags the lesson immediately before in start order,
                                    // which need not be the one whose end set lastTime. For
                                    // example, with 9:00-12:00, 10:00-10:30 and 11:00-11:30, the
                                    // third lesson flags itself and the 10:00 lesson.
                                    BaseScheduleConflictBean lastBean = (BaseScheduleConflictBean) dayItems.get(idx - 1);
                                    lastBean.setConflict(true);
                                } else {
                                    // The flag is reset here because beans keep their state, but a
                                    // later overlapping lesson can still set it back to true
                                    // through the previous-lesson step.
                                    scheBean.setConflict(false);
                                }
                                // The latest end so far is carried forward.
                                lastTime = Math.max(lastTime, ((BaseScheduleConflictBean) bean).getEndTimeLong());
                                idx++;
                            }
                            adapterDatalists.addAll(dayItems);
                        }

                        // The flat list mixes ScheduleTitleBean rows with lesson beans; the
                        // adapter's view types tell them apart.
                        mAdapter.setDatas(adapterDatalists, true);

                    }

                    // For each weekly lesson, works out its next date on or after today, builds
                    // its start and end times on that date, and adds it to that day's bucket
                    // unless the date is excluded.
                    private void scheduleCalc(ScheduleListBean schedListBean, ArrayMap<Integer, List<Object>> daysListsMap) {
                        for (ScheduleListBean.DataBean.ContinuousSchedulesBean bean : schedListBean.getData().getContinuous_schedules()) {
                            //求得数据设定的那周是哪几号，与当前这里比较得出最新的时间
                            Calendar calNow = Calendar.getInstance();
                            // Converts the lesson's weekday into the value passed to
                            // Calendar.DAY_OF_WEEK below.
                            int resultWeek = OtherUtils.getCalendarWeekToWeekData(bean.getWeekday());
                            Calendar calEnd = Calendar.getInstance();
                            calEnd.setFirstDayOfWeek(Calendar.MONDAY);
                            // Moves to the given weekday within the current Monday-first week,
                            // keeping the current time of day. This can land before today.
                            calEnd.set(Calendar.DAY_OF_WEEK, resultWeek);
                            long calNowLong = calNow.getTimeInMillis();
                            long calEndLong = calEnd.getTimeInMillis();
                            Calendar newCal = calEnd;
                            // Only a date strictly before today moves forward, so a lesson on
                            // today's weekday stays on today even if its time has passed.
                            if (OtherUtils.getYearMonthDayNumber(calNowLong) > OtherUtils.getYearMonthDayNumber(calEndLong)) {
                                newCal = calNow;
                                // The gap between the two weekday numbers is subtracted from a
                                // full week. With today numbered 4 and the lesson's day numbered
                                // 2, 7 - (4 - 2) = 5 days are added to today. newCal is calNow
                                // itself, which is safe because calNowLong was already read.
                                int currentDays = 7 - (OtherUtils.getWeekNumberToCalendarWeek(calNow) - OtherUtils.getWeekNumberToCalendarWeek(calEnd));
                                newCal.add(Calendar.DAY_OF_MONTH, currentDays);
                            }
                            // 获取年月日，求得当前日期
                            int year = newCal.get(Calendar.YEAR);
                            int month = newCal.get(Calendar.MONTH) + 1;
                            int day = newCal.get(Calendar.DAY_OF_MONTH);
                            // This date string is used both for the exclusion check and as the
                            // date part of the times parsed below.
                            String dataCalendarStr = Utils.onNumberToTwo(year) + "-" + Utils.onNumberToTwo(month) + "-" + Utils.onNumberToTwo(day);
                            List<String> excludeDates = bean.getExclude_dates();
                            // Only the next occurrence is considered, so an excluded date drops
                            // the lesson from this list entirely rather than moving it to the week
                            // after.
                            if (excludeDates != null && excludeDates.contains(dataCalendarStr)) {
                                continue;
                            }
                            //设置出开始结束时间
                            try {
                                // The pattern parses in the device's default time zone, and ":00"
                                // is appended so start_time and end_time are read as hours and
                                // minutes.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                bean.setStartTimeLong(formatter.parse(dataCalendarStr + " " + bean.getStart_time() + ":00").getTime());
                                bean.setEndTimeLong(formatter.parse(dataCalendarStr + " " + bean.getEnd_time() + ":00").getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The day key comes from the same helper used for one-off lessons, so
                            // both kinds of lesson share one bucket per date.
                            Integer dayInt = OtherUtils.getYearMonthDayNumber(newCal.getTimeInMillis());
                            List<Object> lists = daysListsMap.get(dayInt);
                            if (lists == null) lists = new ArrayList<>();

                            lists.add(bean);
                            daysListsMap.put(dayInt, lists);
                        }
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        // On failure the spinner stops and the adapter switches to its error view.
                        mSmartRefreshLayout.finishRefresh();
                        mAdapter.showError(true);
                        return false;
                    }
                }));
    }

    /**
     * Runs on the main thread and reloads without first showing the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshScheduleListEvent msg) {
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in layoutResID.
        EventBus.getDefault().unregister(this);
    }
}
