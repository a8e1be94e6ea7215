/*
 * Lets a teacher explain in writing why a class was not held. The caller starts this screen for a
 * result and passes a course id. Submit posts the trimmed text with fixed reason fields to
 * teacherSignEvidence for that course, and on success returns RESULT_OK and finishes.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

public class TeacherFailedAttendClassAty extends BaseAty {

    /**
     * Package-private, so other classes in this package can read or set the course id extra by the
     * same key.
     */
    static final String COURSE_ID = "course_id";

    @BindView(R.id.atfac_titlebar) XAppTitleBar atfacTitlebar;
    @BindView(R.id.et_teacher_failed_attend_class) EditText etTeacherFailedAttendClass;
    @BindView(R.id.atfac_submit) TextView atfacSubmit;

    /**
     * The screen is started for a result, so the caller receives RESULT_OK only after the server
     * accepts the report.
     */
    public static void start(Activity activity, String courseId, int requestCode) {
        Intent intent = new Intent(activity, TeacherFailedAttendClassAty.class);
        intent.putExtra(COURSE_ID, courseId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_teacher_failed_attend_class;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        this.atfacTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onBackPressed();
            }
        });
        this.atfacSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        Intent intent = getIntent();
        String courseId = intent.getStringExtra(COURSE_ID);
        // Without a course id there is nowhere to post, so submit returns without telling the
        // user.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        // Whitespace-only text counts as empty because it is trimmed before the check, and it is
        // trimmed again when sent.
        if (TextUtils.isEmpty(etTeacherFailedAttendClass.getText().toString().trim())) {
            ToastUtil.show("请添加情况说明!");
            return;
        }
        XHttpBodyHelper xHttpBodyHelper = new XHttpBodyHelper();
        // reason_type is always the string "1" and need_resource is always boolean false; only
        // description comes from the user.
        xHttpBodyHelper.addParam("reason_type","1");
        xHttpBodyHelper.addParam("description",etTeacherFailedAttendClass.getText().toString().trim());
        xHttpBodyHelper.addParam("need_resource",false);
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        RetrofitFactory.withDefault(this,RetrofitFactory.getInstance().teacherSignEvidence(courseId,xHttpBodyHelper.build())).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) {
            dialog.dismiss();
            // Back navigation never reaches this line, so RESULT_OK is set only after a successful
            // request.
            setResult(RESULT_OK);
            finish();
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable error) {
            // The error path only closes the loading dialog, so the screen stays open with the
            // typed text for another try.
            dialog.dismiss();
                return false;
            }
        }));
    }
}
