/*
 * Lets the user pick a time range for a calling fragment and returns it as an activity result.
 * start packs the earlier choice into the intent: an index plus start and end in Unix seconds.
 * initView reads that choice back and replays the matching click, so the same option shows as
 * selected. onViewClicked is the single handler. The presets (all, last 24 hours, this week, this
 * month) compute their range in seconds at once, while the custom option waits for two pickers to
 * fill mStartTime and mEndTime. Submit copies the state into result extras under the RESPONSE_*
 * keys and finishes.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.pickerview.builder.TimePickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnTimeSelectListener;
import cn.ralvotra.android.view.pickerview.view.TimePickerView;

import com.archeanx.lib.util.DateTime;
import com.archeanx.lib.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class MainSelectTimeAty extends BaseAty {


    @BindView(R.id.amst_titlebar)
    XAppTitleBar amstTitlebar;
    @BindView(R.id.amst_all)
    TextView amstAll;
    @BindView(R.id.amst_hour)
    TextView amstHour;
    @BindView(R.id.amst_week)
    TextView amstWeek;
    @BindView(R.id.amst_month)
    TextView amstMonth;
    @BindView(R.id.amst_option)
    TextView amstOption;
    @BindView(R.id.amst_start_time_date_content)
    TextView amstStartTimeDateContent;
    @BindView(R.id.amst_start_icon)
    ImageView amstStartIcon;
    @BindView(R.id.amst_end_time_date_content)
    TextView amstEndTimeDateContent;
    @BindView(R.id.amst_end_icon)
    ImageView amstEndIcon;
    @BindView(R.id.amst_submit)
    TextView amstSubmit;

    /**
     * The option view now shown as selected. Comparing against it turns a repeated click on the
     * same option into a no-op, so a chosen range is not recomputed or reset.
     */
    private View mOldSelectView = null;
    //时间选择器
    private TimePickerView mStartPickerView, mEndPickerView;
    /**
     * Dates chosen in the pickers for the custom range; they are read only on submit when
     * mSelectIndex is 4.
     */
    private Date mStartTime = null, mEndTime = null;
    /**
     * Range bounds in Unix seconds as sent back to the caller; the all and custom options set both
     * to 0 until submit.
     */
    private int mSelectStartTime = 0, mSelectEndTime = 0;
    /**
     * 0 all, 1 last 24 hours, 2 this week, 3 this month, 4 custom; -1 means nothing chosen yet and
     * is returned as is if the user submits without choosing.
     */
    private int mSelectIndex = -1;
    private String mSelectName = "";

    /**
     * Extra keys shared by the request built in start and the result built on submit;
     * RESPONSE_SELECT_NAME is written only in the result.
     */
    public static final String RESPONSE_SELECT_INDEX="response_select_index";
    public static final String RESPONSE_SELECT_START_TIME="response_select_start_time";
    public static final String RESPONSE_SELECT_END_TIME="response_select_end_time";
    public static final String RESPONSE_SELECT_NAME="response_select_name";
    /**
     * Times are Unix seconds; the result comes back to the fragment under requestCode.
     */
    public static void start(Fragment fragment,int index,int startTime,int endTime,int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MainSelectTimeAty.class);
        intent.putExtra(RESPONSE_SELECT_INDEX,index);
        intent.putExtra(RESPONSE_SELECT_START_TIME,startTime);
        intent.putExtra(RESPONSE_SELECT_END_TIME,endTime);
        fragment.startActivityForResult(intent, requestCode);
    }
    @Override
    public int layoutResID() {
        return R.layout.activity_main_select_time;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before the title bar listener and the replayed clicks below, since
        // both use bound fields.
        ButterKnife.bind(this);

        amstTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The -1 default stands for a caller with no earlier choice, which leaves every option
        // unselected.
        mSelectIndex = getIntent().getIntExtra(RESPONSE_SELECT_INDEX,-1);
        mSelectStartTime = getIntent().getIntExtra(RESPONSE_SELECT_START_TIME,0);
        mSelectEndTime = getIntent().getIntExtra(RESPONSE_SELECT_END_TIME,0);
        switch (mSelectIndex) {
            case 0://all

                onViewClicked(amstAll);
                break;
            case 1://24 hours
                onViewClicked(amstHour);
                break;
            case 2://week
                onViewClicked(amstWeek);
                break;
            case 3://month
                onViewClicked(amstMonth);
                break;
            case 4://选择时间
                // Restore the dates before the replayed click. That click resets mSelectStartTime
                // and mSelectEndTime to 0, but submit rebuilds them from mStartTime and mEndTime.
                // For example, 1700000000 seconds becomes a Date at 1700000000000 ms.
                mStartTime = new Date(mSelectStartTime*1000L);
                mEndTime = new Date(mSelectEndTime*1000L);
                amstStartTimeDateContent.setText(DateTime.timeStampToTime(mSelectStartTime * 1000L, "yyyy-MM-dd HH:mm"));
                amstEndTimeDateContent.setText(DateTime.timeStampToTime(mSelectEndTime * 1000L, "yyyy-MM-dd HH:mm"));
                onViewClicked(amstOption);
                break;
            case -1://没选择过 不处理
                break;
        }

    }

    /**
     * Handles real clicks and also the direct calls from initView and the date rows. Each preset
     * case clears the old view's selected state first, so only one option stays highlighted.
     */
    @OnClick({R.id.amst_all, R.id.amst_hour, R.id.amst_week, R.id.amst_month, R.id.amst_option, R.id.amst_start_time_view, R.id.amst_end_time_view, R.id.amst_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amst_all:
                if (mOldSelectView != view) {
                    if (mOldSelectView != null) {
                        mOldSelectView.setSelected(false);
                    }
                    mSelectIndex = 0;
                    mSelectStartTime = 0;
                    mSelectEndTime = 0;
                    view.setSelected(true);
                    mOldSelectView = view;
                    mSelectName="时间范围";
                }
                break;
            case R.id.amst_hour:
                if (mOldSelectView != view) {
                    if (mOldSelectView != null) {
                        mOldSelectView.setSelected(false);
                    }
                    mSelectIndex = 1;
                    // Now in seconds since the epoch; the range is the 86400 seconds before it.
                    // For example, now = 1000000 gives a start of 913600.
                    Long endTime = System.currentTimeMillis()/1000;
                    mSelectEndTime = endTime.intValue();
                    mSelectStartTime = mSelectEndTime-60*60*24;
                    view.setSelected(true);
                    mOldSelectView = view;
                    mSelectName="近24小时";
                }
                break;
            case R.id.amst_week:
                if (mOldSelectView != view) {
                    if (mOldSelectView != null) {
                        mOldSelectView.setSelected(false);
                    }
                    mSelectIndex = 2;

                    // Truncate today to 00:00:00.000 in the default time zone before moving to
                    // Monday, so the week starts at midnight.
                    Calendar nowCal = Calendar.getInstance();
                    nowCal.set(Calendar.HOUR_OF_DAY, 0);
                    nowCal.clear(Calendar.MINUTE);
                    nowCal.clear(Calendar.SECOND);
                    nowCal.clear(Calendar.MILLISECOND);
                    //定位到本周周一（一周从周一开始，周日也算在本周）
                    nowCal.setFirstDayOfWeek(Calendar.MONDAY);
                    nowCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                    mSelectStartTime = Long.valueOf(nowCal.getTimeInMillis()/1000).intValue();
                    // 7 days = 604800 seconds, so the end is the last second of Sunday.
                    mSelectEndTime = mSelectStartTime+60*60*24*7-1;
                    view.setSelected(true);
                    mOldSelectView = view;
                    mSelectName="本周";
                }
                break;
            case R.id.amst_month:
                if (mOldSelectView != view) {
                    if (mOldSelectView != null) {
                        mOldSelectView.setSelected(false);
                    }
                    mSelectIndex = 3;

                    // Same midnight truncation as the week case, then the calendar is moved to the
                    // 1st of this month.
                    java.util.Calendar objCalendarFirst = Calendar.getInstance();
                    objCalendarFirst.set(Calendar.HOUR_OF_DAY, 0);
                    objCalendarFirst.clear(Calendar.MINUTE);
                    objCalendarFirst.clear(Calendar.SECOND);
                    objCalendarFirst.clear(Calendar.MILLISECOND);

                    objCalendarFirst.set(Calendar.DAY_OF_MONTH, 1);
                    // The clone keeps the 00:00 time of the 1st, so the start of next month also
                    // lands on midnight.
                    java.util.Calendar objCalendarLast = (Calendar) objCalendarFirst.clone();
                    objCalendarLast.set(Calendar.YEAR, objCalendarFirst.get(Calendar.YEAR));
                    // On December, MONTH+1 is 12, and the lenient Calendar rolls it into January
                    // of the next year. objCalendarLast is 00:00 of that first day.
                    objCalendarLast.set(Calendar.MONTH, objCalendarFirst.get(Calendar.MONTH)+1);
                    objCalendarLast.set(Calendar.DAY_OF_MONTH, objCalendarFirst.get(Calendar.DAY_OF_MONTH));

                    mSelectStartTime = Long.valueOf(objCalendarFirst.getTimeInMillis()/1000).intValue();
                    // One second before the first of next month. For example, a May 1 start gives
                    // a May 31 23:59:59 end.
                    mSelectEndTime = Long.valueOf(objCalendarLast.getTimeInMillis()/1000).intValue()-1;
                    view.setSelected(true);
                    mOldSelectView = view;
                    mSelectName="本月";
                }
                break;
            case R.id.amst_option:
                if (mOldSelectView != view) {
                    if (mOldSelectView != null) {
                        mOldSelectView.setSelected(false);
                    }
                    mSelectIndex = 4;
                    mSelectStartTime = 0;
                    mSelectEndTime = 0;
                    view.setSelected(true);
                    mOldSelectView = view;
                    mSelectName="日期范围";
                }
                break;

            // Switches to the custom option first, so picking a date also highlights it; if custom
            // is already selected, nothing is reset.
            case R.id.amst_start_time_view:
                //选择开始时间
                onViewClicked(amstOption);
                onSelectStartTime();
                break;
            case R.id.amst_end_time_view:
                //选择结束时间
                onViewClicked(amstOption);
                onSelectEndTime();
                break;
            case R.id.amst_submit:
                // Only the custom option keeps its range in Date fields; the presets already hold
                // seconds in mSelectStartTime and mSelectEndTime.
                if (mSelectIndex==4) {
                    //选择日期范围
                    if (mStartTime == null || mEndTime == null) {
                        // Returning here keeps the screen open so the user can finish picking both
                        // dates.
                        ToastUtil.show("请选择日期范围");
                        return;
                    }
                    mSelectStartTime = Long.valueOf(mStartTime.getTime()/1000).intValue();
                    mSelectEndTime = Long.valueOf(mEndTime.getTime()/1000).intValue();
                }

                // The presets send a fixed label as the name. With nothing chosen, the result
                // carries index -1, bounds of 0 and an empty name.
                Intent intent = new Intent();
                intent.putExtra(RESPONSE_SELECT_INDEX,mSelectIndex);
                intent.putExtra(RESPONSE_SELECT_START_TIME,mSelectStartTime);
                intent.putExtra(RESPONSE_SELECT_END_TIME,mSelectEndTime);
                intent.putExtra(RESPONSE_SELECT_NAME,mSelectName);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }


    /**
     * The start picker is built on first use and reused afterwards, so later openings keep its
     * earlier position.
     */
    private void onSelectStartTime() {
        if (mStartPickerView == null) {
            mStartPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // A new start invalidates any chosen end, so the end is cleared. Because
                    // mEndTime is now null, the end picker is rebuilt with the new lower bound the
                    // next time it opens.
                    mStartTime = date;
                    mEndTime=null;
                    mSelectEndTime=0;
                    amstStartTimeDateContent.setText(DateTime.formatDate(date, "yyyy-MM-dd HH:mm"));
                    amstEndTimeDateContent.setText("");
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setContentTextSize(20)
                    .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))//确定按钮文字颜色
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))//取消按钮文字颜色
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
        }
        mStartPickerView.show();
    }

    private void onSelectEndTime() {
        // The end picker is rebuilt whenever no end is chosen, so its range starts at the current
        // start time. Once an end exists, the earlier picker is kept.
        if (mEndTime == null || mEndPickerView == null) {
            Calendar selectedDate = Calendar.getInstance();
            if (mStartTime != null) {
                selectedDate.setTime(mStartTime);
            }

            mEndPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Rejects an end equal to or before the start and keeps the previous end; with
                    // no start, any date is accepted.
                    if (mStartTime != null && mStartTime.getTime() >= date.getTime()) {
                        ToastUtil.show("截止时间需要大于开始时间!");
                    } else {
                        mEndTime = date;
                        amstEndTimeDateContent.setText(DateTime.formatDate(date, "yyyy-MM-dd HH:mm"));
                    }
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setContentTextSize(20)
                    .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))//确定按钮文字颜色
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))//取消按钮文字颜色
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .setRangDate(mStartTime == null ? null : selectedDate, null)
                    .build();
        }
        mEndPickerView.show();
    }
}
