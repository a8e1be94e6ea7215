/*
 * Lets a teacher request leave for one scheduled class. initView reads schedule_id and package_id
 * from the launching intent. Tapping take-off sends the trimmed reason as a JSON body to
 * getTeacherLeave for that schedule. On success the screen returns RESULT_OK with package_id in a
 * result intent and finishes.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.CourseDetailsBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.view.XAppTitleBar;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假
 */

public class TeacherOffAty extends BaseAty {

    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.et_content_remind)
    EditText etContentRemind;
    @BindView(R.id.tv_take_off)
    TextView tvTakeOff;
    /**
     * Both ids are read once in initView and stay null if the extras are absent.
     */
    private String schedule_id;
    private String package_id;

    @Override
    public int layoutResID() {
        return R.layout.activity_teacher_off;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.schedule_id = getIntent().getStringExtra("schedule_id");
        this.package_id = getIntent().getStringExtra("package_id");
    }

    @OnClick(R.id.tv_take_off)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_off:

                getTeacherLeave(this.schedule_id);
                break;
        }
    }

    /**
     * 老师提交请假
     */
    private void getTeacherLeave(String schedule_id) {
        // A missing schedule id stops the request silently, before the reason is checked.
        if (TextUtils.isEmpty(schedule_id)) {
            return;
        }
        JSONObject param = new JSONObject();
        try {
            String cancelReason = etContentRemind.getText().toString().trim();
            // An empty or whitespace-only reason shows a prompt and sends nothing.
            if (TextUtils.isEmpty(cancelReason)) {
                ToastUtil.show("请输入请假原因");
                return;
            }
            // The body holds a single key; for example, a reason of " sick " becomes
            // {"cancel_reason":"sick"} after trimming.
            param.put("cancel_reason", cancelReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as raw JSON text with an explicit UTF-8 JSON media type.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = okhttp3.RequestBody.create(JSON, param.toString());
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getTeacherLeave(schedule_id, body))
                .subscribe(new Consumer<CourseDetailsBean>() {
                    @Override
                    public void accept(CourseDetailsBean s) {
                        // The intent names CourseDetailsAty but is only passed to setResult, so it
                        // carries package_id back to the caller without starting anything.
                        Intent intent = new Intent(TeacherOffAty.this, CourseDetailsAty.class);
                        intent.putExtra("package_id", package_id);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable error) {
                        // No loading dialog is shown in this flow, so the error path has nothing
                        // to close.
                        return false;
                    }
                }));
    }
}
