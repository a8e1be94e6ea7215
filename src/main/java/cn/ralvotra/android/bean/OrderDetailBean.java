/*
 * Reuses CourseOrderBean.DataBean as its payload, so both beans share one data shape; data is null
 * until set.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class OrderDetailBean extends BaseBean {

    private CourseOrderBean.DataBean data;

    public CourseOrderBean.DataBean getData() {
        return data;
    }

    public void setData(CourseOrderBean.DataBean data) {
        this.data = data;
    }
}
