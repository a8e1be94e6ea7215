/*
 * Holds the state shared between launching the phone's camera or gallery and reading the answer.
 * PictureSelectionModel.forResult fills the static fields. obtainMultipleResult merges the earlier
 * selection with the new photo or with copied gallery images, then resets the fields, so each
 * result is read once. Gallery images are copied into the app cache's pictures directory. Every
 * returned path is therefore a local file that externalPicturePreview can reopen through
 * uriForFile.
 */
package cn.ralvotra.android.view.picselect;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import cn.ralvotra.android.App;
import cn.ralvotra.android.bean.LocalMediaBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：拍照交给手机的相机，选图交给手机的相册（都经 Intent 打开），
 * 返回后由 obtainMultipleResult 读出，图片都存在应用缓存的 pictures 目录下
 */
public class PictureSelector {
    /** 打开相机或相册前已选的图片与上限，以及拍照时相机写入的文件，读结果时用 */
    static List<LocalMediaBean> sSelected = new ArrayList<>();
    /**
     * 0 until forResult sets it, in which case obtainMultipleResult adds nothing new.
     */
    static int sMaxSelectNum;
    static String sCameraPath;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    /**
     * @return 已选的图片加上这次拍的或选的，不超过上限
     */
    public static List<LocalMediaBean> obtainMultipleResult(Intent data) {
        List<LocalMediaBean> result = new ArrayList<>(sSelected);
        if (sCameraPath != null) {
            // A cancelled capture leaves the file missing or empty, and File.length returns 0 for
            // both, so nothing is added; the photo is also dropped when the earlier selection
            // already fills the cap.
            if (new File(sCameraPath).length() > 0 && result.size() < sMaxSelectNum) {
                result.add(media(sCameraPath, "image/jpeg"));
            }
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // Several picks come back as ClipData; a single pick may come only through getData.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                // Stops at the cap: with 8 earlier pictures, a cap of 9 and 3 picks, only the
                // first pick is copied.
                if (result.size() >= sMaxSelectNum) {
                    break;
                }
                try {
                    // The current size is the index in the file name, so copies made in the same
                    // millisecond still get different names.
                    result.add(copyToCache(App.getInstance(), uri, result.size()));
                } catch (IOException e) {
                    // A failed copy is printed and skipped, and the remaining picks are still
                    // tried.
                    e.printStackTrace();
                }
            }
        }
        // Reset so that the next read doesn't repeat this selection or photo.
        sSelected = new ArrayList<>();
        sCameraPath = null;
        return result;
    }

    public void externalPicturePreview(int position, List<LocalMediaBean> medias) {
        // position must be a valid index into medias; the file is shared through the FileProvider
        // with a read grant so the viewing app can open it.
        LocalMediaBean media = medias.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile(mActivity, new File(media.getPath())), media.getPictureType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(intent);
    }

    static File pictureDir(Context context) {
        File dir = new File(context.getCacheDir(), "pictures");
        // Creates the directory when missing on every call; the result of mkdirs isn't checked.
        dir.mkdirs();
        return dir;
    }

    static Uri uriForFile(Context context, File file) {
        // The authority is the package name plus .fileprovider, and getUriForFile throws unless a
        // FileProvider is declared with that authority and a path covering the file.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static LocalMediaBean copyToCache(Context context, Uri uri, int index) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        // A null type from the resolver falls back to image/jpeg.
        String type = resolver.getType(uri);
        if (type == null) {
            type = "image/jpeg";
        }
        // The extension is the MIME subtype, e.g. image/png gives png; a type without a slash
        // gives indexOf -1, so the whole type is used.
        File file = new File(pictureDir(context), "IMG_" + System.currentTimeMillis() + "_" + index + "." + type.substring(type.indexOf('/') + 1));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports no more bytes; try-with-resources closes
            // both streams even when the copy fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return media(file.getPath(), type);
    }

    private static LocalMediaBean media(String path, String pictureType) {
        LocalMediaBean media = new LocalMediaBean();
        media.setPath(path);
        media.setPictureType(pictureType);
        return media;
    }
}
