/*
 * Models a detailed response for one student: the outer bean wraps a DataBean holding the student,
 * a list of packages, a list of dated schedules and a StudentRemarkBean. Unlike StudentCourseBean,
 * which carries one package, this type holds packages as a list and has no weekly timetable. Its
 * student and schedule entries add object_id, phone and name fields. Every type is a plain holder
 * without logic, so list fields are null when never set and number fields read as 0.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class StudentCourseDetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private StudentBean student;
        private List<PackagesBean> packages;
        private List<SchedulesBean> schedules;
        /**
         * DataBean has two things called student_remark: this StudentRemarkBean field, and a plain
         * string field of the same name inside StudentBean. They are separate values, and neither
         * is filled from the other.
         */
        private StudentRemarkBean student_remark;

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        public void setPackages(List<PackagesBean> packages) {
            this.packages = packages;
        }

        public List<SchedulesBean> getSchedules() {
            return schedules;
        }

        public void setSchedules(List<SchedulesBean> schedules) {
            this.schedules = schedules;
        }

        public StudentRemarkBean getStudent_remark() {
            return student_remark;
        }

        public void setStudent_remark(StudentRemarkBean student_remark) {
            this.student_remark = student_remark;
        }

        /**
         * Adds object_id and phone to the fields of the StudentBean in StudentCourseBean, but it
         * is a separate type, so values must be copied field by field to move between the two.
         */
        public static class StudentBean {
            private String object_id;
            private String avatar;
            private String nickname;
            /**
             * This string remark is independent of the StudentRemarkBean held by DataBean; setting
             * one leaves the other untouched.
             */
            private String student_remark;
            private int student_lv;
            private int gender;
            /**
             * birthday is a primitive long, so a student without one reads as 0 rather than null.
             */
            private long birthday;
            private String phone;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getStudent_remark() {
                return student_remark;
            }

            public void setStudent_remark(String student_remark) {
                this.student_remark = student_remark;
            }

            public int getStudent_lv() {
                return student_lv;
            }

            public void setStudent_lv(int student_lv) {
                this.student_lv = student_lv;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * Mirrors the PackageBean in StudentCourseBean but adds object_id and drops the trial
         * fields and the weekly timetable. Nothing checks that object_id is unique across the
         * list.
         */
        public static class PackagesBean {
            private String object_id;
            private String lession_name;
            private int lv;
            private int price;
            /**
             * The total and used counts are kept as given. Nothing checks that used stays within
             * total, and a remaining count such as 8 minus 5 giving 3 is not computed here.
             */
            private int total_classss_count;
            private int used_classss_count;
            /**
             * status is an int that reads as 0 when never set, and no set of allowed values is
             * defined here.
             */
            private int status;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getLession_name() {
                return lession_name;
            }

            public void setLession_name(String lession_name) {
                this.lession_name = lession_name;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getTotal_classss_count() {
                return total_classss_count;
            }

            public void setTotal_classss_count(int total_classss_count) {
                this.total_classss_count = total_classss_count;
            }

            public int getUsed_classss_count() {
                return used_classss_count;
            }

            public void setUsed_classss_count(int used_classss_count) {
                this.used_classss_count = used_classss_count;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Adds a name to the fields of the schedule entry in StudentCourseBean; start_datetime and
         * end_datetime are primitive longs and are not checked for order.
         */
        public static class SchedulesBean {
            private String object_id;
            private String name;
            private int status;
            private long start_datetime;
            private long end_datetime;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
        }

        /**
         * Holds a status, a remark text and a remind_time. remind_time is a primitive long, so an
         * unset reminder reads as 0 and cannot be told apart from an explicit 0.
         */
        public static class StudentRemarkBean {
            private int status;
            private String remark;
            private long remind_time;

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
        }
    }
}
