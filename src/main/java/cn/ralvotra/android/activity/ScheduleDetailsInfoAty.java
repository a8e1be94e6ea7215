/*
 * Shows one schedule's title, date, time, contact and address, and lets the user dial the contact,
 * open a map app at the address, edit the schedule or delete it. A caller picks one of four start
 * overloads, which put either a fastjson-serialized bean or a bare object id into the Intent.
 * showData runs once on the first idle pass of the main queue, reads whichever extras are present
 * and fills the views, fetching the schedule from the server when only an id was given. The
 * display methods store the parsed bean and, where they apply, the schedule id, next occurrence
 * date and weekday name in fields that the dial, map, modify and delete handlers later read. A
 * successful delete posts RefreshScheduleListEvent on EventBus and closes the screen.
 */
package cn.ralvotra.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.bean.MyScheduleBean;
import cn.ralvotra.android.bean.ScheduleDetailBean;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.popup.MapPopup;
import cn.ralvotra.android.utils.ActivityManager;
import cn.ralvotra.android.utils.IntentMap;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.dialog.NoticeDialog;

import com.alibaba.fastjson.JSON;
import com.archeanx.lib.util.DateTime;
import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields below are usable only after ButterKnife.bind in initView; every handler and
 * display method assumes that bind has already run.
 */
public class ScheduleDetailsInfoAty extends BaseAty {

    /**
     * Intent extra keys. Each start overload sets exactly one of them. showData checks them in the
     * order continuous, realtime, my schedule, id, so a later match overrides view state set by an
     * earlier one. They have package access, so other classes in this package can use the same
     * keys.
     */
    static final String SCHEDULE_CONTINUOUS_DATA = "schedule_continuous_data";
    static final String SCHEDULE_REALTIME_DATA = "schedule_realtime_data";
    static final String SCHEDULE_MY_SCHEDULE_DATA = "schedule_my_schedule_data";
    static final String SCHEDULE_ID = "Schedule_id";

    @BindView(R.id.asdi_titlebar)
    XAppTitleBar mXAppTitleBar;
    @BindView(R.id.asdi_title)
    TextView asdiTitle;
    @BindView(R.id.asdi_time_day)
    TextView asdiTimeDay;
    @BindView(R.id.asdi_time_hour)
    TextView asdiTimeHour;
    @BindView(R.id.asdi_address_tip)
    TextView asdiAddressTip;
    @BindView(R.id.asdi_user_name)
    TextView asdiUserName;
    @BindView(R.id.asdi_user_tel)
    TextView asdiUserTel;
    @BindView(R.id.asdi_user_on_phone)
    ImageView asdiUserOnPhone;
    @BindView(R.id.asdi_address_content)
    TextView asdiAddressContent;
    @BindView(R.id.asdi_location)
    ImageView asdiLocation;
    @BindView(R.id.asdi_content)
    TextView asdiContent;

    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    /**
     * Modify and delete actions. showData makes both visible and then hides them again for the
     * my-schedule and id-only cases, and showRealtimeData hides only modify when the bean has a
     * package id.
     */
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Anchor view that the map chooser popup is shown against.
     */
    @BindView(R.id.view_anchor)
    View viewAnchor;

    /**
     * Created once in initView; its item click launches the chosen map app through intentMap.
     */
    private MapPopup mMapPopup;
    /**
     * Assigned only when the location icon is tapped. The popup is shown only from that same tap,
     * after this is assigned, so the popup's item handler finds it set.
     */
    private IntentMap intentMap;

    /**
     * Filled for continuous schedules and also for the my-schedule and id-only cases, where other
     * bean types are converted into this type through a JSON round trip so the dial and map
     * handlers can read phone and location from one field.
     */
    private ScheduleListBean.DataBean.ContinuousSchedulesBean mContinuousBean;
    /**
     * Filled only for one-off schedules; when non-null, its phone and location take precedence
     * over mContinuousBean in the dial and map handlers.
     */
    private ScheduleListBean.DataBean.RealtimeSchedulesBean mRealtimeBean;
    /**
     * Chooses the delete path and the modify target. It is false by default, so the my-schedule
     * and id-only cases count as one-off.
     */
    private boolean isContinuousSchedules = false;
    /**
     * Set from OtherUtils.getWeekDatasToId by each method that displays a weekly schedule, and
     * passed to NoticeDialog when delete is tapped.
     */
    private String mWeekName = "";
    /**
     * Next occurrence of a weekly schedule in yyyy-MM-dd form; sent as the date parameter when a
     * single occurrence is deleted.
     */
    private String mContinuousYeanMonthDay = "";
    /**
     * Server id used by both delete calls. The id-only path does not set it, and delete is hidden
     * there.
     */
    private String mScheduleId;
    /**
     * Created in initEvent; shown at the start of a delete request and dismissed in both its
     * success and error callbacks.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * The bean travels as a fastjson string rather than a Parcelable, and showContinuousData
     * parses it back into the same type.
     */
    public static void start(Context context, ScheduleListBean.DataBean.ContinuousSchedulesBean bean) {
        Intent intent = new Intent(context, ScheduleDetailsInfoAty.class);
        intent.putExtra(SCHEDULE_CONTINUOUS_DATA, JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    /**
     * Opens the read-only view of an item from the user's own schedule list; showMyScheduleData
     * parses the string back.
     */
    public static void start(Context context, MyScheduleBean.DataBean bean) {
        Intent intent = new Intent(context, ScheduleDetailsInfoAty.class);
        intent.putExtra(SCHEDULE_MY_SCHEDULE_DATA, JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    /**
     * Opens a one-off schedule; showRealtimeData parses the string back.
     */
    public static void start(Context context, ScheduleListBean.DataBean.RealtimeSchedulesBean bean) {
        Intent intent = new Intent(context, ScheduleDetailsInfoAty.class);
        intent.putExtra(SCHEDULE_REALTIME_DATA, JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    /**
     * Opens by server id only, so the details are fetched over the network and shown without
     * modify or delete.
     */
    public static void start(Context context, String objectId) {
        Intent intent = new Intent(context, ScheduleDetailsInfoAty.class);
        intent.putExtra(SCHEDULE_ID, objectId);
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TOP clears any
        // activities above an existing instance of this screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        // Registers with the app's ActivityManager when the base class asks for the layout;
        // onDestroy removes it again, so the two calls must stay paired.
        ActivityManager.getInstance().addSpecificdActivity(this);
        return R.layout.activity_schedule_details_info;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before the listeners below touch mXAppTitleBar or any other bound
        // view.
        ButterKnife.bind(this);
        mXAppTitleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The null check keeps a single popup instance even if initView runs more than once.
        if (mMapPopup == null) {
            mMapPopup = new MapPopup(this);
        }
        mMapPopup.setOnItemClickListener(new MapPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Zero coordinates and an empty address act as "nothing found". The map app is
                // launched only when all three are set, so a zero latitude or longitude also
                // suppresses it.
                double latitude = 0;
                double longitude = 0;
                String addressStr = "";
                if (mContinuousBean != null && mContinuousBean.getLocation() != null) {
                    latitude = mContinuousBean.getLocation().getLatitude();
                    longitude = mContinuousBean.getLocation().getLongitude();
                    addressStr = mContinuousBean.getAddress();
                }

                // Checked after the continuous bean, so a realtime bean's location wins when both
                // are present.
                if (mRealtimeBean != null && mRealtimeBean.getLocation() != null) {
                    latitude = mRealtimeBean.getLocation().getLatitude();
                    longitude = mRealtimeBean.getLocation().getLongitude();
                    addressStr = mRealtimeBean.getAddress();
                }
                if (!TextUtils.isEmpty(addressStr) && latitude != 0 && longitude != 0) {
                    // The clicked item must be a TextView; its text is passed on as the name of
                    // the map app to open.
                    intentMap.invokeMapApp(((TextView) view).getText().toString(), latitude, longitude, addressStr);
                }

            }
        });
    }

    @Override
    public void initEvent() {
        // Created once here rather than per request, so both delete methods share one dialog.
        mLoadingDialog = new LoadingDialog(this);
        asdiUserOnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The realtime contact wins over the continuous one, as in the map handler; with
                // no phone number the tap does nothing.
                String phoneStr = "";
                if (mContinuousBean != null) {
                    phoneStr = mContinuousBean.getContact_phone();
                }

                if (mRealtimeBean != null) {
                    phoneStr = mRealtimeBean.getContact_phone();
                }
                if (!TextUtils.isEmpty(phoneStr)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phoneStr));
                    // ACTION_DIAL opens the system dialer with the number filled in but does not
                    // place the call itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        asdiLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh IntentMap is built around the popup on every tap, and the popup is shown
                // only when getHasMap reports a map app.
                intentMap = new IntentMap(ScheduleDetailsInfoAty.this, mMapPopup).setMapList();
                if (intentMap.getHasMap()) {
                    mMapPopup.showPopupWindow(viewAnchor);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Defers showData until the main thread's queue first has nothing left to process.
        // Returning false removes the handler, so the views are filled once and not on every later
        // idle pass.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                showData();
                return false;
            }
        });
    }

    @OnClick({R.id.tv_modify, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // For a continuous schedule, onDelete calls deleteOneTimeSchedule, which removes
                // only the occurrence on mContinuousYeanMonthDay. onDeleteAll calls deleteSchedule,
                // which removes the whole schedule by id. For a one-off schedule, both handlers
                // remove it by id.
                // mWeekName stays empty unless a weekly schedule was shown.
                new NoticeDialog(this, isContinuousSchedules, mWeekName).setOnDialogClicklistenr(new NoticeDialog.OnDialogClicklistenr() {
                    // Single-delete choice from the dialog.
                    @Override
                    public void onDelete() {
                        if (isContinuousSchedules) {
                            deleteOneTimeSchedule();
                        } else {
                            deleteSchedule();
                        }
                    }

                    @Override
                    public void onDeleteAll() {
                        deleteSchedule();
                    }
                });
                break;
            case R.id.tv_modify:
                // A continuous bean opens AddScheduleAty. A one-off bean opens
                // OffCenterSelectTimeAty when it is flagged as leave, otherwise AddScheduleAty.
                // With the needed bean unset, nothing opens.
                if (isContinuousSchedules) {
                    if (mContinuousBean != null) {
                        AddScheduleAty.start(this, mContinuousBean);
                    }
                } else {
                    if (mRealtimeBean != null) {
                        if (mRealtimeBean.isIs_leave()) {
                            OffCenterSelectTimeAty.start(this, mRealtimeBean);
                        } else {
                            AddScheduleAty.start(this, mRealtimeBean);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Checks every extra rather than stopping at the first match. With a continuous and a realtime
     * extra both present, the realtime one resets isContinuousSchedules to false and overwrites
     * the views last.
     */
    private void showData() {
        String continuousJson = getIntent().getStringExtra(SCHEDULE_CONTINUOUS_DATA);
        String realtimeJson = getIntent().getStringExtra(SCHEDULE_REALTIME_DATA);
        String myScheduleJson = getIntent().getStringExtra(SCHEDULE_MY_SCHEDULE_DATA);
        String objectId = getIntent().getStringExtra(SCHEDULE_ID);
        // Both actions start visible; the my-schedule, id-only and package cases hide them again
        // further down.
        tvModify.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(continuousJson)) {
            isContinuousSchedules = true;
            showContinuousData(continuousJson);
        }
        if (!TextUtils.isEmpty(realtimeJson)) {
            isContinuousSchedules = false;
            showRealtimeData(realtimeJson);
        }
        if (!TextUtils.isEmpty(myScheduleJson)) {
            showMyScheduleData(myScheduleJson);
        }
        // The id check comes last, so hiding modify and delete overrides anything the earlier
        // branches showed.
        if (!TextUtils.isEmpty(objectId)) {
            tvModify.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            showScheduleDataToId(objectId);
        }
    }

    /**
     * Fetches the schedule by id through RetrofitFactory.withDefault and fills the same views as
     * the local display methods, choosing the weekly or one-off layout from is_continuous.
     */
    private void showScheduleDataToId(String objectId) {
        RetrofitFactory.withDefault(this,
                RetrofitFactory.getInstance().scheduleDetail(objectId))
                .subscribe(new Consumer<ScheduleDetailBean>() {
                    @Override
                    public void accept(ScheduleDetailBean scheduleDetailBean) throws Exception {
                        ScheduleDetailBean.DataBean bean = scheduleDetailBean.getData();
                        // Copies the response into a continuous bean through a JSON round trip,
                        // even for one-off schedules, so the dial and map handlers find the phone
                        // and coordinates in mContinuousBean.
                        mContinuousBean = JSON.parseObject(JSON.toJSONString(bean), ScheduleListBean.DataBean.ContinuousSchedulesBean.class);
                        // With neither phone nor location, the whole contact and address block is
                        // hidden, including its heading; the two checks below then decide each row
                        // separately.
                        if (bean.getContact_phone() == null && bean.getLocation() == null) {
                            asdiAddressTip.setVisibility(View.GONE);
                            llPhone.setVisibility(View.GONE);
                            llLocation.setVisibility(View.GONE);
                        } else {
                            asdiAddressTip.setVisibility(View.VISIBLE);
                        }
                        if (bean.getContact_phone() == null) {
                            llPhone.setVisibility(View.GONE);
                        } else {
                            llPhone.setVisibility(View.VISIBLE);
                            asdiUserName.setText(bean.getContact_name());
                            asdiUserTel.setText(bean.getContact_phone());
                        }
                        if (bean.getLocation() == null) {
                            llLocation.setVisibility(View.GONE);
                        } else {
                            llLocation.setVisibility(View.VISIBLE);
                            // Address text is city, place name and street address joined by single
                            // spaces.
                            String addressStr = bean.getCity() + " " + bean.getLocation().getName() + " " + bean.getAddress();
                            asdiAddressContent.setText(addressStr);
                        }
                        asdiContent.setText(bean.getDescription());
                        asdiTitle.setText(bean.getName());
                        if (bean.isIs_continuous()) {
                            // Finds the next date that falls on the schedule's weekday.
                            // weekCalendar is moved to that weekday within the current
                            // Monday-first week and keeps the current time of day. If that day is already past,
                            // the gap to the same weekday next week is added to today instead.
                            Calendar calendar = Calendar.getInstance();
                            // The helper's result is used directly as a Calendar DAY_OF_WEEK
                            // value.
                            int calendarWeek = OtherUtils.getCalendarWeekToWeekData(bean.getWeekday());
                            Calendar weekCalendar = Calendar.getInstance();
                            // Monday-first matters here. On a Wednesday, setting Sunday lands on
                            // the coming Sunday, whereas a Sunday-first week would move back to
                            // the previous Sunday and send it through the add-a-week branch.
                            weekCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                            weekCalendar.set(Calendar.DAY_OF_WEEK, calendarWeek);
                            // The comparison is strict, so when today is the schedule's weekday
                            // the occurrence is today, even if its hours are already over.
                            if (OtherUtils.getYearMonthDayNumber(calendar.getTimeInMillis())
                                    > OtherUtils.getYearMonthDayNumber(weekCalendar.getTimeInMillis())) {
                                int dayNum = 7 - (OtherUtils.getWeekNumberToCalendarWeek(calendar)
                                        - OtherUtils.getWeekNumberToCalendarWeek(weekCalendar));
                                calendar.add(Calendar.DATE, dayNum);
                            } else {
                                calendar = weekCalendar;
                            }
                            // Stored for deleteOneTimeSchedule, which sends exactly this
                            // yyyy-MM-dd form.
                            mContinuousYeanMonthDay = DateTime.timeStampToTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
                            asdiTimeDay.setText(mContinuousYeanMonthDay + ". " + OtherUtils.getWeekDatasToId(bean.getWeekday()));
                            mWeekName = OtherUtils.getWeekDatasToId(bean.getWeekday());
                            asdiTimeHour.setText(bean.getStart_time() + "-" + bean.getEnd_time());
                        } else {
                            // The server gives start and end in seconds, so each value is
                            // multiplied by 1000 for Calendar and DateTime; the l suffix makes
                            // that multiplication run in long.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(bean.getStart_datetime() * 1000l);
                            // Calendar.MONTH is zero-based, hence the +1. Month and day are not
                            // zero-padded, and the weekday label comes from
                            // OtherUtils.getCalendarWeek.
                            asdiTimeDay.setText(calendar.get(Calendar.YEAR) + "."
                                    + (calendar.get(Calendar.MONTH) + 1) + "."
                                    + calendar.get(Calendar.DAY_OF_MONTH) + "."
                                    + OtherUtils.getCalendarWeek(calendar.get(Calendar.DAY_OF_WEEK)));
                            // Only HH:mm of start and end is shown, so an end on a later day shows
                            // just its clock time.
                            asdiTimeHour.setText(DateTime.timeStampToTime(bean.getStart_datetime() * 1000l, "HH:mm") + "-" + DateTime.timeStampToTime(bean.getEnd_datetime() * 1000l, "HH:mm"));

                        }
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable t) {
                        return false;
                    }
                }));
    }

    /**
     * Shown read-only with no modify or delete. The same JSON fills mContinuousBean, which the dial
     * and map handlers read the phone number and coordinates from.
     */
    private void showMyScheduleData(String myScheduleJson) {
        // A null parse result leaves every view as it was; mContinuousBean is filled only after
        // that check.
        MyScheduleBean.DataBean bean = JSON.parseObject(myScheduleJson, MyScheduleBean.DataBean.class);
        if (bean == null) {
            return;
        }
        mContinuousBean = JSON.parseObject(myScheduleJson, ScheduleListBean.DataBean.ContinuousSchedulesBean.class);
        tvModify.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        mScheduleId = bean.getObject_id();
        if (bean.getContact_phone() == null && bean.getLocation() == null) {
            asdiAddressTip.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            llLocation.setVisibility(View.GONE);
        } else {
            asdiAddressTip.setVisibility(View.VISIBLE);
        }
        if (bean.getContact_phone() == null) {
            llPhone.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.VISIBLE);
            asdiUserName.setText(bean.getContact_name());
            asdiUserTel.setText(bean.getContact_phone());
        }
        if (bean.getLocation() == null) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
            String addressStr = bean.getCity() + " " + bean.getLocation().getName() + " " + bean.getAddress();
            asdiAddressContent.setText(addressStr);
        }
        asdiTitle.setText(bean.getName());
        // Same next-occurrence calculation as in showScheduleDataToId; the three copies of it must
        // be changed together.
        Calendar calendar = Calendar.getInstance();
        int calendarWeek = OtherUtils.getCalendarWeekToWeekData(bean.getWeekday());
        Calendar weekCalendar = Calendar.getInstance();
        weekCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        weekCalendar.set(Calendar.DAY_OF_WEEK, calendarWeek);
        if (OtherUtils.getYearMonthDayNumber(calendar.getTimeInMillis())
                > OtherUtils.getYearMonthDayNumber(weekCalendar.getTimeInMillis())) {
            int dayNum = 7 - (OtherUtils.getWeekNumberToCalendarWeek(calendar)
                    - OtherUtils.getWeekNumberToCalendarWeek(weekCalendar));
            calendar.add(Calendar.DATE, dayNum);
        } else {
            calendar = weekCalendar;
        }
        mContinuousYeanMonthDay = DateTime.timeStampToTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        asdiTimeDay.setText(mContinuousYeanMonthDay + ". " + OtherUtils.getWeekDatasToId(bean.getWeekday()));
        mWeekName = OtherUtils.getWeekDatasToId(bean.getWeekday());
        asdiTimeHour.setText(bean.getStart_time() + "-" + bean.getEnd_time());
        asdiContent.setText(bean.getDescription());
    }

    /**
     * Parses the continuous extra and fills the views for a weekly schedule; its object id becomes
     * the target of both delete paths.
     */
    private void showContinuousData(String continuousJson) {
        mContinuousBean = JSON.parseObject(continuousJson, ScheduleListBean.DataBean.ContinuousSchedulesBean.class);
        if (mContinuousBean == null) {
            return;
        }
        mScheduleId = mContinuousBean.getObject_id();
        // Contact rules match the other display methods: all three parts are hidden when both
        // phone and location are null, otherwise each row follows its own field.
        if (mContinuousBean.getContact_phone() == null && mContinuousBean.getLocation() == null) {
            asdiAddressTip.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            llLocation.setVisibility(View.GONE);
        } else {
            asdiAddressTip.setVisibility(View.VISIBLE);
        }
        if (mContinuousBean.getContact_phone() == null) {
            llPhone.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.VISIBLE);
            asdiUserName.setText(mContinuousBean.getContact_name());
            asdiUserTel.setText(mContinuousBean.getContact_phone());
        }
        if (mContinuousBean.getLocation() == null) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
            String addressStr = mContinuousBean.getCity() + " " + mContinuousBean.getLocation().getName() + " " + mContinuousBean.getAddress();
            asdiAddressContent.setText(addressStr);
        }
        asdiTitle.setText(mContinuousBean.getName());
        // Same calculation as the other two weekly paths. For example, on a Friday with a Tuesday
        // schedule, this week's Tuesday is already past, so the calendar is moved forward to next
        // Tuesday.
        Calendar calendar = Calendar.getInstance();
        int calendarWeek = OtherUtils.getCalendarWeekToWeekData(mContinuousBean.getWeekday());
        Calendar weekCalendar = Calendar.getInstance();
        weekCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        weekCalendar.set(Calendar.DAY_OF_WEEK, calendarWeek);
        if (OtherUtils.getYearMonthDayNumber(calendar.getTimeInMillis())
                > OtherUtils.getYearMonthDayNumber(weekCalendar.getTimeInMillis())) {
            int dayNum = 7 - (OtherUtils.getWeekNumberToCalendarWeek(calendar)
                    - OtherUtils.getWeekNumberToCalendarWeek(weekCalendar));
            calendar.add(Calendar.DATE, dayNum);
        } else {
            calendar = weekCalendar;
        }
        // The day text is this yyyy-MM-dd value, then a dot, a space and the weekday label.
        mContinuousYeanMonthDay = DateTime.timeStampToTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        asdiTimeDay.setText(mContinuousYeanMonthDay + ". " + OtherUtils.getWeekDatasToId(mContinuousBean.getWeekday()));
        mWeekName = OtherUtils.getWeekDatasToId(mContinuousBean.getWeekday());
        asdiTimeHour.setText(mContinuousBean.getStart_time() + "-" + mContinuousBean.getEnd_time());
        asdiContent.setText(mContinuousBean.getDescription());
    }

    /**
     * Fills the views for a one-off schedule; a non-null package id hides modify but keeps delete.
     */
    private void showRealtimeData(String realtimeJson) {
        mRealtimeBean = JSON.parseObject(realtimeJson, ScheduleListBean.DataBean.RealtimeSchedulesBean.class);
        if (mRealtimeBean == null) {
            return;
        }
        mScheduleId = mRealtimeBean.getObject_id();
        if (mRealtimeBean.getPackage_id() != null) {
            tvModify.setVisibility(View.GONE);
        } else {
            tvModify.setVisibility(View.VISIBLE);
        }
        if (mRealtimeBean.getContact_phone() == null && mRealtimeBean.getLocation() == null) {
            asdiAddressTip.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            llLocation.setVisibility(View.GONE);
        } else {
            asdiAddressTip.setVisibility(View.VISIBLE);
        }
        if (mRealtimeBean.getContact_phone() == null) {
            llPhone.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.VISIBLE);
            asdiUserName.setText(mRealtimeBean.getContact_name());
            asdiUserTel.setText(mRealtimeBean.getContact_phone());
        }
        if (mRealtimeBean.getLocation() == null) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
            String addressStr = mRealtimeBean.getCity() + " " + mRealtimeBean.getLocation().getName() + " " + mRealtimeBean.getAddress();
            asdiAddressContent.setText(addressStr);
        }
        asdiTitle.setText(mRealtimeBean.getName());
        Calendar calendar = Calendar.getInstance();
        // Start time is in seconds; the date and time formatting matches the one-off branch of
        // showScheduleDataToId.
        calendar.setTimeInMillis(mRealtimeBean.getStart_datetime() * 1000l);
        asdiTimeDay.setText(calendar.get(Calendar.YEAR) + "."
                + (calendar.get(Calendar.MONTH) + 1) + "."
                + calendar.get(Calendar.DAY_OF_MONTH) + "."
                + OtherUtils.getCalendarWeek(calendar.get(Calendar.DAY_OF_WEEK)));
        asdiTimeHour.setText(DateTime.timeStampToTime(mRealtimeBean.getStart_datetime() * 1000l, "HH:mm") + "-" + DateTime.timeStampToTime(mRealtimeBean.getEnd_datetime() * 1000l, "HH:mm"));
        asdiContent.setText(mRealtimeBean.getDescription());
    }

    /**
     * 删除一个日程
     */
    private void deleteSchedule() {
        mLoadingDialog.show();
        if (TextUtils.isEmpty(mScheduleId)) {
            return;
        }
        // Deletes the whole schedule by id. On success, list screens are told to reload through
        // EventBus and this screen closes.
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().deleteSchedule(mScheduleId))
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        mLoadingDialog.dismiss();
                        ToastUtil.show("删除成功!");
                        // Any subscriber to RefreshScheduleListEvent receives it; this screen
                        // finishes right after.
                        EventBus.getDefault().post(new RefreshScheduleListEvent());
                        finish();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable t) {
                        // On failure the screen stays open, so the user can try again.
                        ToastUtil.show("删除失败!");
                        mLoadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    /**
     * 删除连续日程在 mContinuousYeanMonthDay 当天的一次
     */
    private void deleteOneTimeSchedule() {
        mLoadingDialog.show();
        if (TextUtils.isEmpty(mScheduleId)) {
            return;
        }
        RequestBody body;
        // The body carries a single date field in yyyy-MM-dd, filled by whichever weekly display
        // method ran.
        body = XHttpBodyHelper.newBuilder()
                .addParam("date", mContinuousYeanMonthDay)
                .build();
        // Same success and failure handling as deleteSchedule, but the request removes only the
        // occurrence on the chosen date.
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().deleteOneTimeSchedule(mScheduleId, body))
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        mLoadingDialog.dismiss();
                        ToastUtil.show("删除成功!");
                        EventBus.getDefault().post(new RefreshScheduleListEvent());
                        finish();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable t) {
                        ToastUtil.show("删除失败!");
                        mLoadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityManager's tracked activities after the base class has
        // run its own cleanup.
        ActivityManager.getInstance().removeSpecificdActivity(this);
    }

}
