/*
 * Shows one student's course package: student header, package details, class times and a list of
 * schedules. initView binds views and sets the title, and initEvent attaches StudentCourseAdp to
 * the list. initData reads package_id and starts the request, showing a loading dialog. setData
 * fills every view from the response, hands the schedules to the adapter and dismisses the dialog.
 * The error path dismisses it instead. setData uses the adapter from initEvent and the dialog
 * created just before the request.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.StudentCourseAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.StudentCourseBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.CircleImageView;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 课程信息详情
 */

public class StudentCourseAty extends BaseAty {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_course_grade)
    TextView tvCourseGrade;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_remaining_courses)
    TextView tvRemainingCourses;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_class_state)
    TextView tvClassState;
    @BindView(R.id.tv_course_content)
    TextView tvCourseContent;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.rv_student_course)
    XRecyclerView rvStudentCourse;

    /**
     * Created in initEvent; setData replaces its list when the response has schedules.
     */
    private StudentCourseAdp studentCourseAdp;
    /**
     * Created per request in getOrdersSchedules and dismissed either at the end of setData or in
     * the error listener.
     */
    private LoadingDialog loadingDialog;


    @Override
    public int layoutResID() {
        return R.layout.activity_student_course;
    }


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        tvTitle.setText("学员课程");
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // The layout manager is set before the adapter so the list can lay out its rows.
        rvStudentCourse.setLayoutManager(new LinearLayoutManager(this));
        studentCourseAdp = new StudentCourseAdp(this);
        rvStudentCourse.setAdapter(studentCourseAdp);
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Null or empty if the caller passed no package id; getOrdersSchedules then returns
        // without a request.
        String package_id = getIntent().getStringExtra("package_id");
        getOrdersSchedules(package_id);
    }


    /**
     * 学员课程
     *
     * @param packageId： 课程包id
     */
    private void getOrdersSchedules(String packageId) {
        // No request and no dialog, so the views keep their layout defaults.
        if (TextUtils.isEmpty(packageId)) {
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RetrofitFactory.withDefault(this,RetrofitFactory.getInstance().getOrdersSchedules(packageId))
                .subscribe(new Consumer<StudentCourseBean>() {
                    @Override
                    public void accept(StudentCourseBean studentCourseBean) {
                        setData(studentCourseBean);
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        // On failure the dialog is closed here; on success setData closes it.
                        loadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    public void setData(StudentCourseBean studentCourseBean) {
        //拿到学生的信息
        StudentCourseBean.DataBean.StudentBean student = studentCourseBean.getData().getStudent();
        //头像
        Glide.with(this).load(student.getAvatar()).apply(new RequestOptions().centerCrop()).into(civHeader);

        //姓名+级别
        String student_remark = student.getStudent_remark();
        //如果学员有备注，就取备注，如果没有，就取学生的昵称
        String theNameOfStudentLevel = TextUtils.isEmpty(student_remark) ? student.getNickname() : student_remark;
        //得到学生级别
        String studentLevel = Utils.getStudentLevel(student.getStudent_lv());
        // Appended with no separator, so the label reads as the name followed directly by the
        // level text.
        theNameOfStudentLevel += studentLevel;
        tvCourseGrade.setText(theNameOfStudentLevel);

        //性别
        int gender = student.getGender();
        // Only 1 shows the male icon; every other value, including 0, shows the female icon.
        if (gender == 1) {
            //男
            imgGender.setImageResource(R.mipmap.icon_sex_man);
        } else {
            //女
            imgGender.setImageResource(R.mipmap.icon_sex_woman);
        }
        //年龄
        long birthday = student.getBirthday();
        // A birthday of 0 is shown as age 0.
        if (birthday == 0) {
            tvAge.setText("0岁");
        } else {
            //年龄计算公式 当前年份-出生年份
            int birthYear = Utils.getDateFormatYear(birthday * 1000L);
            // The birthday is in seconds and is multiplied by 1000 into milliseconds. Age is only
            // the difference of calendar years, so it does not depend on whether the birthday has
            // passed this year.
            int currentYear = Utils.getDateFormatYear(System.currentTimeMillis());
            int age = currentYear - birthYear;
            tvAge.setText(age + "岁");
        }

        //拿到课程包信息
        StudentCourseBean.DataBean.PackageBean aPackage = studentCourseBean.getData().getPackageX();

        //课程剩余
        tvRemainingCourses.setText("课程剩余: " + (aPackage.getTotal_classss_count() - aPackage.getUsed_classss_count()) + "/" + aPackage.getTotal_classss_count());

        //课程内容
        String title = aPackage.getLession_name();
        // Packages whose name contains the trial-lesson word are shown without a level. Any other
        // package gets the level from Utils.getStudentLevel appended.
        if (title.contains("体验课")){
            tvCourseContent.setText(aPackage.getLession_name());
        } else {
            title += Utils.getStudentLevel(aPackage.getLv());
            tvCourseContent.setText(title);
        }

        //套餐价格 、元/节;
        tvPrice.setText(Utils.onMoneyToString(aPackage.getPrice() / aPackage.getTotal_classss_count()) + "元/节");

        //课程状态
        if (aPackage.getStatus() >= 3) {
            // Only statuses 3 and above get a visible label, whose text comes from
            // Utils.getOrderStatus.
            tvClassState.setVisibility(View.VISIBLE);
            tvClassState.setText(Utils.getOrderStatus(aPackage.getStatus()));
        } else {
            tvClassState.setVisibility(View.GONE);
        }

        //上课时间
        List<StudentCourseBean.DataBean.PackageBean.LessionScheduleBean> lessionSchedule = aPackage.getLession_schedule();
        // Accumulates the class time text. For a trial package it holds one start-end range;
        // otherwise it holds one entry per weekday slot.
        String classTime = "";
        //true是体验课，false是正式课
        if (aPackage.isIs_trial()){
            // Trial start and end are in seconds and are scaled to milliseconds for the two
            // formatters.
            String dateTrialStartFormat = Utils.getDateTrialStartFormat(aPackage.getTrial_lession_start_datetime()*1000L);
            String dateTrialEndFormat = Utils.getDateTrialEndFormat(aPackage.getTrial_lession_end_datetime()*1000L);
            classTime = dateTrialStartFormat + "-" + dateTrialEndFormat;
            tvClassTime.setText("上课时间: " + classTime);
        } else if (lessionSchedule != null) {
            // A weekday with several slots adds one "weekday start-end," entry per slot. For
            // example, two Monday slots yield two separate Monday entries.
            int size = lessionSchedule.size();
            //课程时间=星期几+上课时间+"-"+下课时间
            for (int i = 0; i < size; i++) {
                //星期几
                int weekday = lessionSchedule.get(i).getWeekday();
                List<StudentCourseBean.DataBean.PackageBean.LessionScheduleBean.ScheduleBean> schedule = lessionSchedule.get(i).getSchedule();
                //时间
                int scheduleSize = schedule.size();
                for (int j = 0; j < scheduleSize; j++) {
                    String starTime = schedule.get(j).getStart_time();
                    String endTime = schedule.get(j).getEnd_time();
                    classTime += Utils.getWeek(weekday) + " " + starTime + "-" + endTime + ",";
                }
            }
            // Removes the trailing comma. If no slot was found, classTime stays empty and only the
            // label prefix is shown.
            if (classTime.endsWith(",")) {
                classTime = classTime.substring(0, classTime.lastIndexOf(","));
            }
            tvClassTime.setText("上课时间: " + classTime);
        }

        //获取 已上课的课程 列表信息
        if (studentCourseBean.getData().getSchedules() != null){
            // The adapter's list is replaced only when the response has schedules; otherwise the
            // list keeps its earlier content.
            List<StudentCourseBean.DataBean.SchedulesBean> schedules = studentCourseBean.getData().getSchedules();
            studentCourseAdp.setList(schedules);
        }

        loadingDialog.dismiss();
    }
}
