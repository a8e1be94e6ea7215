/*
 * Runs the lesson sign-in screen, where a teacher either enters a confirmation code or picks one
 * of three attendance-problem reasons. initView binds the views and creates the feedback adapter,
 * and initData fills the adapter and reads the course id and trial flag from the Intent, so
 * initData relies on initView having run first. onViewClicked routes each click: help opens a web
 * page, the grade row opens a level picker, and submit either opens the evidence screen for the
 * chosen reason or sends the code through teacherSign. Both paths end with RESULT_OK and finish,
 * and onActivityResult passes an evidence screen's RESULT_OK back to this screen's caller.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.CourseSigninFeedbackAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.base.CourseSigninFeedbackBean;
import cn.ralvotra.android.bean.TeacherLevelBean;
import cn.ralvotra.android.bean.UserInfoBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.OtherUtils;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.view.NoScrollListview;
import cn.ralvotra.android.view.VerificationCodeEditText;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.pickerview.builder.OptionsPickerBuilder;
import cn.ralvotra.android.view.pickerview.listener.OnOptionsSelectListener;
import cn.ralvotra.android.view.pickerview.view.OptionsPickerView;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 授课签到
 */
public class CourseSigninAty extends BaseAty {

    /**
     * ButterKnife assigns these views in initView through CourseSigninAty_ViewBinding, which
     * writes the fields directly, so they cannot be private.
     */
    @BindView(R.id.rel_grade)
    RelativeLayout relGrade;
    @BindView(R.id.lv_feedback)
    NoScrollListview lvFeedback;
    @BindView(R.id.acs_titlebar)
    XAppTitleBar acsTitlebar;
    @BindView(R.id.et_verification_code)
    VerificationCodeEditText etVerificationCode;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    /**
     * Created in initView with the list view; its selection position decides in onViewClicked
     * whether submit routes to an evidence screen or to submit().
     */
    private CourseSigninFeedbackAdp feedbackAdp;

    /**
     * Holds the three reasons in a fixed order, and the adapter's selected position is used as an
     * index into this list, so both must keep the same order.
     */
    public List<CourseSigninFeedbackBean> feedbackList = new ArrayList<>();
    /**
     * Used only as a temporary while initData builds the list, so it ends up holding the last
     * reason added.
     */
    public CourseSigninFeedbackBean feedbackBean;

    /**
     * Extra keys written by start and read back in initData.
     */
    static final String COURSE_ID = "course_id";
    static final String COURSE_IS_TRIAL = "course_is_trial";

    private String mCourseId;
    private boolean mCourseIsTrial;
    /**
     * Stays -1 until a level is picked, and submit checks the grade text rather than this value
     * before sending it.
     */
    private int mSelectLevel = -1;

    /**
     * One request code shared by all three evidence screens, so onActivityResult handles their
     * results the same way.
     */
    static final int REQUEST_OTHER_EVIDENCE = 0x7B;

    /**
     * The caller gets RESULT_OK for requestCode once the code is accepted or an evidence screen
     * finishes with RESULT_OK.
     */
    public static void start(Activity activity, boolean mCourseIsTrial, String mCourseId, int requestCode) {
        Intent intent = new Intent(activity, CourseSigninAty.class);
        intent.putExtra(COURSE_ID, mCourseId);
        intent.putExtra(COURSE_IS_TRIAL, mCourseIsTrial);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        acsTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        feedbackAdp = new CourseSigninFeedbackAdp(this, lvFeedback);
        // Only one reason can be selected at a time, which matches submit reading a single
        // position from the adapter.
        lvFeedback.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvFeedback.setAdapter(feedbackAdp);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        lvFeedback.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                ((CourseSigninFeedbackAdp.ViewHolder) view.getTag()).chbFeedback.toggle();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // These description strings are compared again in onViewClicked to pick the evidence
        // screen, so a change here must be made there too or that reason will open nothing.
        feedbackBean = new CourseSigninFeedbackBean("学生没有按照约定上课");
        feedbackList.add(feedbackBean);
        feedbackBean = new CourseSigninFeedbackBean("我没有按照约定去上课");
        feedbackList.add(feedbackBean);
        feedbackBean = new CourseSigninFeedbackBean("其他原因");
        feedbackList.add(feedbackBean);
        feedbackAdp.setDataList(feedbackList);

        // If the extras are missing, the course id is null and the trial flag defaults to false,
        // so the grade row is hidden.
        mCourseId = getIntent().getStringExtra(COURSE_ID);
        mCourseIsTrial = getIntent().getBooleanExtra(COURSE_IS_TRIAL, false);
        // The grade row is shown only for trial lessons, and submit then requires a level.
        if (mCourseIsTrial) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rel_grade, R.id.acs_submit, R.id.acs_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acs_help:
                Intent helpIntent = new Intent(this, ProtocolAty.class);
                helpIntent.putExtra("web_key", "confirmation_code_acquisition");
                startActivity(helpIntent);
                break;
            case R.id.acs_submit:
                // A position of 0 or more means a reason was chosen. For example, picking the
                // third row (index 2) matches the third description and opens
                // OtherFailedAttendClassAty. Any negative position falls through to the code
                // sign-in.
                int position = feedbackAdp.getSelectPosition();
                if (position >= 0) {
                    CourseSigninFeedbackBean bean = feedbackList.get(position);
                    if (TextUtils.equals(bean.getDescription(), "学生没有按照约定上课")) {
                        StudentsFailedAttendClassAty.start(this, mCourseId, REQUEST_OTHER_EVIDENCE);
                    } else if (TextUtils.equals(bean.getDescription(), "我没有按照约定去上课")) {
                        TeacherFailedAttendClassAty.start(this, mCourseId, REQUEST_OTHER_EVIDENCE);
                    } else if (TextUtils.equals(bean.getDescription(), "其他原因")) {
                        OtherFailedAttendClassAty.start(this, mCourseId, REQUEST_OTHER_EVIDENCE);
                    }
                } else {
                    submit();
                }
                break;
            case R.id.rel_grade:
                showStudentLevel();
                break;
        }
    }

    /**
     * Does nothing when no user info is stored. Otherwise it offers the levels that OtherUtils
     * derives from the teacher's own level.
     */
    private void showStudentLevel() {
        UserInfoBean infoBean = Preferences.getUserInfo();
        if (null == infoBean) {
            return;
        }
        final List<TeacherLevelBean> optionsItems = OtherUtils.getTeacherLevelsToLevel(infoBean.getTeacher_lv());
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes optionsItems. The id is kept for the request, and the name is
                // shown in tvGrade, whose text submit checks to confirm a level was picked.
                mSelectLevel = optionsItems.get(options1).getId();
                tvGrade.setText(optionsItems.get(options1).getName());
            }
        }).setTitleText("选择学员等级")
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_734E60))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_455687))
                .setContentTextSize(20)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The picker is built again on every click, and its list comes from the current stored
        // user info.
        pvOptions.setPicker(optionsItems);
        pvOptions.show();
    }

    private void submit() {
        // Checks run in order, grade first for trial lessons and then the code, and only the first
        // failing check shows a toast.
        if (mCourseIsTrial && TextUtils.isEmpty(tvGrade.getText().toString().trim())) {
            ToastUtil.show("请选择学员等级");
            return;
        }
        if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
            ToastUtil.show("请输入确认码");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The key is sent exactly as spelled here. The trimmed code is read again rather than
        // reused from the check above.
        XHttpBodyHelper helper = new XHttpBodyHelper()
                .addParam("comfirm_code", etVerificationCode.getText().toString().trim());
        if (mCourseIsTrial) {
            // The level is added only for trial lessons, so it can be -1 only if the grade text
            // was filled some other way.
            helper.addParam("student_lv", mSelectLevel);
        }
        // On success the dialog closes, RESULT_OK is set and the screen finishes, just as when
        // returning from an evidence screen.
        RetrofitFactory
                .withDefault(this, RetrofitFactory.getInstance().teacherSign(mCourseId, helper.build()))
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) {
                        loadingDialog.dismiss();
                        ToastUtil.show("操作成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable error) {
                        // Closing the dialog here keeps the screen usable, so the teacher can
                        // retry after an error.
                        loadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OTHER_EVIDENCE:
                // Any other result code leaves this screen open, so the teacher can pick another
                // reason or enter the code instead.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_course_signin;
    }

}
