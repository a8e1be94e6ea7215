/*
 * Shows one student's details: avatar, name with level, phone, gender, age, a list of course
 * packages, a list of course records, and one open follow-up reminder. initData fetches the
 * details from the server using the "id" extra. setData then fills every view and stores the
 * student and both lists, which the click handlers later index into. The reminder panel switches
 * between a filled layout and an empty one, driven by the server response, by the reminder saved
 * in Preferences (read on each resume and when the add-reminder screen returns), and by the
 * confirm-complete request, which clears that saved reminder. Taps open detail, reminder and
 * dialer screens or expand the package list.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.CourseRecordAdp;
import cn.ralvotra.android.adapter.StudentCourseDetailsAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseRecyclerViewAdp;
import cn.ralvotra.android.bean.StudentCourseDetailsBean;
import cn.ralvotra.android.bean.StudentReminderBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.DefaultFailure;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.CircleImageView;
import cn.ralvotra.android.view.FullyLinearLayoutManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 学员课程详情
 */
public class StudentCourseDetailsAty extends BaseAty {
    /**
     * Request code for the add-reminder screen; onActivityResult reacts only to results carrying
     * this value, 0x100, which is 256.
     */
    private static final int REQUEST_REMINDER_CODE = 0x100;

    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;//标题栏
    @BindView(R.id.civ_header)
    CircleImageView civHeader;//头像
    @BindView(R.id.tv_course_grade)
    TextView tvCourseGrade;//名字和年纪
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rv_student_course)
    RecyclerView rvStudentCourse;//学员课程列表
    @BindView(R.id.rv_course_record)
    RecyclerView rvCourseRecord;//有的课列表
    @BindView(R.id.sv_course_details)
    NestedScrollView svCourseDetails;
    @BindView(R.id.tv_phone)
    TextView tvPhone;//电话
    @BindView(R.id.img_add_student_reminder)
    ImageView imgAddStudentReminder;//添加提醒
    @BindView(R.id.tv_age)
    TextView tvAge;//年龄
    @BindView(R.id.img_gender)
    ImageView imgGender;//性别
    @BindView(R.id.tv_look_all)
    TextView tvLookAll;//查看更多
    @BindView(R.id.tv_remain_content)
    TextView tvRemainContent;//回访内容
    @BindView(R.id.tv_remain_date)
    TextView tvRemainDate;//提醒时间

    @BindView(R.id.tv_remain_ensure)
    TextView tvRemainEnsure;//确认完成
    @BindView(R.id.ll_has_remain)
    LinearLayout llHasRemain;//有提醒布局
    @BindView(R.id.ll_no_remain)
    LinearLayout llNoRemain;//空提醒布局


    private StudentCourseDetailsAdp adapter;
    private CourseRecordAdp courseRecordAdp;
    private LoadingDialog loadingDialog;
    /**
     * Null until setData runs; the avatar, add-reminder and confirm taps check it before use.
     */
    private StudentCourseDetailsBean.DataBean.StudentBean studentBean;//学员信息
    /**
     * Both lists are replaced on each setData call and are indexed by adapter position in the item
     * click listeners, so they match what the adapters were last given.
     */
    private List<StudentCourseDetailsBean.DataBean.PackagesBean> packagesList;
    private List<StudentCourseDetailsBean.DataBean.SchedulesBean> schedulesList;//课程

    @Override
    public int layoutResID() {
        return R.layout.activity_student_course_details;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        rvStudentCourse.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new StudentCourseDetailsAdp(this);
        rvStudentCourse.setAdapter(adapter);
        // The lists sit inside a NestedScrollView, and turning off their own nested scrolling
        // leaves all scrolling to the outer view.
        rvStudentCourse.setNestedScrollingEnabled(false);

        rvCourseRecord.setLayoutManager(new FullyLinearLayoutManager(this));
        courseRecordAdp = new CourseRecordAdp(this);
        rvCourseRecord.setAdapter(courseRecordAdp);
        rvCourseRecord.setNestedScrollingEnabled(false);

        //点击学员课程列表 跳到学员课程详情
        adapter.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(StudentCourseDetailsAty.this, StudentCourseAty.class);
                // The tapped position picks the package from packagesList, the same list setData
                // passed to this adapter, and its object id goes to the course screen.
                intent.putExtra("package_id", packagesList.get(position).getObject_id());
                startActivity(intent);
            }
        });

        //点击课程记录 跳到课程详情
        courseRecordAdp.setOnItemClickListener(new BaseRecyclerViewAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(StudentCourseDetailsAty.this, CourseDetailsAty.class);
                // The schedule at the tapped position supplies the id, which is sent under the key
                // "package_id".
                intent.putExtra("package_id", schedulesList.get(position).getObject_id());
                startActivity(intent);
            }
        });
        //标题栏点击事件
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's left icon closes the screen.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果SP有未完成的待办 则展示待办提醒
        StudentReminderBean studentReminderInfo = Preferences.getStudentReminderInfo();
        if (studentReminderInfo == null){
            llHasRemain.setVisibility(View.GONE); //隐藏待办提醒
            llNoRemain.setVisibility(View.VISIBLE);
        }else if (studentReminderInfo != null && studentReminderInfo.getData().getStatus() == 0
                && TextUtils.equals(studentReminderInfo.getData().getStudent_id(), getIntent().getStringExtra("id"))){
            llHasRemain.setVisibility(View.VISIBLE); //显示待办提醒
            llNoRemain.setVisibility(View.GONE);
            StudentReminderBean.DataBean reminderInfo = studentReminderInfo.getData();
            //展示待办提醒
            tvRemainContent.setText(reminderInfo.getRemark());
            // remind_time is multiplied by 1000 before formatting, so it is treated as seconds;
            // 1500 becomes 1,500,000 milliseconds.
            tvRemainDate.setText(Utils.getDateTrialStartFormat(reminderInfo.getRemind_time()*1000L));
        }
    }

    @Override
    public void initData() {
        super.initData();
        String id = getIntent().getStringExtra("id"); //获取学员ID
        // A missing or empty id sends no request, so the screen stays unfilled and no loading
        // dialog is created.
        if (!TextUtils.isEmpty(id)) {
            getStudentDetails(id);
        }
    }

    /**
     * These five ids must match the ones wired in the generated binding. studentBean is filled by
     * setData; until then the avatar, add-reminder and confirm taps do nothing.
     */
    @OnClick({R.id.civ_header, R.id.tv_look_all, R.id.ll_phone, R.id.img_add_student_reminder, R.id.tv_remain_ensure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_header: //跳转到学员信息
                if (studentBean == null) {
                    break;
                }
                Intent intent = new Intent(this, StudentInformationAty.class);
                intent.putExtra("student_id", studentBean.getObject_id());
                startActivity(intent);
                break;

            case R.id.img_add_student_reminder: //待办事项 -- 添加新提醒
                if (studentBean == null) {
                    break;
                }
                Intent reminderIntent = new Intent(this, StudentReminderAty.class);
                reminderIntent.putExtra("class_tag","StudentCourseDetailsAty");
                reminderIntent.putExtra("student_id", studentBean.getObject_id());
                // The result comes back to onActivityResult tagged with REQUEST_REMINDER_CODE;
                // class_tag carries this screen's class name.
                startActivityForResult(reminderIntent,REQUEST_REMINDER_CODE);
                break;

            case R.id.ll_phone: //拨打电话
                // ACTION_DIAL opens the dialer with the number filled in but places no call; the
                // number is tvPhone's trimmed text, which setData sets from the student's phone.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString().trim()));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;

            case R.id.tv_look_all://查看更多
                // Tells the adapter to show every package and then hides the link; setData sets
                // the link's visibility again on the next load.
                adapter.setLookAll(true);
                tvLookAll.setVisibility(View.GONE);
                break;

            case R.id.tv_remain_ensure:
                if (studentBean == null) {
                    break;
                }
                getCompleteRemind();
                break;
        }
    }

    /**
     * 获取学员详情信息
     *
     * @param id 学员ID
     */
    private void getStudentDetails(String id) {
        // Repeats initData's empty check, so the dialog is created only when a request is actually
        // made.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // The dialog is dismissed at the end of setData when the request succeeds, or in the error
        // listener when it fails.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Observable<StudentCourseDetailsBean> observable = RetrofitFactory.getInstance().getStudentDetails(id);

        RetrofitFactory.withDefault(this, observable).subscribe(new Consumer<StudentCourseDetailsBean>() {
            @Override
            public void accept(StudentCourseDetailsBean studentCourseDetailsBean) throws Exception {
                setData(studentCourseDetailsBean);
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable error) {
                loadingDialog.dismiss();
                return false;
            }
        }));

    }

    /**
     * 设置数据
     *
     * @param studentCourseDetailsBean
     */
    public void setData(StudentCourseDetailsBean studentCourseDetailsBean) {
        // Every view below reads from the student object taken here, which also enables the taps
        // that check studentBean.
        studentBean = studentCourseDetailsBean.getData().getStudent();
        //头像
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load(studentBean.getAvatar()).apply(options).into(civHeader);
        //学生名字
        //判断学生备注是否为null
        String student_remark = studentBean.getStudent_remark();
        // A non-empty remark replaces the nickname as the shown name, and the level text is then
        // appended; an empty remark, nickname "Amy" and level text "L2" give "AmyL2".
        String name = TextUtils.isEmpty(student_remark) ? studentBean.getNickname() : student_remark;

        String courseInfo = Utils.getStudentLevel(studentBean.getStudent_lv());
        name += courseInfo;
        tvCourseGrade.setText(name);
        tvPhone.setText(studentBean.getPhone());  //学生手机号
        // Only the value 1 selects the male icon; any other gender value, 0 included, gets the
        // female icon.
        if (studentBean.getGender() == 1){  //设置性别
            imgGender.setImageResource(R.mipmap.icon_sex_man);
        }else{
            imgGender.setImageResource(R.mipmap.icon_sex_woman);
        }
        //学生的出生年月日
        if(studentBean.getBirthday() == 0L){
            tvAge.setText("0岁");
        }else{
            // Age is the difference in calendar years only: a birth year ten below the current
            // year gives "10岁" whether or not the birthday has passed. The birthday is multiplied
            // by 1000, so it is read as seconds.
            int birthday_year = Utils.getDateFormatYear(studentBean.getBirthday()*1000L);
            int cur_year = Utils.getDateFormatYear(System.currentTimeMillis());
            tvAge.setText((cur_year-birthday_year) + "岁");
        }

        //学员课程列表
        packagesList = studentCourseDetailsBean.getData().getPackages();
        //超过两条  显示查看更多
        if (packagesList.size() > 2) {
            tvLookAll.setVisibility(View.VISIBLE);
        } else {
            tvLookAll.setVisibility(View.GONE);
        }
        adapter.setDataList(packagesList);

        //课程
        schedulesList = studentCourseDetailsBean.getData().getSchedules();
        courseRecordAdp.setList(schedulesList);

        // 待办提醒
        if (studentCourseDetailsBean.getData().getStudent_remark() == null) {
            llHasRemain.setVisibility(View.GONE); //隐藏待办提醒
            llNoRemain.setVisibility(View.VISIBLE);
        } else {
            StudentCourseDetailsBean.DataBean.StudentRemarkBean studentRemarkBean = studentCourseDetailsBean.getData().getStudent_remark();
            if (studentRemarkBean.getStatus() == 1 ){ //待办已完成
                llHasRemain.setVisibility(View.GONE); //隐藏待办提醒
                llNoRemain.setVisibility(View.VISIBLE);
            }else{
                llHasRemain.setVisibility(View.VISIBLE);
                llNoRemain.setVisibility(View.GONE);
                //展示待办提醒
                tvRemainContent.setText(studentRemarkBean.getRemark());
                tvRemainDate.setText(Utils.getDateTrialStartFormat(studentRemarkBean.getRemind_time() * 1000L));
            }
        }

        // Closing the dialog last keeps it visible until every view above has been filled.
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold, so a cancelled screen or a result without data leaves
        // the panel as it was.
        if (requestCode == REQUEST_REMINDER_CODE && resultCode == Activity.RESULT_OK && data != null){
            //展示待办提醒
            llHasRemain.setVisibility(View.VISIBLE);
            llNoRemain.setVisibility(View.GONE);
            // The text shown comes from the reminder saved in Preferences, not from the returned
            // intent.
            StudentReminderBean studentReminderInfo = Preferences.getStudentReminderInfo();
            StudentReminderBean.DataBean reminderInfo = studentReminderInfo.getData();
            tvRemainContent.setText(reminderInfo.getRemark());
            tvRemainDate.setText(Utils.getDateTrialStartFormat(reminderInfo.getRemind_time()*1000L));
        }
    }
    /**
     * 确认完成待办
     */
    private void getCompleteRemind() {
        // The request body carries only the student's object id.
        XHttpBodyHelper httpBodyHelper = new XHttpBodyHelper()
                .addParam("student_id",studentBean.getObject_id());
        Observable<StudentReminderBean> observable =
                RetrofitFactory.getInstance().getCompleteRemind(httpBodyHelper.build());

        RetrofitFactory.withDefault(this, observable)
                .subscribe(new Consumer<StudentReminderBean>() {
                    @Override
                    public void accept(StudentReminderBean studentReminderBean) {
                        // Only a success status hides the panel and saves null to Preferences, so
                        // the next onResume finds no reminder and shows the empty layout; any
                        // other status changes nothing.
                        if (studentReminderBean.get_status() == DefaultFailure.REQUEST_SUCCESS){
                            //清除sp待办提醒数据
                            llNoRemain.setVisibility(View.VISIBLE);
                            llHasRemain.setVisibility(View.GONE);
                            Preferences.saveStudentReminderInfo(null);
                        }
                    }
                },new DefaultError());
    }

}
