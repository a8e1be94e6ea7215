/*
 * Holds a list of DataBean entries, each with a name, an is_continuous flag, a weekday with
 * start_time and end_time strings, start_datetime and end_datetime longs, an updated_at long and a
 * nested student. MyWorkingHoursOperationalRiskBean extends this class without adding members, so
 * both bind exactly the same shape. Getters return stored values and setters replace them. Nothing
 * checks that the time strings and the long datetimes agree.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class OffCenterOperationalRiskBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private boolean is_continuous;
        private int weekday;
        private String start_time;
        private String end_time;
        /**
         * start_datetime, end_datetime and updated_at are longs that default to 0 when absent, and
         * nothing here checks that start_datetime is not after end_datetime.
         */
        private long start_datetime;
        private long end_datetime;
        private long updated_at;
        private StudentBean student;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The accessor isIs_continuous exposes the bean property is_continuous, matching the field
         * name; renaming it to isContinuous would turn the property into continuous.
         */
        public boolean isIs_continuous() {
            return is_continuous;
        }

        public void setIs_continuous(boolean is_continuous) {
            this.is_continuous = is_continuous;
        }

        public int getWeekday() {
            return weekday;
        }

        public void setWeekday(int weekday) {
            this.weekday = weekday;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public long getStart_datetime() {
            return start_datetime;
        }

        public void setStart_datetime(long start_datetime) {
            this.start_datetime = start_datetime;
        }

        public long getEnd_datetime() {
            return end_datetime;
        }

        public void setEnd_datetime(long end_datetime) {
            this.end_datetime = end_datetime;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        /**
         * This StudentBean matches the one in MyScheduleBean field for field but is a separate
         * class, so an instance of one cannot be assigned where the other is expected.
         */
        public static class StudentBean {
            private String student_remark;
            private String nickname;

            public String getStudent_remark() {
                return student_remark;
            }

            public void setStudent_remark(String student_remark) {
                this.student_remark = student_remark;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
