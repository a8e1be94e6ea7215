/*
 * A BaseBean subtype whose data field is a UserInfoBean, so user fields nest under data.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class UserMeBean extends BaseBean {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }
}
