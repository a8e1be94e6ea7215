/*
 * Reports a course that did not take place successfully: the user writes a description and may
 * attach up to five pictures or videos through PictureSelector, and tapping one previews it.
 * Committing uploads each selected file on its own. Every upload callback, success or failure,
 * increments mUploadImgIndex and calls submit, which goes on only once every upload has reported.
 * It then posts the description and the collected URLs as evidence for the course id and returns
 * RESULT_OK to the caller. The counter and picList are shared by onClick, getUpload and submit,
 * and are reset on each commit.
 */
package cn.ralvotra.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.CommentImgAdp;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.bean.LocalMediaBean;
import cn.ralvotra.android.bean.UploadPicBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.DefaultFailure;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.FullyGridLayoutManager;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.picselect.PictureSelector;
import cn.ralvotra.android.view.picselect.config.PictureMimeType;
import cn.ralvotra.android.view.picselect.widget.PhotoPopupWindow;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 学生未成功上课情况
 */

public class StudentsFailedAttendClassAty extends BaseAty implements PhotoPopupWindow.OnItemClickListener {

    /**
     * Extra key for the course id: start stores it, and onClick and submit read it.
     */
    static final String COURSE_ID = "course_id";
    @BindView(R.id.asfac_titlebar)
    XAppTitleBar asfacTitlebar;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rv_students_failed_attend_class)
    RecyclerView rvStudentsFailedAttendClass;
    @BindView(R.id.tv_commit_comment)
    TextView tvCommitComment;
    /**
     * Current selection; it is replaced by each picker result and read by the upload loop and the
     * preview.
     */
    private List<LocalMediaBean> selectList = new ArrayList<>();
    /**
     * Limit given to both the adapter and the picker.
     */
    private static final int MAX_PIC_SIZE = 5;
    /**
     * media selector config
     */
    private int compressMode = 2;
    /**
     * 主题样式设置 具体参考 values/styles
     */
    private int themeId = R.style.picture_QQ_style;
    /**
     * Media type filter passed to both the camera and the gallery.
     */
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * URLs returned by successful uploads; a failed upload adds nothing, so this list can be
     * shorter than selectList.
     */
    private List<String> picList;
    private PhotoPopupWindow popupWindow;

    /**
     * Started for a result so the caller receives RESULT_OK after a successful submission.
     */
    public static void start(Activity activity, String courseID, int requestCode) {
        Intent starter = new Intent(activity, StudentsFailedAttendClassAty.class);
        starter.putExtra(COURSE_ID, courseID);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        asfacTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Created here because onClick clears this list and upload callbacks add to it.
        picList = new ArrayList<>();

        // Three-column grid of the chosen media.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvStudentsFailedAttendClass.setLayoutManager(manager);
        // The add-picture listener is a field initializer, so it is already set when the adapter
        // receives it.
        adapter = new CommentImgAdp(this, onAddPicClickListener);
        adapter.setDataList(selectList);
        adapter.setSelectMax(MAX_PIC_SIZE);
        rvStudentsFailedAttendClass.setAdapter(adapter);
        // Tapping an item asks for storage permissions first, then previews it.
        adapter.setOnItemClickListener(new CommentImgAdp.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                requestMultiPermission(position);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果
                case 188:
                    // The selection is replaced by the new result, so the adapter is given the new
                    // list reference before it refreshes.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setDataList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_students_failed_attend_class;
    }

    private CommentImgAdp adapter;

    @Override
    public void onItemClick(int position) {
        // Position 0 opens the camera and position 1 the gallery. Both use request code 188 to
        // match onActivityResult, and both pass the current selection so it stays preselected.
        switch (position) {
            case 0:
                // 单独拍照
                PictureSelector.create(StudentsFailedAttendClassAty.this)
                        .openCamera(chooseMode)
                        .theme(themeId)//主题样式
                        .maxSelectNum(MAX_PIC_SIZE)
                        .minSelectNum(1)
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .selectionMedia(selectList)
                        .previewEggs(false)
                        .forResult(188, false);
                break;
            case 1:
                PictureSelector.create(StudentsFailedAttendClassAty.this)
                        .openGallery(chooseMode)
                        .theme(themeId)
                        .maxSelectNum(MAX_PIC_SIZE)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .previewImage(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .glideOverride(160, 160)
                        .compress(true)
                        .compressMode(compressMode) //设置压缩模式
                        .hideBottomControls(false)
                        .selectionMedia(selectList)
                        .previewEggs(false)
                        .forResult(188, false);
                break;
        }
    }

    /**
     * Requests storage read and write permissions; once they are granted, only the item type
     * handled by case 1 is previewed at the tapped position, and a denial does nothing.
     */
    public void requestMultiPermission(final int position) {
        requestPermissions(
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        // Guards against previewing from an empty selection.
                        if (selectList.size() > 0) {
                            switch (PictureMimeType.pictureToVideo(selectList.get(position).getPictureType())) {
                                case 1:
                                    // 预览图片
                                    PictureSelector.create(StudentsFailedAttendClassAty.this).externalPicturePreview(position, selectList);
                                    break;

                            }
                        }
                    }

                    @Override
                    public void denied() {
                    }
                }
        );
    }

    /**
     * Number of uploads that have reported back, success or failure; submit compares it with the
     * selection size.
     */
    private int mUploadImgIndex = 0;
    private LoadingDialog mUploadDialog;

    /**
     * The popup is anchored below tvTag, and this activity is its listener, so a choice arrives in
     * onItemClick.
     */
    private CommentImgAdp.onAddPicClickListener onAddPicClickListener = new CommentImgAdp.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            popupWindow = new PhotoPopupWindow(StudentsFailedAttendClassAty.this);
            popupWindow.showAsDropDown(tvTag);
            popupWindow.setOnItemClickListener(StudentsFailedAttendClassAty.this);
        }

    };

    /**
     * Sends one file per multipart request, in a form part named "file"; the file name is also
     * passed to the upload call.
     */
    private void getUpload(String picPath) {
        File file = new File(picPath);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //有图片的时候
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().getUpload(file.getName(), parts)).subscribe(new Consumer<UploadPicBean>() {
            @Override
            public void accept(UploadPicBean bean) throws Exception {
                // Counted before the status check, so a response that is not a success still
                // counts toward completion.
                mUploadImgIndex++;
                if (bean.get_status() == DefaultFailure.REQUEST_SUCCESS) {
                    picList.add(bean.getData().getUrl());
                }
                submit();
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable e) {
                // Errors are counted too, so a failed upload does not hold submit back forever.
                mUploadImgIndex++;
                submit();
                return false;
            }
        }));
    }

    @OnClick(R.id.tv_commit_comment)
    public void onClick(View v) {
        Utils.closeKeybord(this);
        switch (v.getId()) {
            case R.id.tv_commit_comment: {
                // Without a course id the click does nothing and no dialog appears.
                String courseId = getIntent().getStringExtra(COURSE_ID);
                if (TextUtils.isEmpty(courseId)) {
                    return;
                }


                String comment = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.show("请添加情况说明!");
                    return;
                }

                // This dialog covers the upload phase; submit dismisses it once all uploads have
                // reported.
                mUploadDialog = new LoadingDialog(StudentsFailedAttendClassAty.this);
                mUploadDialog.show();

                // 重新提交时从头计数上传结果
                mUploadImgIndex = 0;
                picList.clear();
                for (LocalMediaBean localMediaBean : selectList) {
                    getUpload(localMediaBean.getPath());
                }
                // With no attachments no callback would ever call submit, so it is called here.
                // With three images, submit is called three times; the first two calls return
                // early and the third sends the request.
                if (selectList.size() == 0) {
                    submit();
                }
            }
            break;
        }
    }

    private void submit() {
        // Returns until every started upload has reported back.
        if (mUploadImgIndex < selectList.size()) {
            return;
        }
        mUploadDialog.dismiss();
        String courseId = getIntent().getStringExtra(COURSE_ID);
        XHttpBodyHelper param = new XHttpBodyHelper();
        // reason_type is always "0" and need_resource is true; images may be an empty list.
        param.addParam("reason_type", "0");
        param.addParam("description", etComment.getText().toString().trim());
        param.addParam("need_resource", true);
        param.addParam("images", picList);
        LoadingDialog dialog = new LoadingDialog(StudentsFailedAttendClassAty.this);
        dialog.show();
        // On success it sets RESULT_OK and finishes; on error it only dismisses the dialog, so the
        // screen stays open and a new commit resets the counter and picList.
        RetrofitFactory.withDefault(this, RetrofitFactory.getInstance().teacherSignEvidence(courseId, param.build())).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable e) {
                dialog.dismiss();
                return false;
            }
        }));
    }
}
