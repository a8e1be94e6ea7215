/*
 * Models a response about one student and one package: the outer bean wraps a DataBean holding a
 * StudentBean, a PackageBean and a list of SchedulesBean entries. The package nests a weekly
 * timetable as LessionScheduleBean entries, each giving a weekday and its own list of ScheduleBean
 * start and end time strings. Only the package field carries a fastjson annotation, which maps the
 * JSON key package onto it; the other fields rely on their accessor names. There is no logic, so
 * counts, dates and statuses come back exactly as set.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StudentCourseBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private StudentBean student;
        @JSONField(name = "package")
        private PackageBean packageX;
        private List<SchedulesBean> schedules;

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        /**
         * The getter and setter keep the packageX name; only the fastjson mapping uses the key
         * package.
         */
        public PackageBean getPackageX() {
            return packageX;
        }

        public void setPackageX(PackageBean packageX) {
            this.packageX = packageX;
        }

        public List<SchedulesBean> getSchedules() {
            return schedules;
        }

        public void setSchedules(List<SchedulesBean> schedules) {
            this.schedules = schedules;
        }

        /**
         * A student view without object_id or phone, unlike the StudentBean in
         * StudentCourseDetailsBean. The two are separate types and cannot be assigned to each
         * other.
         */
        public static class StudentBean {
            private String avatar;
            private String nickname;
            private String student_remark;
            /**
             * student_lv and gender are ints with no range check, and both read as 0 when never
             * set.
             */
            private int student_lv;
            private int gender;
            /**
             * birthday is a primitive long, so an unset birthday reads as 0 rather than null.
             */
            private long birthday;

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
        }

        /**
         * Nothing here derives a remaining count or checks that used_classss_count stays at or
         * below total_classss_count. A difference such as 10 minus 3 giving 7 has to be computed
         * by whoever reads these fields.
         */
        public static class PackageBean {
            private String lession_name;
            private int lv;
            /**
             * price is a plain int with no unit given here, and like status it reads as 0 when
             * never set.
             */
            private int price;
            private int status;
            private int total_classss_count;
            private int used_classss_count;
            /**
             * The trial start and end longs sit beside is_trial but are neither cleared nor
             * checked against it, and they read as 0 when the source leaves them out.
             */
            private boolean is_trial;
            private long trial_lession_start_datetime;
            private long trial_lession_end_datetime;
            /**
             * Groups times by weekday: each LessionScheduleBean names one weekday and holds a list
             * of start and end string pairs. A day with two slots is therefore one entry whose
             * schedule list has two items.
             */
            private List<LessionScheduleBean> lession_schedule;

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public boolean isIs_trial() {
                return is_trial;
            }

            public void setIs_trial(boolean is_trial) {
                this.is_trial = is_trial;
            }

            public long getTrial_lession_start_datetime() {
                return trial_lession_start_datetime;
            }

            public void setTrial_lession_start_datetime(long trial_lession_start_datetime) {
                this.trial_lession_start_datetime = trial_lession_start_datetime;
            }

            public long getTrial_lession_end_datetime() {
                return trial_lession_end_datetime;
            }

            public void setTrial_lession_end_datetime(long trial_lession_end_datetime) {
                this.trial_lession_end_datetime = trial_lession_end_datetime;
            }

            public List<LessionScheduleBean> getLession_schedule() {
                return lession_schedule;
            }

            public void setLession_schedule(List<LessionScheduleBean> lession_schedule) {
                this.lession_schedule = lession_schedule;
            }

            /**
             * Nothing prevents two entries from having the same weekday, and nothing sorts the
             * entries by weekday.
             */
            public static class LessionScheduleBean {
                private int weekday;
                private List<ScheduleBean> schedule;

                public int getWeekday() {
                    return weekday;
                }

                public void setWeekday(int weekday) {
                    this.weekday = weekday;
                }

                public List<ScheduleBean> getSchedule() {
                    return schedule;
                }

                public void setSchedule(List<ScheduleBean> schedule) {
                    this.schedule = schedule;
                }

                /**
                 * start_time and end_time are stored as strings with no parsing, so any ordering
                 * or overlap check has to parse them first.
                 */
                public static class ScheduleBean {
                    private String start_time;
                    private String end_time;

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
                }
            }
        }

        /**
         * A dated session entry identified by object_id, with an int status and absolute start and
         * end datetimes. Unlike the package's weekly times these are longs, so an unset value
         * reads as 0.
         */
        public static class SchedulesBean {
            private String object_id;
            private int status;
            private long start_datetime;
            private long end_datetime;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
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
    }
}
