/*
 * Lets the user pick a start and an end time for one weekday and returns both to the calling
 * screen. The caller launches the screen with start(), which passes a week id that is echoed back
 * in the result. Tapping the start row opens a two-wheel picker of hours 0–23 and minutes in
 * 5-minute steps. Picking a start clears any chosen end, and the end picker offers only times at
 * least 45 minutes after the start. Submit requires both labels to be filled, puts both times and
 * the week id into the result intent and finishes.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.pickerview.builder.OptionsPickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnOptionsSelectListener;
import cn.ralvotra.android.view.pickerview.view.OptionsPickerView;

import com.archeanx.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择
 */

public class SettingTimeAty extends BaseAty implements View.OnClickListener {

    /**
     * Intent extra holding the week id from start(); onClick reads it back and returns it under
     * RESPONSE_WEEK_ID.
     */
    static final String WEEK_ID = "week_id";
    /**
     * Keys of the result extras; both time extras hold the hour and minute joined by a colon, each
     * part formatted by Utils.onNumberToTwo.
     */
    public static final String RESPONSE_WEEK_ID = "response_week_id";
    public static final String RESPONSE_START_TIME = "response_start_time";
    public static final String RESPONSE_END_TIME = "response_end_time";
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ast_submit)
    TextView astSubmit;

    //选项选中的位置
    private int mStartTimeHour = 0;
    /**
     * The *Index fields are wheel positions and the others are the picked values. For the start
     * picker the hour index equals the hour and the minute index is minute / 5. The end hour list
     * starts at a later hour, so there index and value differ.
     */
    private int mStartTimeHourIndex = 0;
    private int mStartTimeMinute = 0;
    private int mStartTimeMinuteIndex = 0;
    /**
     * All four end fields are reset to 0 whenever a new start is picked. onSelectEndTime reads an
     * index pair of 0,0 as "no end chosen yet".
     */
    private int mEndTimeHour = 0;
    private int mEndTimeHourIndex = 0;
    private int mEndTimeMinute = 0;
    private int mEndTimeMinuteIndex = 0;


    /**
     * weekId comes back unchanged in RESPONSE_WEEK_ID, and requestCode lets the caller tell this
     * result apart.
     */
    public static void start(Activity act, int weekId, int requestCode) {
        Intent intent = new Intent(act, SettingTimeAty.class);
        intent.putExtra(WEEK_ID, weekId);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_setting_time;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before titleBar or the other bound views are used below.
        ButterKnife.bind(this);
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The two row containers are not bound fields, so they are looked up directly and routed
        // to onClick.
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);
        astSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_start_time) {
            onSelectStartTime();
        } else if (v.getId() == R.id.ll_end_time) {
            onSelectEndTime();
        } else if (v.getId() == R.id.ast_submit) {
            // Whether a time was chosen is judged from the labels, not the int fields, because
            // those default to 0, which is a valid 00:00.
            String startTime = tvStartTime.getText().toString().trim();
            String endTime = tvEndTime.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.show("请选择结束时间");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(RESPONSE_START_TIME, Utils.onNumberToTwo(mStartTimeHour)+":"+Utils.onNumberToTwo(mStartTimeMinute));
            intent.putExtra(RESPONSE_END_TIME, Utils.onNumberToTwo(mEndTimeHour)+":"+Utils.onNumberToTwo(mEndTimeMinute));
            // Yields -1 if the screen was started without WEEK_ID.
            intent.putExtra(RESPONSE_WEEK_ID, getIntent().getIntExtra(WEEK_ID,-1));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 选择开始时间
     */
    private void onSelectStartTime() {
        final List<Integer> hourOptionsItems = new ArrayList<>();
        final List<Integer> minuteOptionsItems = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hourOptionsItems.add(i);
        }
        // Twelve minute options, 0 to 55 in steps of 5, so wheel index i stands for minute i * 5.
        for (int i = 0; i <= 11; i++) {
            minuteOptionsItems.add(i * 5);
        }

        //选项选择器
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int hour, int minute, int options3, View v) {
                // The listener receives wheel positions, not values; the values are looked up in
                // the two lists.
                mStartTimeHourIndex = hour;
                mStartTimeMinuteIndex = minute;
                mStartTimeHour = hourOptionsItems.get(hour);
                mStartTimeMinute = minuteOptionsItems.get(minute);

                // Clears the end because it was checked against the old start. This also lets
                // onSelectEndTime recompute its default position.
                mEndTimeHour = 0;
                mEndTimeHourIndex = 0;
                mEndTimeMinute = 0;
                mEndTimeMinuteIndex = 0;

                tvStartTime.setText(Utils.onNumberToTwo(hourOptionsItems.get(hour)) + ":" + Utils.onNumberToTwo(minuteOptionsItems.get(minute)));
                tvEndTime.setText("");
            }
        })
                .setTitleText("开始时间选择")
                .setLabels("时", "分", null)
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setSelectOptions(mStartTimeHourIndex, mStartTimeMinuteIndex)
                .build();
        // The third list is null, so the picker shows only the hour and minute wheels.
        pvNoLinkOptions.setNPicker(hourOptionsItems, minuteOptionsItems, null);
        pvNoLinkOptions.show();
    }

    /**
     * 选择结束时间
     */
    private void onSelectEndTime() {
        // Earliest allowed end, in minutes since midnight. For a 09:30 start this is 570 + 45 =
        // 615, which is 10:15.
        int rStartTimeMinute = mStartTimeHour * 60 + mStartTimeMinute + 45;//结束的分钟数
        int rEndTimeHour;               //结束小时
        // 1435 is 23:55, the last slot the wheels can show. For a 23:30 start, 1410 + 45 = 1455 is
        // above it, so only hour 23 is offered.
        if (rStartTimeMinute > 23 * 60 + 55) {
            rEndTimeHour = 23;
        } else {
            // For 615 this gives hour 10.
            rEndTimeHour = rStartTimeMinute / 60;
        }
        final List<Integer> hourOptionsItems = new ArrayList<>();
        final List<Integer> minuteOptionsItems = new ArrayList<>();
        // Hour wheel index 0 here is rEndTimeHour, not hour 0.
        for (int i = rEndTimeHour; i <= 23; i++) {
            hourOptionsItems.add(i);
        }
        for (int i = 0; i <= 11; i++) {
            minuteOptionsItems.add(i * 5);
            // With no end chosen, the minute wheel is preselected at the earliest end. For 615,
            // 615 % 60 = 15 matches i = 3. Hour index 0 is already hour 10, so the wheel opens at
            // 10:15.
            if (mEndTimeHourIndex == 0 && mEndTimeMinuteIndex == 0 && i * 5 == rStartTimeMinute % 60) {
                mEndTimeMinuteIndex = i;
            }
        }

        //选项选择器
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int hour, int minute, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (hourOptionsItems.get(hour) * 60 + minuteOptionsItems.get(minute) >= rStartTimeMinute) {
                    mEndTimeHourIndex = hour;
                    mEndTimeMinuteIndex = minute;
                    mEndTimeHour = hourOptionsItems.get(hour);
                    mEndTimeMinute = minuteOptionsItems.get(minute);
                    tvEndTime.setText(Utils.onNumberToTwo(hourOptionsItems.get(hour)) + ":" + Utils.onNumberToTwo(minuteOptionsItems.get(minute)));
                } else {
                    ToastUtil.showLong("结束时间需要大于等于开始时间45分钟!");
                }
            }
        })
                .setTitleText("结束时间选择")
                .setLabels("小时", "分钟", null)
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setSelectOptions(mEndTimeHourIndex, mEndTimeMinuteIndex)
                .build();
        pvNoLinkOptions.setNPicker(hourOptionsItems, minuteOptionsItems, null);
        pvNoLinkOptions.show();
    }

}
