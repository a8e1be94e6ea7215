/*
 * Shows one lesson's details: the student card, course status, date and time, address, contact
 * phone, a sorted history list and a student reminder. initData reads package_id from the
 * launching intent, getStudentSchedule fetches the schedule, and setData fills every view and
 * stores studentBean and scheduleBean for later use. onClick opens other screens with distinct
 * request codes. onActivityResult either reloads the schedule or shows a newly added reminder.
 * getCompleteRemind marks the reminder done and switches back to the empty reminder view.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.CourseDynamicAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.CourseDetailsBean;
import cn.ralvotra.android.bean.StudentReminderBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.DefaultFailure;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.popup.MapPopup;
import cn.ralvotra.android.utils.IntentMap;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.CircleImageView;
import cn.ralvotra.android.view.FullyLinearLayoutManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CourseDetailsAty extends BaseAty {
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_course_grade)
    TextView tvCourseGrade;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rv_course_dynamic)
    RecyclerView rvCourseDynamic;
    @BindView(R.id.sv_course_details)
    ScrollView svCourseDetails;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_course_content)
    TextView tvCourseContent;
    @BindView(R.id.tv_class_state)
    TextView tvClassState;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.img_add_student_reminder)
    ImageView imgAddStudentReminder;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.ll_leave_comment)
    LinearLayout llLeaveComment;

    @BindView(R.id.view_anchor)
    View viewAnchor;       //popup弹窗定位

    @BindView(R.id.tv_remain_content)
    TextView tvRemainContent; //课程提醒

    @BindView(R.id.tv_remain_date)
    TextView tvRemainDate;  //课程提醒时间

    @BindView(R.id.tv_remain_ensure)
    TextView tvRemainEnsure; //完成课程提醒

    @BindView(R.id.ll_has_remain)
    LinearLayout llHasRemain;  //有提醒

    @BindView(R.id.ll_no_remain)
    LinearLayout llNoRemain; //无提醒

    private MapPopup mMapPopup; //弹出地图对话框

    /**
     * Request codes must stay distinct because onActivityResult dispatches on them: 1024, 2048,
     * 512 (1024 >> 1), 234 and 4096 (2 * 2048).
     */
    private static final int REQUEST_OFF_CODE = 1024;
    private static final int REQUEST_COMMENT_CODE = 2048;
    private static final int REQUEST_REMINDER_CODE = 1024 >> 1;
    private static final int REQUEST_COURSE_SIGN_IN_CODE = 234;             //课程签到
    private static final int REQUEST_COMMENT_STUDENT_CODE = 2 * 2048;       //学生评价

    private CourseDynamicAdp adapter;
    private LoadingDialog loadingDialog;
    /**
     * Package id from the launching intent; it is passed to the leave and comment screens and read
     * again from the intent before each reload.
     */
    String package_id;
    /**
     * Both beans are filled by setData. onClick, the map popup listener and getCompleteRemind read
     * them, so they expect a schedule that has already loaded.
     */
    private CourseDetailsBean.DataBean.StudentBean studentBean; //学生信息
    private CourseDetailsBean.DataBean.ScheduleBean scheduleBean; //课程信息
    /**
     * Created anew on each location tap and then used by the popup's item listener, which can only
     * fire after that popup has been shown.
     */
    private IntentMap intentMap;

    @Override
    public int layoutResID() {
        return R.layout.activity_course_details;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);

        // Nested scrolling is turned off so the list scrolls with the enclosing ScrollView rather
        // than on its own.
        rvCourseDynamic.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new CourseDynamicAdp(this);
        rvCourseDynamic.setAdapter(adapter);
        rvCourseDynamic.setNestedScrollingEnabled(false);

        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The popup is built once per activity; later initView calls reuse it and only reset the
        // listener.
        if (mMapPopup == null) {
            mMapPopup = new MapPopup(this);
        }
        mMapPopup.setOnItemClickListener(new MapPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Popup items are TextViews. The chosen item's text goes to invokeMapApp together
                // with the schedule coordinates and the address as displayed.
                TextView selectTxt = (TextView) view;
                CourseDetailsBean.DataBean.ScheduleBean.LocationBean location = scheduleBean.getLocation();
                intentMap.invokeMapApp(selectTxt.getText().toString(), location.getLatitude(), location.getLongitude(), tvAddr.getText().toString().trim());
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // An absent extra gives null, which TextUtils.isEmpty treats as empty, so
        // getStudentSchedule returns without loading and the screen stays unfilled.
        package_id = getIntent().getStringExtra("package_id");
        getStudentSchedule(package_id);
    }

    private void getStudentSchedule(String packageId) {
        if (TextUtils.isEmpty(packageId)) {
            return;
        }
        // A new dialog is created for each request. It is dismissed at the end of setData on
        // success, or in the error listener on failure.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getStudentSchedule(packageId)).subscribe(new Consumer<CourseDetailsBean>() {
            @Override
            public void accept(CourseDetailsBean bean) throws Exception {
                setData(bean);
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable ex) {
                loadingDialog.dismiss();
                return false;
            }
        }));
    }

    public void setData(CourseDetailsBean bean) {
        studentBean = bean.getData().getStudent();
        Glide.with(this).load(studentBean.getAvatar()).apply(new RequestOptions().centerCrop()).into(civHeader);


        // A non-empty student remark replaces the nickname. The level text from
        // Utils.getStudentLevel is appended directly, with no separator.
        String name = !TextUtils.isEmpty(studentBean.getStudent_remark()) ? studentBean.getStudent_remark() : studentBean.getNickname();
        String lv = Utils.getStudentLevel(studentBean.getStudent_lv());
        tvCourseGrade.setText(name + lv);

        // Gender 1 shows the male icon; every other value, including 0, shows the female icon.
        if (studentBean.getGender() == 1) {
            imgGender.setImageResource(R.mipmap.icon_sex_man);
        } else {
            imgGender.setImageResource(R.mipmap.icon_sex_woman);
        }

        // Age is a difference of calendar years only, with the birthday scaled from seconds to
        // milliseconds. A birth year three years back gives 3, even before this year's birthday. A
        // birthday of 0 shows 0岁.
        int age = 0;
        if (studentBean.getBirthday() == 0) {
            tvAge.setText(age + "岁");
        } else {
            int birthYear = Utils.getDateFormatYear(studentBean.getBirthday() * 1000L);
            int nowYear = Utils.getDateFormatYear(System.currentTimeMillis());
            age = nowYear - birthYear;
            tvAge.setText(age + "岁");
        }

        scheduleBean = bean.getData().getSchedule();
        String courseName = scheduleBean.getName();
        tvCourseContent.setText(courseName);

        // Status drives the action row. 0 hides the comment button and marks leave as selected. 1
        // keeps leave usable only more than an hour before the start. 2 turns comment into the
        // review button and hides leave. Any other value hides the whole row.
        if (scheduleBean.getStatus() == 0) {  //待老师确认
            tvComment.setVisibility(View.GONE);
            tvLeave.setSelected(true);
        } else if (scheduleBean.getStatus() == 1) {//待上课
            long nowTime = System.currentTimeMillis();
            long startTime = scheduleBean.getStart_datetime() * 1000L;
            // Start time is in seconds, so it is scaled to milliseconds before subtracting. A
            // start 30 minutes away gives 1,800,000 ms, which is not above 3,600,000, so leave is
            // disabled.
            long time = startTime - nowTime;
            if (time > 3600 * 1000) {
                tvLeave.setSelected(false); //不选中-可以请假
            } else {
                tvLeave.setEnabled(false);
            }
            // In this state the comment button keeps its layout text, and in onClick it opens
            // sign-in instead of the review screen.
            tvComment.setVisibility(View.VISIBLE);

        } else if (scheduleBean.getStatus() == 2) {   //已完成
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText("我要评价");
            tvLeave.setVisibility(View.GONE);
        } else {
            llLeaveComment.setVisibility(View.GONE);
        }
        int classState = scheduleBean.getStatus();
        tvClassState.setText(Utils.getCourseStatus(classState));

        // The same start time feeds the date line and the first half of the time range.
        tvDate.setText(Utils.getDateWeek(scheduleBean.getStart_datetime() * 1000L));

        String startTime = Utils.getDateTrialEndFormat(scheduleBean.getStart_datetime() * 1000L);
        String endTime = Utils.getDateTrialEndFormat(scheduleBean.getEnd_datetime() * 1000L);
        tvTime.setText(startTime + "-" + endTime);


        String phone = scheduleBean.getContact_phone();
        tvPhone.setText(phone);
        // Spaces are stripped from the city only; the location name and street address are
        // appended as they are.
        String addr = scheduleBean.getCity().replace(" ", "") + scheduleBean.getLocation().getName() + scheduleBean.getAddress();
        tvAddr.setText(addr);
        List<CourseDetailsBean.DataBean.ScheduleBean.HistoriesBean> list = scheduleBean.getHistories();

        // newest first; same creation time falls back to the later status
        Collections.sort(list, new Comparator<CourseDetailsBean.DataBean.ScheduleBean.HistoriesBean>() {
            @Override
            public int compare(CourseDetailsBean.DataBean.ScheduleBean.HistoriesBean left, CourseDetailsBean.DataBean.ScheduleBean.HistoriesBean right) {
                long result = 0;
                // For creation times 100 (left) and 200 (right), right minus left is positive, so
                // 200 sorts first. Equal times compare after_status the same way, with the higher
                // value first.
                if (left.getCreated_at() != right.getCreated_at()) {
                    result = right.getCreated_at() - left.getCreated_at();
                } else {
                    if (left.getCreated_at() == right.getCreated_at()) {
                        result = right.getAfter_status() - left.getAfter_status();
                    } else {
                        result = right.getUpdated_at() - left.getUpdated_at();
                    }
                }

                return (int) result;
            }
        });

        // The list is sorted in place before it is handed to the adapter.
        adapter.setList(list);

        // A missing remark, or one with status 1, shows the empty reminder view. Any other status
        // shows the remark text and its remind time, scaled from seconds.
        if (bean.getData().getStudent_remark() == null) {
            llHasRemain.setVisibility(View.GONE);
            llNoRemain.setVisibility(View.VISIBLE);
        } else {
            CourseDetailsBean.DataBean.StudentRemarkBean remarkBean = bean.getData().getStudent_remark();
            if (remarkBean.getStatus() == 1) {
                llHasRemain.setVisibility(View.GONE);
                llNoRemain.setVisibility(View.VISIBLE);
            } else {
                llHasRemain.setVisibility(View.VISIBLE);
                llNoRemain.setVisibility(View.GONE);
                tvRemainContent.setText(remarkBean.getRemark());
                tvRemainDate.setText(Utils.getDateTrialStartFormat(remarkBean.getRemind_time()*1000L));
            }

        }


        // Dismissed only after every view is filled.
        loadingDialog.dismiss();
    }


    /**
     * One handler serves all listed ids, and the switch only sees clicks from views named in this
     * annotation.
     */
    @OnClick({R.id.tv_leave, R.id.tv_concern, R.id.tv_comment, R.id.img_add_student_reminder, R.id.ll_location, R.id.ll_phone, R.id.tv_remain_ensure, R.id.civ_header})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leave:
                //请假
                Intent intent = new Intent(CourseDetailsAty.this, TeacherOffAty.class);
                // The leave screen gets the schedule id plus the package id and reports back
                // through onActivityResult under REQUEST_OFF_CODE.
                intent.putExtra("schedule_id", scheduleBean.getObject_id());
                intent.putExtra("package_id", package_id);
                startActivityForResult(intent, REQUEST_OFF_CODE);

                break;
            case R.id.tv_concern:
                //我们如何关注学生的人身安全？
                Intent aboutAty = new Intent(CourseDetailsAty.this, ProtocolAty.class);
                aboutAty.putExtra("web_key", "i_am_concern");
                startActivity(aboutAty);

                break;
            case R.id.tv_comment:
                // The same button opens the review for a finished lesson (status 2) and otherwise
                // starts sign-in, passing whether the lesson is a trial.
                if (scheduleBean.getStatus() == 2) {
                    //评价
                    Intent intentComment = new Intent(CourseDetailsAty.this, StudentCommentAty.class);
                    intentComment.putExtra("schedule_id", scheduleBean.getObject_id());
                    intentComment.putExtra("package_id", package_id);
                    startActivityForResult(intentComment, REQUEST_COMMENT_STUDENT_CODE);
                } else {
                    //课程签到
                    CourseSigninAty.start(this, scheduleBean.isIs_trial(), scheduleBean.getObject_id(), REQUEST_COURSE_SIGN_IN_CODE);
                }
                break;
            case R.id.ll_location:
                // The map app list is rebuilt on each tap, and the popup appears only when
                // getHasMap returns true after setMapList.
                intentMap = new IntentMap(this, mMapPopup);

                if (intentMap.setMapList().getHasMap()) {
                    mMapPopup.showPopupWindow(viewAnchor);
                }

                break;
            case R.id.ll_phone:
                // Opens the dialer with the displayed number rather than placing the call.
                // ACTION_DIAL needs no call permission.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString().trim()));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                break;
            case R.id.img_add_student_reminder:
                //添加学生提醒
                Intent remind = new Intent(CourseDetailsAty.this, StudentReminderAty.class);
                // The reminder screen gets the student id and this screen's tag string. The new
                // reminder is read back from Preferences in onActivityResult.
                remind.putExtra("student_id", studentBean.getObject_id());
                remind.putExtra("class_tag", "CourseDetailsAty");
                startActivityForResult(remind, REQUEST_REMINDER_CODE);
                break;

            case R.id.tv_remain_ensure:
                //完成课程提醒
                getCompleteRemind();

                break;
            case R.id.civ_header:
                //打开学生详情页面
                Intent infoAty = new Intent(CourseDetailsAty.this, StudentCourseDetailsAty.class);
                infoAty.putExtra("id", studentBean.getObject_id());

                startActivity(infoAty);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leave results need RESULT_OK and a non-null data intent before the schedule reloads,
        // using the package id from the original launch intent.
        if ((requestCode == REQUEST_OFF_CODE || requestCode == REQUEST_COMMENT_CODE) && resultCode == RESULT_OK && data != null) {
            package_id = getIntent().getStringExtra("package_id");
            getStudentSchedule(package_id);
        } else if (requestCode == REQUEST_REMINDER_CODE && resultCode == RESULT_OK && data != null) {
            llHasRemain.setVisibility(View.VISIBLE);
            llNoRemain.setVisibility(View.GONE);
            StudentReminderBean remindBean = Preferences.getStudentReminderInfo();
            StudentReminderBean.DataBean reminder = remindBean.getData();

            tvRemainContent.setText(reminder.getRemark());
            tvRemainDate.setText(Utils.getDateTrialStartFormat(reminder.getRemind_time()*1000L));
        } else if ((requestCode == REQUEST_COURSE_SIGN_IN_CODE || requestCode == REQUEST_COMMENT_STUDENT_CODE) && resultCode == RESULT_OK) {
            package_id = getIntent().getStringExtra("package_id");
            getStudentSchedule(package_id);
        }
    }

    /**
     * Marks the student's reminder done on the server. Only a response whose status equals
     * REQUEST_SUCCESS swaps back to the empty reminder view and clears the stored reminder by
     * saving null. Errors go to a plain DefaultError with no dialog to dismiss.
     */
    private void getCompleteRemind() {
        XHttpBodyHelper params = new XHttpBodyHelper().addParam("student_id", studentBean.getObject_id());
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getCompleteRemind(params.build())).subscribe(new Consumer<StudentReminderBean>() {
            @Override
            public void accept(StudentReminderBean studentReminderBean) throws Exception {
                if (studentReminderBean.get_status() == DefaultFailure.REQUEST_SUCCESS) {
                    llNoRemain.setVisibility(View.VISIBLE);
                    llHasRemain.setVisibility(View.GONE);
                    //清空对象
                    Preferences.saveStudentReminderInfo(null);
                }

            }
        }, new DefaultError());

    }


}
