/*
 * Wraps a data object holding a token string and a UserInfoBean user, each returned as stored and
 * null until set. Unlike the entries in CourseOrderBean, DataBean here does not implement
 * Serializable.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private UserInfoBean user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean getUser() {
            return user;
        }

        public void setUser(UserInfoBean user) {
            this.user = user;
        }
    }
}
