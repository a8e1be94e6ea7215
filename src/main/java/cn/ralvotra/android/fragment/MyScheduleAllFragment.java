/*
 * Shows a day-grouped schedule list and narrows it by time range, option filters and student. Each
 * filter is picked in another activity and comes back through onActivityResult, which only updates
 * the filter fields and label. requestData then rebuilds the whole request from those fields. The
 * callback groups realtime schedules by day key, and also weekly continuous ones when include_self
 * was true. It sorts each day by start, flags overlaps and hands title rows plus items to
 * MyScheduleAdp. EventBus registration happens in layoutResID and is undone in onDestroy.
 */
package cn.ralvotra.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.activity.CourseDetailsAty;
import cn.ralvotra.android.activity.MainSelectOptionAty;
import cn.ralvotra.android.activity.MainSelectTimeAty;
import cn.ralvotra.android.activity.MyStudentsAty;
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
import cn.ralvotra.android.view.adapter.XRvPureAdapter;
import cn.ralvotra.android.view.adapter.divider.XRvVerDivider;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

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

/**
 * 全部日程页面
 */
public class MyScheduleAllFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Distinct request codes let onActivityResult tell which of the three pickers answered.
     */
    public static final int REQUEST_OPTION_CODE = 222;
    public static final int REQUEST_STUDENT_CODE = 333;
    public static final int REQUEST_TIME_CODE = 111;

    private TextView mTimeTv;
    private TextView mScreenTv;
    private TextView mStudentTv;
    RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Index -1 with start and end 0 is the state before any time pick. All three are handed to
     * MainSelectTimeAty and replaced together from its result. Start and end go into the request
     * unchanged.
     */
    private int mTimeSelectIndex = -1;
    private int mTimeSelectStartTime = 0;
    private int mTimeSelectEndTime = 0;

    private MyScheduleAdp mAdapter;
    /**
     * Filter options from the latest successful response. It is null until then, and the screen
     * button does nothing while it is null.
     */
    private ScheduleListBean.DataBean.ConditionsBean mConditionsBean;
    private String mSelectOptionJson;// 筛选选项json
    private boolean isTrial = false;// 是否只查询体验课
    /**
     * These final lists are cleared and refilled on each option result. An empty list means that
     * filter is left out of the request.
     */
    private final List<String> mCourseLessionIds = new ArrayList<>();// 科目id
    private final List<Integer> mCourseLevelIds = new ArrayList<>();// 学段id
    private final List<Integer> mCourseStatusIds = new ArrayList<>();// 课程状态id

    /**
     * Copy of the include_self value sent by the latest requestData call. The response callback
     * reads this field, not the request, to decide whether continuous schedules are merged in.
     */
    private boolean isIncludeSelf = true;
    private String mStudentId;

    public static MyScheduleAllFragment newInstance() {
        Bundle args = new Bundle();
        MyScheduleAllFragment fragment = new MyScheduleAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshScheduleListEvent event) {
        requestData();// 刷新日程列表
    }

    @Override
    public int layoutResID() {
        // Subscribes when the base class asks for the layout. onDestroy unregisters, so these two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        return R.layout.fragment_my_schedule_all;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mScreenTv = (TextView) contentView.findViewById(R.id.fmsa_screen_tv);
        mTimeTv = (TextView) contentView.findViewById(R.id.fmsa_time_tv);
        mStudentTv = (TextView) contentView.findViewById(R.id.fmsa_student_tv);
        mSmartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.fmsa_srl);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.fmsa_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.addItemDecoration(new XRvVerDivider.Builder(getContext()).setLineWidthDp(10).setShowTopLine(true).build());

        // The adapter is created here, and the click handlers, the response callbacks and initData
        // all assume initView has run.
        mRecyclerView.setAdapter(mAdapter = new MyScheduleAdp());

        mAdapter.setOnItemClickListener(new XRvPureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only single-item and continuous-item rows react; any other row type falls
                // through both branches.
                if (mAdapter.getItemViewTypeToStatus(position) == MyScheduleAdp.ITEM_SINGLE_CONTENT) {
                    ScheduleListBean.DataBean.RealtimeSchedulesBean realtimeSchedulesBean = (ScheduleListBean.DataBean.RealtimeSchedulesBean) mAdapter.getItem(position);
                    // A realtime item with no package_id that is not a trial opens its own detail
                    // screen. Any other item opens CourseDetailsAty, with its object_id passed
                    // under the package_id key.
                    if (realtimeSchedulesBean.getPackage_id() == null && !realtimeSchedulesBean.isIs_trial()) {
                        ScheduleDetailsInfoAty.start(getContext(), realtimeSchedulesBean);
                    } else {
                        Intent intent = new Intent(getContext(), CourseDetailsAty.class);
                        intent.putExtra("package_id", realtimeSchedulesBean.getObject_id());
                        startActivity(intent);
                    }
                } else if (mAdapter.getItemViewTypeToStatus(position) == MyScheduleAdp.ITEM_MORE_CONTENT) {
                    ScheduleDetailsInfoAty.start(getContext(), (ScheduleListBean.DataBean.ContinuousSchedulesBean) mAdapter.getItem(position));
                }
            }
        });
        contentView.findViewById(R.id.fmsa_time_layout).setOnClickListener(this);
        contentView.findViewById(R.id.fmsa_screen_layout).setOnClickListener(this);
        contentView.findViewById(R.id.fmsa_student_layout).setOnClickListener(this);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mAdapter.showLoading(true);
                requestData();
            }
        });
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fmsa_student_layout:// 选择学生
                MyStudentsAty.startToMain(this, REQUEST_STUDENT_CODE);
                break;
            case R.id.fmsa_screen_layout:// 筛选
                // The option screen is started with conditions taken from a response, so this
                // button does nothing before the first success.
                if (mConditionsBean != null) {
                    MainSelectOptionAty.start(this, mConditionsBean, mSelectOptionJson, REQUEST_OPTION_CODE);
                }
                break;
            case R.id.fmsa_time_layout:// 时间选择
                MainSelectTimeAty.start(this, mTimeSelectIndex, mTimeSelectStartTime, mTimeSelectEndTime, REQUEST_TIME_CODE);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Runs once, when this thread's message queue next goes idle. Returning false removes the
        // handler, so later idle moments do not reload.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                mAdapter.showLoading(true);
                requestData();// 日程信息

                return false;
            }
        });
    }

    /**
     * 获取日程列表
     */
    private void requestData() {
        // A fresh body is built from the filter fields on every call, so nothing from earlier
        // requests carries over.
        XHttpBodyHelper helper = new XHttpBodyHelper();
        // Both values stay 0 until a time range is picked, and 0 is then sent as is.
        helper.addParam("start_datetime", mTimeSelectStartTime);// 查询开始时间
        helper.addParam("end_datetime", mTimeSelectEndTime);// 查询结束时间
        helper.addParam("is_current", false);// false=全部课程, true=当前课程
        helper.addParam("is_trial", isTrial);// false不是体验课, true是体验课

        boolean include_self = !isTrial;// 只有选择全部的时候才显示日程表, 如果有其他筛选条件都不显示日程表

        if (mCourseLessionIds.size() > 0) {// 只有在搜索科目时请求科目ids
            helper.addParam("lession_id", mCourseLessionIds);
            include_self = false;// 有其他筛选条件时不显示日程表
        }
        if (mCourseLevelIds.size() > 0) {
            helper.addParam("lv", mCourseLevelIds);
            include_self = false;// 有其他筛选条件时不显示日程表
        }
        if (mCourseStatusIds.size() > 0) {
            helper.addParam("status", mCourseStatusIds);
            include_self = false;// 有其他筛选条件时不显示日程表
        }

        if (!TextUtils.isEmpty(mStudentId)) {// 是否在查询学生
            helper.addParam("student_id", mStudentId);
            include_self = false;// 有其他筛选条件时不显示日程表
        }

        // Example: with isTrial false, empty lists and no student, include_self is sent as true.
        // Adding level id 3 makes it false, and the callback then leaves out continuous schedules.
        this.isIncludeSelf = include_self;
        helper.addParam("include_self", include_self);// 是否包含个人课程(日程表)

        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().studentLessionsSearch(helper.build()))
                .subscribe(new Consumer<ScheduleListBean>() {
                    @Override
                    public void accept(ScheduleListBean scheduleListBean) {
                        mSmartRefreshLayout.finishRefresh();

                        mConditionsBean = scheduleListBean.getData().getConditions();

                        // android.util.ArrayMap keeps entries ordered by key hash, and an
                        // Integer's hash is its value. So the days come out in ascending key order
                        // in the loop below.
                        final ArrayMap<Integer, List<BaseScheduleConflictBean>> adapterDatas = new ArrayMap<>();

                        for (ScheduleListBean.DataBean.RealtimeSchedulesBean myItem : scheduleListBean.getData().getRealtime_schedules()) {// 全部课程(日程表)

                            // Scaling by 1000 puts response values on the same millisecond scale
                            // as the Calendar and SimpleDateFormat values used for continuous
                            // items. The 1000L forces long arithmetic.
                            myItem.setStartTimeLong(myItem.getStart_datetime() * 1000L);
                            myItem.setEndTimeLong(myItem.getEnd_datetime() * 1000L);

                            // Only the start picks the day, so an item running past midnight stays
                            // under its start day's key.
                            int mapKey = OtherUtils.getYearMonthDayNumber(myItem.getStart_datetime() * 1000L);
                            List<BaseScheduleConflictBean> listDatas = adapterDatas.get(mapKey);
                            if (listDatas == null) listDatas = new ArrayList<>();
                            listDatas.add(myItem);
                            adapterDatas.put(mapKey, listDatas);
                        }

                        if (isIncludeSelf) {// 个人课程(作息时间表)
                            for (ScheduleListBean.DataBean.ContinuousSchedulesBean selfItem : scheduleListBean.getData().getContinuous_schedules()) {

                                // A weekly item is placed on its next occurrence. That is this
                                // Monday-first week's matching weekday if it has not passed,
                                // otherwise the same weekday next week.
                                Calendar thisWeekDay = Calendar.getInstance();
                                // Converts the item's weekday into the value set as DAY_OF_WEEK
                                // below.
                                int weekNumber = OtherUtils.getCalendarWeekToWeekData(selfItem.getWeekday());
                                Calendar thisWeekDataCal = Calendar.getInstance();
                                // Monday must be set as the first day before DAY_OF_WEEK is set.
                                // Then Calendar.SUNDAY resolves to the end of the current week
                                // instead of the Sunday just passed.
                                thisWeekDataCal.setFirstDayOfWeek(Calendar.MONDAY);
                                thisWeekDataCal.set(Calendar.DAY_OF_WEEK, weekNumber);

                                // 当前键数字
                                int currentKey = OtherUtils.getYearMonthDayNumber(thisWeekDay.getTimeInMillis());
                                // 作息表本周时间键数字
                                int thisWeekKey = OtherUtils.getYearMonthDayNumber(thisWeekDataCal.getTimeInMillis());

                                if (currentKey > thisWeekKey) {// 本周的作息表日已过, 取下周的同一天
                                    int thisWeek = OtherUtils.getWeekNumberToCalendarWeek(thisWeekDay);
                                    int thisWeekData = OtherUtils.getWeekNumberToCalendarWeek(thisWeekDataCal);
                                    // Example: week numbers 5 for today and 2 for the item move
                                    // thisWeekDay 7 - (5 - 2) = 4 days ahead of today.
                                    thisWeekDay.add(Calendar.DATE, 7 - (thisWeek - thisWeekData));
                                } else {// 本周的作息表日未过, 直接使用
                                    // Equal keys also land here, so an item for today stays on
                                    // today even after its time has passed.
                                    thisWeekDay = thisWeekDataCal;
                                }

                                // This string is both the lookup value for exclude_dates and the
                                // date part of the parse input, so it must match both formats.
                                String excludeDate = Utils.onNumberToTwo(thisWeekDay.get(Calendar.YEAR)) + "-" + Utils.onNumberToTwo(thisWeekDay.get(Calendar.MONTH) + 1) + "-" + Utils.onNumberToTwo(thisWeekDay.get(Calendar.DAY_OF_MONTH));

                                List<String> excludesList = selfItem.getExclude_dates();
                                // An excluded day is skipped, and no later occurrence is tried
                                // instead.
                                if (excludesList != null && excludesList.contains(excludeDate)) {// 说明此天是例外, 不予显示

                                } else {// 合法的展示
                                    try {
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                        // ":00" is appended to start_time and end_time, so a value
                                        // like 08:30 fills the HH:mm:ss part of the pattern.
                                        selfItem.setStartTimeLong(simpleDateFormat.parse(excludeDate + " " + selfItem.getStart_time() + ":00").getTime());
                                        selfItem.setEndTimeLong(simpleDateFormat.parse(excludeDate + " " + selfItem.getEnd_time() + ":00").getTime());
                                    } catch (Exception e) {
                                        // On a parse error the exception is only printed. The item
                                        // is still added below, and any time that was not parsed
                                        // keeps its old value.
                                        e.printStackTrace();
                                    }

                                    int mapKey = OtherUtils.getYearMonthDayNumber(thisWeekDay.getTimeInMillis());
                                    List<BaseScheduleConflictBean> listDatas = adapterDatas.get(mapKey);
                                    if (listDatas == null) listDatas = new ArrayList<>();
                                    listDatas.add(selfItem);
                                    adapterDatas.put(mapKey, listDatas);
                                }
                            }
                        }

                        // Each day becomes one ScheduleTitleBean row followed by that day's items.
                        final List<Object> outList = new ArrayList<>();
                        for (Integer key : adapterDatas.keySet()) {
                            Log.e("adapterDatalists_key", key.toString());
                            outList.add(new MyScheduleAdp.ScheduleTitleBean(key));

                            List<BaseScheduleConflictBean> listDatas = adapterDatas.get(key);
                            if (listDatas != null) {
                                // 排序:从早到晚的顺序, 冲突检测
                                Collections.sort(listDatas, new Comparator<Object>() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        return Long.compare(((BaseScheduleConflictBean) o1).getStartTimeLong(), ((BaseScheduleConflictBean) o2).getStartTimeLong());
                                    }
                                });
                                // 0 means no end has been seen yet. This stops the first item, at
                                // index 0, from reaching li - 1.
                                long nextCompareTime = 0;


                                int li = 0;
                                for (BaseScheduleConflictBean listBean : listDatas) {
                                    // Example with A 9:00-11:00, B 10:00-10:30 and C 10:45-12:00.
                                    // At B the latest end, 11:00, is after 10:00, so B and A are
                                    // flagged. At C, 11:00 is still after 10:45, so C and its
                                    // neighbour B are flagged. Only the previous item is marked,
                                    // not necessarily the one whose end caused the overlap.
                                    if (nextCompareTime > listBean.getStartTimeLong() && nextCompareTime > 0) {// 表示冲突了
                                        listBean.setConflict(true);
                                        // This can turn back on a flag that the else branch reset
                                        // for the previous item.
                                        listDatas.get(li - 1).setConflict(true);
                                    } else listBean.setConflict(false);

                                    // The latest end seen so far is compared with the next item.
                                    nextCompareTime = Math.max(nextCompareTime, listBean.getEndTimeLong());// 下一个对比时间, 与此条时间冲突检测
                                    li++;
                                }

                                outList.addAll(listDatas);
                            }
                        }

                        mAdapter.setDatas(outList, true);
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable error) {
                        // On failure the pull-to-refresh stops and the list switches to its empty
                        // state.
                        mSmartRefreshLayout.finishRefresh();
                        mAdapter.showEmpty(true);
                        return false;
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a null intent leaves every filter unchanged and does not reload.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_TIME_CODE) {// 时间选择
                mTimeSelectIndex = data.getIntExtra("response_select_index", -1);
                mTimeSelectStartTime = data.getIntExtra("response_select_start_time", 0);
                mTimeSelectEndTime = data.getIntExtra("response_select_end_time", 0);

                String methodName = data.getStringExtra("response_select_name");
                if (TextUtils.isEmpty(methodName)) methodName = "时间范围";

                mTimeTv.setText(methodName);

                mAdapter.showLoading(true);
                requestData();// 加载日程列表
            } else if (requestCode == REQUEST_OPTION_CODE) {// 筛选
                mSelectOptionJson = data.getStringExtra("response_select_data");
                String subjectsJson = data.getStringExtra("response_select_lession_id");
                String levelJson = data.getStringExtra("response_select_level_id");
                String statusJson = data.getStringExtra("response_select_status_id");
                String name = data.getStringExtra("response_select_name");
                if (TextUtils.isEmpty(name)) name = "筛选";

                mScreenTv.setText(name);

                // Cleared before parsing, so filters dropped in the picker are no longer sent.
                mCourseLessionIds.clear();
                mCourseLevelIds.clear();
                mCourseStatusIds.clear();

                // 查询是否是体验课
                isTrial = true;
                if (!TextUtils.isEmpty(subjectsJson)) {
                    List<String> subjectIds = JSON.parseArray(subjectsJson, String.class);
                    isTrial = false;// 如果选择的筛选有其他的筛选, 那么都不查询体验课
                    if (subjectIds != null && subjectIds.size() > 0) {
                        if (subjectIds.contains("体验课")) {
                            isTrial = true;

                            // Removed so that this entry is not sent as a lession_id.
                            subjectIds.remove("体验课");
                        }
                        mCourseLessionIds.addAll(subjectIds);
                    }
                }
                if (!TextUtils.isEmpty(levelJson)) {
                    List<Integer> ids = JSON.parseArray(levelJson, Integer.class);
                    if (ids != null && ids.size() > 0) {
                        mCourseLevelIds.addAll(ids);
                    }
                }
                if (!TextUtils.isEmpty(statusJson)) {
                    List<Integer> ids = JSON.parseArray(statusJson, Integer.class);
                    if (ids != null && ids.size() > 0) {
                        mCourseStatusIds.addAll(ids);
                    }
                }
                mAdapter.showLoading(true);
                requestData();// 加载日程列表
            } else if (requestCode == REQUEST_STUDENT_CODE) {// 选择学生
                // A null or empty id removes the student filter, because requestData checks it
                // with isEmpty.
                mStudentId = data.getStringExtra(MyStudentsAty.RESPONSE_STUDENT_ID);
                String name = data.getStringExtra(MyStudentsAty.RESPONSE_STUDENT_NAME);

                if (TextUtils.isEmpty(name)) {
                    mStudentTv.setText("学员");
                } else {
                    mStudentTv.setText(name);
                }
                mAdapter.showLoading(true);
                requestData();// 加载日程列表
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in layoutResID.
        EventBus.getDefault().unregister(this);
    }
}
