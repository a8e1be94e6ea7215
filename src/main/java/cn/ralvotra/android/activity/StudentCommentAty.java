/*
 * Screen where a comment on one class schedule is typed and posted. initView reads the schedule id
 * and package id from the launch intent. Tapping submit sends the trimmed text as JSON with the
 * schedule id through RetrofitFactory. On success it returns RESULT_OK with the package id and
 * finishes. An empty schedule id or empty comment stops before any request.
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

public class StudentCommentAty extends BaseAty {
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_commit_comment)
    TextView tvCommitComment;
    /**
     * Both ids come from string extras of the launch intent and are null if the caller did not set
     * them.
     */
    private String schedule_id;
    private String package_id;

    @Override
    public int layoutResID() {
        return R.layout.activity_student_comment;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        titleBar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentCommentAty.this.finish();
            }
        });
        // Read in initView so the ids are set before the submit button can be tapped.
        schedule_id = getIntent().getStringExtra("schedule_id");
        package_id = getIntent().getStringExtra("package_id");
    }

    /**
     * Wired by the generated binding through a debouncing listener, which passes the clicked view
     * here.
     */
    @OnClick(R.id.tv_commit_comment)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit_comment) {
            getCourseComment(schedule_id);
        }
    }

    private void getCourseComment(String scheduleId) {
        // With no schedule id the tap does nothing, and no message is shown.
        if (TextUtils.isEmpty(scheduleId)) {
            return;
        }
        JSONObject jsObj = new JSONObject();
        try {
            String comment = etComment.getText().toString().trim();
            // This return skips the request, so a blank or whitespace-only comment is never
            // posted.
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.show("请输入评论");
                return;
            }
            jsObj.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //json的数据
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsObj.toString());

        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getCourseComment(scheduleId, body))
                .subscribe(new Consumer<CourseDetailsBean>() {
                    @Override
                    public void accept(CourseDetailsBean courseDetailsBean) throws Exception {
                        // The intent only carries package_id back through setResult. The
                        // CourseDetailsAty component set on it is not started here.
                        Intent intent = new Intent(StudentCommentAty.this, CourseDetailsAty.class);
                        intent.putExtra("package_id", package_id);
                        StudentCommentAty.this.setResult(RESULT_OK, intent);
                        StudentCommentAty.this.finish();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable e) {
                        return false;
                    }
                }));
    }
}
