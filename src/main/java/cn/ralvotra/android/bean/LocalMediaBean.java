/*
 * Carries one media item's path and pictureType strings as Serializable data; both stay null until
 * set, and nothing checks their format.
 */
package cn.ralvotra.android.bean;

import java.io.Serializable;

public class LocalMediaBean implements Serializable {
    private String path;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
