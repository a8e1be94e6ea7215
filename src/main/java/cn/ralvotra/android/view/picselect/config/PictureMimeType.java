/*
 * Maps a picture type to an int kind: 2 when it starts with "video", otherwise 1, null included;
 * ofAll gives 0.
 */
package cn.ralvotra.android.view.picselect.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    /**
     * @return 1 图片，2 视频
     */
    public static int pictureToVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video") ? 2 : 1;
    }
}
