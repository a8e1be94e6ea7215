/*
 * Lets the user pick a leave start and end date-time, each limited to the next seven days, plus an
 * optional remark, and hands them on to OffCenterAty. The activity creates a new entry when
 * started without data, or edits one when started with a schedule bean passed as JSON, whose times
 * and description prefill the form. Both pickers are built lazily and cached, and they share the
 * mStartTime and mEndTime fields. Picking a new start clears the end, so the end must be chosen
 * after the start. The activity registers itself with ActivityManager when its layout is requested
 * and removes itself in onDestroy.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.pickerview.builder.TimePickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnTimeSelectListener;
import cn.ralvotra.android.view.pickerview.view.TimePickerView;

import com.alibaba.fastjson.JSON;
import com.archeanx.lib.util.DateTime;
import com.archeanx.lib.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class OffCenterSelectTimeAty extends BaseAty {

    /**
     * Intent extra key for the JSON of the schedule being edited. If it is absent or empty, the
     * screen creates a new entry instead.
     */
    public static final String UPDATE_DATA = "update_data";

    @BindView(R.id.aocst_titlebar)
    XAppTitleBar titlebar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_content_remind)
    EditText etContentRemind;

    /**
     * Serializes the bean with fastjson so that initView can rebuild it from a plain string extra.
     */
    public static void start(Context context, ScheduleListBean.DataBean.RealtimeSchedulesBean rsBean) {
        Intent intent = new Intent(context, OffCenterSelectTimeAty.class);
        intent.putExtra(UPDATE_DATA, JSON.toJSONString(rsBean));
        context.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        // Registration happens here because layoutResID is called while the activity is being set
        // up. The matching removal is in onDestroy.
        ActivityManager.getInstance().addSpecificdActivity(this);
        return R.layout.activity_off_center_select_time;
    }

    /**
     * Set only in edit mode. submit checks it for null to choose between the create and update
     * overloads of OffCenterAty.start.
     */
    private ScheduleListBean.DataBean.RealtimeSchedulesBean mRealtimeSchedulesBean;

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String updateData = getIntent().getStringExtra(UPDATE_DATA);
        if (!TextUtils.isEmpty(updateData)) {
            // If parsing yields null, the screen stays in create mode with empty fields.
            mRealtimeSchedulesBean = JSON.parseObject(updateData, ScheduleListBean.DataBean.RealtimeSchedulesBean.class);
            if (mRealtimeSchedulesBean != null) {
                titlebar.setTitleTxt("修改请假");
                // The bean holds seconds, so they are scaled to milliseconds. The long literal
                // keeps the product in long arithmetic, for example 1600000000 becomes
                // 1600000000000 ms without int overflow.
                mStartTime = new Date(mRealtimeSchedulesBean.getStart_datetime() * 1000L);
                mEndTime = new Date(mRealtimeSchedulesBean.getEnd_datetime() * 1000L);
                etContentRemind.setText(mRealtimeSchedulesBean.getDescription());
                tvStartTime.setText(DateTime.formatDate(mStartTime, "yyyy-MM-dd HH:mm"));
                tvEndTime.setText(DateTime.formatDate(mEndTime, "yyyy-MM-dd HH:mm"));
            }
        }
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.tv_take_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                onSelectStartTime();
                break;
            case R.id.ll_end_time:
                onSelectEndTime();
                break;
            case R.id.tv_take_off:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The selected times, null until chosen or prefilled. submit refuses to proceed while either
     * one is null.
     */
    private Date mStartTime = null;
    private Date mEndTime = null;
    /**
     * Cached pickers, reused while their time is set so that reopening keeps the same picker.
     */
    private TimePickerView mStartPickerView;
    private TimePickerView mEndPickerView;

    /**
     * Builds a new picker when no start is chosen yet or none exists. In edit mode mStartTime is
     * prefilled but the picker is null, so the first open builds one positioned on the prefilled
     * time. The selectable range runs from now to seven days ahead.
     */
    private void onSelectStartTime() {
        if (mStartTime == null || mStartPickerView == null) {
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DAY_OF_MONTH, +7);
            Calendar selectedDate = Calendar.getInstance();
            if (mStartTime != null) {
                selectedDate.setTimeInMillis(mStartTime.getTime());
            }
            mStartPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Choosing a start invalidates the end. Nulling mEndTime also forces
                    // onSelectEndTime to rebuild its picker, so that picker uses the new start as
                    // its minimum.
                    mStartTime = date;
                    tvStartTime.setText(DateTime.formatDate(date, "yyyy-MM-dd HH:mm"));
                    tvEndTime.setText("");
                    mEndTime = null;
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setContentTextSize(20)
                    .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .setRangDate(Calendar.getInstance(), endDate)
                    .setDate(selectedDate)
                    .build();
        }
        mStartPickerView.show();
    }

    private void onSelectEndTime() {
        // Rebuilt whenever no end is set, so the minimum tracks the current start. The minimum is
        // the start time, or now if no start has been picked yet.
        if (mEndTime == null || mEndPickerView == null) {
            Calendar minDate = Calendar.getInstance();
            if (mStartTime != null) {
                minDate.setTime(mStartTime);
            }
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DAY_OF_MONTH, +7);
            Calendar selectedDate = Calendar.getInstance();
            if (mEndTime != null) {
                selectedDate.setTimeInMillis(mEndTime.getTime());
            }
            mEndPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The end must be at least 300000 ms (five minutes) after the start. For
                    // example, with a start of 10:00 an end of 10:04 is rejected with a toast and
                    // the old end is kept, while exactly 10:05 passes because the check is
                    // strictly greater-than.
                    if (mStartTime != null && (mStartTime.getTime() + TimeUnit.SECONDS.toMillis(5 * 60)) > date.getTime()) {
                        ToastUtil.show("截止时间需要大于开始时间至少5分钟!");
                        return;
                    }
                    mEndTime = date;
                    tvEndTime.setText(DateTime.formatDate(date, "yyyy-MM-dd HH:mm"));
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setContentTextSize(20)
                    .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .setRangDate(minDate, endDate)
                    .setDate(selectedDate)
                    .build();
        }
        mEndPickerView.show();
    }

    /**
     * Checks the start first and then the end, showing a toast and stopping at the first missing
     * one. The times are passed as epoch milliseconds and the remark is trimmed. Edit mode also
     * passes the object id of the original entry.
     */
    private void submit() {
        if (mStartTime == null) {
            ToastUtil.show("请选择开始时间");
            return;
        }
        if (mEndTime == null) {
            ToastUtil.show("请选择结束时间");
            return;
        }
        if (mRealtimeSchedulesBean == null) {
            OffCenterAty.start(this, mStartTime.getTime(), mEndTime.getTime(), etContentRemind.getText().toString().trim());
        } else {
            OffCenterAty.start(this, mRealtimeSchedulesBean.getObject_id(), mStartTime.getTime(), mEndTime.getTime(), etContentRemind.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeSpecificdActivity(this);
    }
}
