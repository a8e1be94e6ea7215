/*
 * Collects the settings for one camera or gallery request and sends it with forResult. The
 * settings are the picture cap, single or multiple choice, and the pictures already chosen.
 * forResult copies the earlier selection and the cap into PictureSelector's static fields, clears
 * or sets the camera path, and starts either the system capture intent or an image GET_CONTENT
 * intent. PictureSelector.obtainMultipleResult later reads those fields, so it only works after
 * forResult has run. The setters below the Chinese note return this without storing anything.
 */
package cn.ralvotra.android.view.picselect;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import cn.ralvotra.android.bean.LocalMediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次拍照或选图的设置，forResult 打开手机的相机或相册
 */
public class PictureSelectionModel {
    /**
     * Value of selectionMode that lets the gallery return several images.
     */
    private static final int MULTIPLE = 2;

    private final Activity mActivity;
    private final boolean mCamera;
    /**
     * Cap on the earlier pictures plus the new ones together; 9 unless changed.
     */
    private int maxSelectNum = 9;
    private int selectionMode = MULTIPLE;
    private List<LocalMediaBean> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * @param selectionMode 1 单选，2 多选
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * 已选的图片，新选的加在后面
     */
    public PictureSelectionModel selectionMedia(List<LocalMediaBean> selectionMedia) {
        // The list is kept as given and only copied inside forResult, so edits made to it before
        // forResult still count and later ones do not.
        this.selectionMedia = selectionMedia;
        return this;
    }

    // 以下设置属于选择界面本身；拍照和选图交给手机后不起作用

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public void forResult(int requestCode, boolean withAnimation) {
        // obtainMultipleResult reads these static fields when the other app returns, so a second
        // forResult before that read overwrites them.
        PictureSelector.sSelected = new ArrayList<>(selectionMedia);
        PictureSelector.sMaxSelectNum = maxSelectNum;
        Intent intent;
        if (mCamera) {
            // The name is IMG_ plus the current milliseconds plus .jpg, in the app cache's
            // pictures directory.
            File photo = new File(PictureSelector.pictureDir(mActivity), "IMG_" + System.currentTimeMillis() + ".jpg");
            // Saving the path is what makes obtainMultipleResult treat the next result as a photo.
            PictureSelector.sCameraPath = photo.getPath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes through this content URI, and the write grant flag is what
            // allows it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureSelector.uriForFile(mActivity, photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Cleared so that a path left by an earlier camera call doesn't make this gallery
            // result be read as a photo.
            PictureSelector.sCameraPath = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Only selectionMode 2 allows several images; 1 or any other value gives a single
            // pick.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == MULTIPLE);
        }
        // The result arrives in the Activity's onActivityResult with requestCode, which must then
        // call obtainMultipleResult to collect the pictures and reset the shared state.
        mActivity.startActivityForResult(intent, requestCode);
    }
}
