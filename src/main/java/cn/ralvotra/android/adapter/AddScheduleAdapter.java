/*
 * Drives a form for creating or editing one schedule and sends it to the server. If a continuous
 * or realtime bean was set before binding, onBindViewHolderToStatus fills the form from it. It
 * also wires each tappable row to a week, date or time picker, or to the location screen. The
 * chosen start and end times, weekday and coordinates live in adapter fields shared by the
 * pickers, the location callback and the submit handler. On submit, the fields are checked and put
 * into a parameter map, and onSubmit either updates the bean's schedule or creates a new one.
 */
package cn.ralvotra.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.activity.SelectLocationAty;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.bean.WeekBean;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.adapter.XRvStatusAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.pickerview.builder.OptionsPickerBuilder;
import cn.ralvotra.android.view.pickerview.builder.TimePickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnOptionsSelectListener;
import cn.ralvotra.android.view.pickerview.listener.OnTimeSelectListener;
import cn.ralvotra.android.view.pickerview.view.OptionsPickerView;
import cn.ralvotra.android.view.pickerview.view.TimePickerView;

import com.archeanx.lib.util.DateTime;
import com.archeanx.lib.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 添加日程的
 */
public class AddScheduleAdapter extends XRvStatusAdapter<Object> {

    /**
     * Host activity, used for the pickers' decor view, hiding the keyboard, launching the location
     * screen and finishing after a successful submit.
     */
    private AppCompatActivity mContext;

    // 定位的地址
    private TextView mAddressTitle;
    /**
     * Coordinates of the chosen place; both stay 0 until the location screen returns a result or
     * an edited bean supplies a location.
     */
    private double mLocationLat;
    private double mLocationLon;

    // 周
    private int mWeek;

    // 开始日期的
    private Date mStartDate;
    /**
     * The start time appears twice: mStartDate is used for validation, comparison and continuous
     * formatting, while this "HH:mm" string is joined to the picked day for one-time schedules.
     */
    private String mStartDateStr;
    // 开始时间的控件
    private TextView mStartTimeContent;
    /**
     * Cached start picker; onSelectStartTime reuses it once a start time exists, so reopening
     * shows the last choice.
     */
    private TimePickerView mStartTimePickerView;

    // 结束日期的
    private Date mEndDate;
    /**
     * Emptied when a new start time is picked; mEndDate is set to null at the same time, so submit
     * stops until an end is picked again.
     */
    private String mEndDateStr;
    private TextView mEndTimeContent; // 结束的时间
    private TimePickerView mEndTimePickerView;

    // 地址的文本
    private TextView mProvinceContent;

    // 如果存在长期的日程则需要进行修改
    private ScheduleListBean.DataBean.ContinuousSchedulesBean mContinuousBean;
    // 如果存在实时的日程则需要进行修改
    private ScheduleListBean.DataBean.RealtimeSchedulesBean mRealtimeBean;

    /**
     * Must be called before the item is bound, because only onBindViewHolderToStatus reads it for
     * the prefill; a non-null bean also makes onSubmit update that schedule instead of creating
     * one.
     */
    public void setContinuousBean(ScheduleListBean.DataBean.ContinuousSchedulesBean mContinuousBean) {
        this.mContinuousBean = mContinuousBean;
    }

    /**
     * Same as setContinuousBean but for a one-time schedule; if both beans are set, the realtime
     * prefill runs second and overwrites the shared fields.
     */
    public void setRealtimeBean(ScheduleListBean.DataBean.RealtimeSchedulesBean mRealtimeBean) {
        this.mRealtimeBean = mRealtimeBean;
    }

    public AddScheduleAdapter(AppCompatActivity context) {
        mContext = context;
    }

    @Override
    protected Object initStatusLayout() {
        return new Object();
    }

    /**
     * Looks up every form view, fills it from whichever bean is present, and attaches one shared
     * click listener to all tappable rows. The TextView fields are reassigned on each bind, so the
     * pickers and onSelectLocationResult always write to the views bound most recently.
     */
    @Override
    protected void onBindViewHolderToStatus(final XRvViewHolder holder, int position) {
        final EditText scheduleNameContent = holder.getView(R.id.ias_schedule_name_content); // 日程名称
        final EditText scheduleDetailContent = holder.getView(R.id.ias_schedule_detail_content); // 日程详情
        final RadioGroup repeatNumberRg = holder.getView(R.id.ias_repeat_number_rg); // 重复次数
        final RadioButton singleRb = holder.getView(R.id.ias_repeat_number_single_rb); // 一次性
        final RadioButton moreRb = holder.getView(R.id.ias_repeat_number_more_rb); // 重复多次
        final TextView timeWeekContent = holder.getView(R.id.ias_time_week_content); // 日程时间/星期
        mStartTimeContent = holder.getView(R.id.ias_start_time_date_content); // 开始时间
        mEndTimeContent = holder.getView(R.id.ias_end_time_date_content); // 结束时间
        final EditText contactsContent = holder.getView(R.id.ias_contacts_content); // 联系人
        final EditText mobileContent = holder.getView(R.id.ias_mobile_content); // 手机号码
        mProvinceContent = holder.getView(R.id.ias_province_content); // 省市区的
        mAddressTitle = holder.getView(R.id.ias_address_title);
        final EditText detailAddressEt = holder.getView(R.id.ias_detail_address_et); // 详细地址二

        // Editing a continuous schedule selects the repeat option and keeps its weekday id in
        // mWeek, so a resubmit without reselecting sends the same weekday.
        if (mContinuousBean != null) {// 添加默认数据
            moreRb.setChecked(true);

            scheduleNameContent.setText(mContinuousBean.getName());
            scheduleDetailContent.setText(mContinuousBean.getDescription());
            timeWeekContent.setText(OtherUtils.getWeekDatasToId(mContinuousBean.getWeekday()));
            mStartTimeContent.setText(mContinuousBean.getStart_time());
            mEndTimeContent.setText(mContinuousBean.getEnd_time());
            contactsContent.setText(mContinuousBean.getContact_name() == null ? "" : mContinuousBean.getContact_name());
            mobileContent.setText(mContinuousBean.getContact_phone() == null ? "" : mContinuousBean.getContact_phone());
            mProvinceContent.setText(mContinuousBean.getCity() == null ? "" : mContinuousBean.getCity());
            detailAddressEt.setText(mContinuousBean.getAddress() == null ? "" : mContinuousBean.getAddress());

            mWeek = mContinuousBean.getWeekday();

            // A continuous schedule only stores "HH:mm" times, so they are combined with today's
            // date into a full Date; for example, a start of "09:30" becomes today + " 09:30:00".
            Calendar calendar = Calendar.getInstance();
            String startDate = Utils.onNumberToTwo(calendar.get(Calendar.YEAR)) + "-"
                    + Utils.onNumberToTwo(calendar.get(Calendar.MONTH) + 1) + "-"
                    + Utils.onNumberToTwo(calendar.get(Calendar.DAY_OF_MONTH));
            // If either time fails to parse, the matching Date stays null and submit later asks
            // for that time again instead of sending a broken value.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mStartDate = sdf.parse(startDate + " " + mContinuousBean.getStart_time() + ":00");
                mStartDateStr = mContinuousBean.getStart_time();

                mEndDate = sdf.parse(startDate + " " + mContinuousBean.getEnd_time() + ":00");
                mEndDateStr = mContinuousBean.getEnd_time();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mContinuousBean.getLocation() != null) {
                mAddressTitle.setText(mContinuousBean.getLocation().getName());
                mLocationLat = mContinuousBean.getLocation().getLatitude();
                mLocationLon = mContinuousBean.getLocation().getLongitude();
            }

        }

        // Realtime beans hold Unix seconds, so each value is multiplied by 1000 before building
        // dates and "yyyy-MM-dd" / "HH:mm" strings; 1000L keeps the product in long arithmetic.
        if (mRealtimeBean != null) {
            singleRb.setChecked(true);

            scheduleNameContent.setText(mRealtimeBean.getName());
            scheduleDetailContent.setText(mRealtimeBean.getDescription());

            contactsContent.setText(mRealtimeBean.getContact_name() == null ? "" : mRealtimeBean.getContact_name());
            mobileContent.setText(mRealtimeBean.getContact_phone() == null ? "" : mRealtimeBean.getContact_phone());
            mProvinceContent.setText(mRealtimeBean.getCity() == null ? "" : mRealtimeBean.getCity());
            detailAddressEt.setText(mRealtimeBean.getAddress() == null ? "" : mRealtimeBean.getAddress());

            timeWeekContent.setText(DateTime.timeStampToTime(mRealtimeBean.getStart_datetime() * 1000L, "yyyy-MM-dd"));
            mStartTimeContent.setText(DateTime.timeStampToTime(mRealtimeBean.getStart_datetime() * 1000L, "HH:mm"));
            mEndTimeContent.setText(DateTime.timeStampToTime(mRealtimeBean.getEnd_datetime() * 1000L, "HH:mm"));

            // Unlike the continuous case, these Dates keep the real stored day, so the pickers
            // open on that day.
            mStartDate = new Date(mRealtimeBean.getStart_datetime() * 1000L);
            mStartDateStr = DateTime.timeStampToTime(mRealtimeBean.getStart_datetime() * 1000L, "HH:mm");
            mEndDate = new Date(mRealtimeBean.getEnd_datetime() * 1000L);
            mEndDateStr = DateTime.timeStampToTime(mRealtimeBean.getEnd_datetime() * 1000L, "HH:mm");

            if (mRealtimeBean.getLocation() != null) {
                mAddressTitle.setText(mRealtimeBean.getLocation().getName());
                mLocationLat = mRealtimeBean.getLocation().getLatitude();
                mLocationLon = mRealtimeBean.getLocation().getLongitude();
            }
        }


        // 重复次数、性质的改变
        repeatNumberRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 用户的性质发生了改变，则需要清楚当前的时间性质
                mWeek = -1;
                // Switching between one-time and repeating means the text here would hold the
                // wrong kind of value (a weekday or a date), so both it and mWeek are cleared and
                // the user has to choose again. The prefill calls to setChecked above run before
                // this listener is attached, so they do not trigger the reset.
                timeWeekContent.setText("");
            }
        });

        // One listener serves all six tappable views and picks the action by view id.
        View.OnClickListener viewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the holder has no adapter position, such as during a removal
                // or a layout pass.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                if (v.getId() == R.id.ias_schedule_time_view) {
                    // 时间选择
                    Utils.closeKeybord(mContext);
                    // The picker depends on the selected mode: a calendar day for a one-time
                    // schedule, or a weekday for a repeating one.
                    if (repeatNumberRg.getCheckedRadioButtonId() == R.id.ias_repeat_number_single_rb) {// 选择日程
                        onSelectSingleDay(timeWeekContent);
                    } else {
                        onSelectWeek(timeWeekContent);
                    }

                } else if (v.getId() == R.id.ias_end_time_view) {
                    Utils.closeKeybord(mContext);
                    // 选择结束时间
                    onSelectEndTime(mEndTimeContent);
                } else if (v.getId() == R.id.ias_start_time_view) {
                    Utils.closeKeybord(mContext);
                    onSelectStartTime(mStartTimeContent);
                } else if (v.getId() == R.id.ias_province_view) {
                    Utils.closeKeybord(mContext);
                    // The result comes back to the activity with REQUEST_LOCATION_CODE; the
                    // activity must pass it to onSelectLocationResult for the form to update.
                    mContext.startActivityForResult(new Intent(mContext, SelectLocationAty.class), REQUEST_LOCATION_CODE);
                } else if (v.getId() == R.id.ias_address_view) {
                    Utils.closeKeybord(mContext);
                    mContext.startActivityForResult(new Intent(mContext, SelectLocationAty.class), REQUEST_LOCATION_CODE);
                } else if (v.getId() == R.id.is_submit) {
                    Utils.closeKeybord(mContext);
                    // Checks run in form order and stop at the first failure, so only one prompt
                    // shows per tap.
                    if (TextUtils.isEmpty(scheduleNameContent.getText().toString().trim())) {
                        ToastUtil.show("请输入日程名称");
                        return;
                    }

                    if (repeatNumberRg.getCheckedRadioButtonId() != R.id.ias_repeat_number_single_rb &&
                            repeatNumberRg.getCheckedRadioButtonId() != R.id.ias_repeat_number_more_rb) {
                        ToastUtil.show("请选择重复次数");
                        return;
                    }

                    if (TextUtils.isEmpty(timeWeekContent.getText().toString().trim())) {
                        ToastUtil.show("请选择日程时间");
                        return;
                    }

                    // A null start or end covers three cases: never picked, failed to parse during
                    // prefill, or cleared because a new start was picked.
                    if (mStartDate == null) {
                        ToastUtil.show("请选择开始时间");
                        return;
                    }

                    if (mEndDate == null) {
                        ToastUtil.show("请选择结束时间");
                        return;
                    }

                    ArrayMap<String, Object> mParems = new ArrayMap<>();
                    mParems.put("name", scheduleNameContent.getText().toString().trim());
                    mParems.put("description", scheduleDetailContent.getText().toString().trim());

                    // The is_continuous flag is true whenever the single option is not checked;
                    // the check above has already made sure one of the two options is checked.
                    mParems.put("is_continuous", repeatNumberRg.getCheckedRadioButtonId() != R.id.ias_repeat_number_single_rb);

                    // A one-time schedule sends Unix seconds built from the picked day text plus
                    // the "HH:mm" strings; for example, getTime() 1,700,000,000,000 ms becomes
                    // 1,700,000,000 s.
                    if (repeatNumberRg.getCheckedRadioButtonId() == R.id.ias_repeat_number_single_rb) {
                        // 实时日程
                        String startDateStr = timeWeekContent.getText().toString().trim();
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            mParems.put("start_datetime", sdf.parse(startDateStr + " " + mStartDateStr).getTime() / 1000);
                            mParems.put("end_datetime", sdf.parse(startDateStr + " " + mEndDateStr).getTime() / 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // 长期日程
                        mParems.put("weekday", mWeek);
                        // A repeating schedule sends only the weekday id and the time of day, so
                        // the date part of the Date objects is dropped.
                        mParems.put("start_time", new SimpleDateFormat("HH:mm").format(mStartDate));
                        mParems.put("end_time", new SimpleDateFormat("HH:mm").format(mEndDate));
                    }

                    // 联系人
                    if (!TextUtils.isEmpty(contactsContent.getText().toString().trim())) {
                        // Contact, phone, city and address are optional and are left out of the
                        // map when blank, rather than sent as empty strings.
                        mParems.put("contact_name", contactsContent.getText().toString().trim());
                    }

                    // 联系电话
                    if (!TextUtils.isEmpty(mobileContent.getText().toString().trim())) {
                        mParems.put("contact_phone", mobileContent.getText().toString().trim());
                    }

                    if (!TextUtils.isEmpty(mProvinceContent.getText().toString().trim())) {
                        mParems.put("city",mProvinceContent.getText().toString().trim());
                    }

                    if (!TextUtils.isEmpty(detailAddressEt.getText().toString().trim())) {
                        mParems.put("address",detailAddressEt.getText().toString().trim());
                    }

                    // A location object is sent only when a place name is shown; its coordinates
                    // are whatever the last prefill or location result stored.
                    if (!TextUtils.isEmpty(mAddressTitle.getText().toString().trim())) {
                        ArrayMap<String, Object> map = new ArrayMap<>();
                        map.put("longitude", mLocationLon);
                        map.put("latitude", mLocationLat);
                        map.put("name", mAddressTitle.getText().toString().trim());
                        mParems.put("location", map);
                    }

                    // onSubmit chooses between update and create based on the beans, not on
                    // anything in this map.
                    onSubmit(mParems);
                }
            }
        };

        // 添加事件
        holder.getView(R.id.ias_schedule_time_view).setOnClickListener(viewClickListener);
        holder.getView(R.id.ias_start_time_view).setOnClickListener(viewClickListener);
        holder.getView(R.id.ias_end_time_view).setOnClickListener(viewClickListener);
        holder.getView(R.id.ias_province_view).setOnClickListener(viewClickListener);
        holder.getView(R.id.ias_address_view).setOnClickListener(viewClickListener);
        holder.getView(R.id.is_submit).setOnClickListener(viewClickListener);
    }

    /***
     * 选择长期日程中的星期
     *
     * @param textView
     */
    private void onSelectWeek(final TextView textView) {
        // Picking an item shows its name but stores its id in mWeek, and the id is what submit
        // sends as weekday.
        final List<WeekBean> weekDatas = OtherUtils.getWeekDatas();
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the chosen row in weekDatas, the same list given to
                // setPicker below.
                textView.setText(weekDatas.get(options1).getName());
                mWeek = weekDatas.get(options1).getId();
            }
        })
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_734E60))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_455687))
                .setDecorView((ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pickerView.setPicker(weekDatas);
        pickerView.show();
    }


    /****
     * 一次性的日期选择
     *
     * @param button
     */
    private void onSelectSingleDay(final TextView button) {
        // Only days from today to seven days ahead can be picked. The type flags turn on year,
        // month and day and turn off hour, minute and second.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 7);
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                button.setText(DateTime.formatDate(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_734E60))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_455687))
                .setDecorView((ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content))
                .setRangDate(Calendar.getInstance(), end)
                .build()
                .show();
    }

    /***
     * 选择开始时间
     */
    private void onSelectStartTime(final TextView tv) {
        // The picker is built again when there is no start yet, so it opens at the current time.
        // Once a start exists, the cached picker is shown again.
        if (mStartDate == null || mStartTimePickerView == null) {
            Calendar selectedDate = Calendar.getInstance();
            if (mStartDate != null)
                selectedDate.setTimeInMillis(mStartDate.getTime());

            // The flags show only hours and minutes; the date part of the result comes from the
            // picker's starting Calendar.
            mStartTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A new start makes any earlier end invalid, so the end is cleared both in the
                    // fields and on screen, and the end picker is rebuilt on its next open.
                    mEndDate = null;
                    mEndDateStr = "";

                    mStartDate = date;
                    mStartDateStr = new SimpleDateFormat("HH:mm").format(date);
                    tv.setText(mStartDateStr);
                    mEndTimeContent.setText("");
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setContentTextSize(20)
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_734E60))
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_455687))
                    .setDecorView((ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setDate(selectedDate)
                    .build();
            // The title is set after build() on the picker object, and it stays with the cached
            // instance.
            mStartTimePickerView.setTitleText("选择开始时间");
        }
        mStartTimePickerView.show();

    }

    /***
     * 选择结束时间
     */
    private void onSelectEndTime(final TextView tv) {
        // The end picker is rebuilt whenever no end is set. After every new start it is rebuilt
        // and opens at that start, so its hidden date is the start's date.
        if (mEndDate == null || mEndTimePickerView == null) {
            // In edit mode the stored end is kept, so the picker opens at the existing end time
            // instead of the start.
            Calendar selectedDate = Calendar.getInstance();
            if (mEndDate != null)
                selectedDate.setTimeInMillis(mEndDate.getTime());
            else if (mStartDate != null)
                selectedDate.setTimeInMillis(mStartDate.getTime());

            mEndTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // The comparison uses whole minutes, so an end in the same minute as the start
                    // is rejected; for example, a start of 09:30 allows 09:31 but not 09:30. A
                    // rejected pick leaves the previous end unchanged.
                    if (mStartDate != null &&
                            mStartDate.getTime() / 60000 >= date.getTime() / 60000) {
                        ToastUtil.show("结束时间需要大于开始时间!");
                    } else {
                        // Only an accepted end updates the field, so mEndDate is never earlier
                        // than or equal to mStartDate at minute precision.
                        mEndDate = date;
                        mEndDateStr = new SimpleDateFormat("HH:mm").format(date);
                        tv.setText(mEndDateStr);
                    }
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setContentTextSize(20)
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_734E60))
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_455687))
                    .setDecorView((ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setDate(selectedDate)
                    .build();
            mEndTimePickerView.setTitleText("选择结束时间");
        }
        // With a valid end set, the cached picker is reused and shows the last accepted time.
        mEndTimePickerView.show();
    }

    /**
     * Request code sent with the location screen intent and checked in onSelectLocationResult.
     */
    public static final int REQUEST_LOCATION_CODE = 999;


    /**
     * Must be called from the host activity's onActivityResult, because the adapter cannot receive
     * results itself. Results with another code, a cancel or no data are ignored.
     */
    public void onSelectLocationResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("response_data_title");
            data.getStringExtra("response_data_des");
            String cityName = data.getStringExtra("response_data_ssq");
            // Missing coordinate extras fall back to 0.
            mLocationLat = data.getDoubleExtra("response_data_lat", 0);
            mLocationLon = data.getDoubleExtra("response_data_lon", 0);

            mAddressTitle.setText(title);
            mProvinceContent.setText(cityName);
        }
    }

    /***
     * 提交日程
     *
     * @param mParems
     */
    private void onSubmit(ArrayMap<String, Object> mParems) {
        // The loading dialog is dismissed on both the success path and the error path below.
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        Observable observable;
        // The continuous bean is checked first, so if both beans are set, that schedule's object
        // id is the one updated.
        if (mContinuousBean != null) {
            // 更新长期日程
            observable = RetrofitFactory.getInstance()
                    .updateSchedule(mContinuousBean.getObject_id(), new XHttpBodyHelper().addParams(mParems).build());
        } else if (mRealtimeBean != null) {
            // 更新实时日程
            observable = RetrofitFactory.getInstance()
                    .updateSchedule(mRealtimeBean.getObject_id(), new XHttpBodyHelper().addParams(mParems).build());
        } else {
            // 新建日程
            observable = RetrofitFactory.getInstance()
                    .schedulesCreate(new XHttpBodyHelper().addParams(mParems).build());
        }
        // withDefault wraps the request for the activity, and the two callbacks handle the result
        // and any failure.
        RetrofitFactory.withDefault(mContext, observable)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // On success, some activities are removed through ActivityManager,
                        // listeners are told to reload the schedule list, and this screen is
                        // finished.
                        ActivityManager.getInstance().removeAllSpecificdActivity();

                        // 刷新日程列表
                        EventBus.getDefault().post(new RefreshScheduleListEvent());

                        loadingDialog.dismiss();
                        ToastUtil.show("提交成功");
                        mContext.finish();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtil.show(DefaultError.getErrorMessage(e));
                        return false;
                    }
                }));
    }

    /**
     * Every item this adapter shows uses the single form layout.
     */
    @Override
    public int getItemLayoutToStatus(int type) {
        return R.layout.item_add_schedule;
    }
}
