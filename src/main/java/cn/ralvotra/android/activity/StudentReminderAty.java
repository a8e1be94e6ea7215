/*
 * Collects a reminder for one student: the text typed in and a time picked from now up to one
 * month ahead. The picker writes the chosen time into tvDateTime as yyyy-MM-dd HH:mm, and
 * submitting parses that text back with the same pattern into seconds. The request carries the
 * student_id extra, the text and that time; on a status of 0 the response, stamped with the
 * student id, is saved through Preferences and the screen finishes with RESULT_OK, choosing the
 * result intent's class from the class_tag extra.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.StudentReminderBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.view.pickerview.builder.TimePickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnTimeSelectListener;
import cn.ralvotra.android.view.pickerview.view.TimePickerView;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 学员事项提醒
 */
public class StudentReminderAty extends BaseAty {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.et_content_remind)
    EditText etContentRemind;
    @BindView(R.id.chb_select_time)
    CheckBox chbSelectTime;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.rel_select_time)
    RelativeLayout relSelectTime;
    @BindView(R.id.ll_date_time)
    LinearLayout llDateTime;

    private TimePickerView pvTime;
    /**
     * Taken from the student_id intent extra; sent with the reminder and stored with the saved
     * response.
     */
    private String student_id;

    @Override
    public int layoutResID() {
        return R.layout.activity_student_reminder;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        tvTitle.setText("学员事项提醒");
        initDatePicker();
        student_id = getIntent().getStringExtra("student_id");
        // The placeholder 请选择 doubles as the no-time-chosen marker checked before submitting.
        tvDateTime.setText("请选择");
    }

    /**
     * Builds the picker once, so its range and starting value are fixed when the screen is set up.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        int   nowYear = calendar.get( Calendar.YEAR );
        int   nowMonth = calendar.get( Calendar.MONTH );
        int   nowDay = calendar.get( Calendar.DATE );
        int   hour = calendar.get( Calendar.HOUR_OF_DAY );
        int   minute = calendar.get( Calendar.MINUTE);

        // Calendar.set with these five fields leaves seconds at their current value.
        startDate.set(nowYear, nowMonth, nowDay, hour, minute);
        // range ends one month from now
        int year = nowYear;
        // Calendar months run 0 to 11, so adding one to December (11) gives 12, which wraps to
        // January (0) of the next year; other months keep the year.
        int month = nowMonth + 1;
        if (month > 11) {
            year = nowYear + 1;
            month = month - 12;
        }
        endDate.set(year, month, nowDay, hour, minute);

        // The six type flags and six labels follow the order year, month, day, hour, minute,
        // second; the last flag is false, matching the minute-level pattern used by getTime.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDateTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#734e68"))
                .setCancelColor(Color.parseColor("#455687"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Uses the same pattern as dateToStamp, so its output parses back without loss.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.img_back, R.id.ll_date_time, R.id.tv_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_date_time:
                pvTime.show(view);
                break;
            case R.id.tv_ensure:
                getStudentLessionsRemind();
                break;
            default:
                break;
        }
    }

    /**
     * Validates before sending: an empty trimmed text or the untouched placeholder shows a toast
     * and stops.
     */
    private void getStudentLessionsRemind() {
        String content = etContentRemind.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入提醒内容");
            return;
        }
        String time = tvDateTime.getText().toString().trim();
        if (time.equals("请选择")) {
            ToastUtil.show("请设置提醒时间");
            return;
        }
        XHttpBodyHelper body = new XHttpBodyHelper()
                .addParam("student_id", student_id)
                .addParam("remark", content)
                .addParam("remind_time", dateToStamp(time));
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getStudentLessionsRemind(body.build()))
                .subscribe(new Consumer<StudentReminderBean>() {
                    @Override
                    public void accept(StudentReminderBean bean) throws Exception {
                        // Only status 0 saves and closes; any other status leaves the screen open
                        // with no message.
                        if (bean.getData().getStatus() == 0) {
                            // The student id is written into the response before saving so the
                            // stored reminder records which student it belongs to.
                            bean.getData().setStudent_id(student_id);
                            Preferences.saveStudentReminderInfo(bean);
                            String tag = getIntent().getStringExtra("class_tag");
                            Intent intent;
                            // A class_tag of CourseDetailsAty puts that class in the result
                            // intent; any other value uses StudentCourseDetailsAty.
                            if (tag.equals("CourseDetailsAty")) {
                                intent = new Intent(StudentReminderAty.this, CourseDetailsAty.class);
                            } else {
                                intent = new Intent(StudentReminderAty.this, StudentCourseDetailsAty.class);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }, new DefaultError());
    }

    /**
     * 将字符串转为时间戳
     */
    public int dateToStamp(String time) {
        // Parses the picker's text in the device's default time zone, divides the milliseconds by
        // 1000 to get seconds and narrows them to int; unparseable text returns 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long ts;
        try {
            ts = simpleDateFormat.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) ts;
    }
}
