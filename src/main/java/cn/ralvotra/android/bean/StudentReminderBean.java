/*
 * Holds one student reminder record under a nested data object of a BaseBean subtype. The nested
 * DataBean carries a status code, a remark, a remind time and a student id, each read and written
 * through a plain getter and setter with no checks. getData returns null until setData is called.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class StudentReminderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so it reads 0 whenever it has not been set.
         */
        private int status;
        private String remark;
        /**
         * A long, wide enough for a millisecond timestamp such as the ones Utils' date formatters
         * take.
         */
        private long remind_time;
        private String student_id;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(long remind_time) {
            this.remind_time = remind_time;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }
    }
}
