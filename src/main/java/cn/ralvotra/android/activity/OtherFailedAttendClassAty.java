/*
 * Screen that collects a free-text explanation for one course and posts it with reason_type "2" to
 * teacherSignEvidence, then hands RESULT_OK back to the caller. start packs the course id into the
 * intent and opens the screen for a result. BaseAty.onCreate then calls initView, which binds the
 * views and wires the back arrow and the submit button. submit validates the input, shows a
 * loading dialog and sends the request. On success it closes the screen; on error it only closes
 * the dialog.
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

/**
 * 其他原因未成功上课
 */
public class OtherFailedAttendClassAty extends BaseAty {

    /**
     * Intent extra key that start writes and submit reads back.
     */
    static final String COURSE_ID = "course_id";

    @BindView(R.id.aofac_titlebar) XAppTitleBar aofacTitlebar;
    @BindView(R.id.et_other_failed_attend_class) EditText etOtherFailedAttendClass;
    @BindView(R.id.aofac_submit) TextView aofacSubmit;

    /**
     * Opens the screen with startActivityForResult, so the caller's onActivityResult receives
     * requestCode together with RESULT_OK after a successful submit.
     */
    public static void start(Activity activity, String courseId, int requestCode) {
        Intent intent = new Intent(activity, OtherFailedAttendClassAty.class);
        intent.putExtra(COURSE_ID, courseId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_other_failed_attend_class;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come before the listener setup below, since the bound fields are null
        // until this call.
        ButterKnife.bind(this);
        aofacTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        aofacSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String courseId = getIntent().getStringExtra(COURSE_ID);
        // Without a course id the method returns silently: there is no toast and no request.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        // Trimming makes whitespace-only input count as empty; for example "   " becomes "" and
        // triggers the toast below.
        String description = etOtherFailedAttendClass.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtil.show("请添加情况说明!");
            return;
        }
        XHttpBodyHelper xHttpBodyHelper = new XHttpBodyHelper();
        xHttpBodyHelper.addParam("reason_type", "2");
        xHttpBodyHelper.addParam("description", description);
        xHttpBodyHelper.addParam("need_resource", false);
        // Declared final because both callbacks capture it; each path dismisses it.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().teacherSignEvidence(courseId, xHttpBodyHelper.build())).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) {
                dialog.dismiss();
                // RESULT_OK is set before finish, so the caller receives it together with the
                // original requestCode.
                setResult(RESULT_OK);
                finish();
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable error) {
                // The activity is left open on error, so the typed description is kept for another
                // try.
                dialog.dismiss();
                return false;
            }
        }));
    }
}
