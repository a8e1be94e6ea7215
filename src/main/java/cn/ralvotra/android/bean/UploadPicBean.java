/*
 * A BaseBean subtype carrying one url string in a nested data object. getData stays null until
 * setData is called.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class UploadPicBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
