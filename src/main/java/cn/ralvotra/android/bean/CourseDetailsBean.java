/*
 * Response bean for one lesson's details: the BaseBean status plus a data object with three parts.
 * The parts are the student, the schedule and the student remark, each in its own nested static
 * class with plain getters and setters. The schedule nests a location and a list of status-change
 * records. Those records feed CourseDynamicAdp, which maps after_status to text through
 * Utils.getCourseStatus and reads created_at as seconds.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class CourseDetailsBean extends BaseBean {
    /**
     * Null until set, as are the three parts inside it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts, each of which may be null independently.
     */
    public static class DataBean {
        private StudentBean student;
        private ScheduleBean schedule;
        private StudentRemarkBean student_remark;

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public ScheduleBean getSchedule() {
            return schedule;
        }

        public void setSchedule(ScheduleBean schedule) {
            this.schedule = schedule;
        }

        public StudentRemarkBean getStudent_remark() {
            return student_remark;
        }

        public void setStudent_remark(StudentRemarkBean student_remark) {
            this.student_remark = student_remark;
        }

        /**
         * Profile of the student attending this lesson.
         */
        public static class StudentBean {
            private String object_id;
            private String avatar;
            private String nickname;
            /**
             * Stored as a plain string here, separate from the StudentRemarkBean reached through
             * DataBean.
             */
            private String student_remark;
            /**
             * Integer code that is stored and returned unchanged.
             */
            private int student_lv;
            private int gender;
            /**
             * Kept as a raw long; this class does no date conversion.
             */
            private long birthday;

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
        }

        /**
         * The lesson itself: identity and name, an integer status, a trial flag, start and end
         * times as longs, a contact phone, a city, an address, a location, and the history of
         * status changes.
         */
        public static class ScheduleBean {
            private String object_id;
            private String name;
            private int status;
            /**
             * Its getter is named isIs_trial, following the field name.
             */
            private boolean is_trial;
            /**
             * Start and end are raw longs, and nothing here checks that the end comes after the
             * start.
             */
            private long start_datetime;
            private long end_datetime;
            private String contact_phone;
            private String city;
            private String address;
            /**
             * Null unless set; it holds a place name and coordinates as doubles.
             */
            private LocationBean location;
            /**
             * Null until set; CourseDynamicAdp shows one row for each entry.
             */
            private List<HistoriesBean> histories;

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

            public boolean isIs_trial() {
                return is_trial;
            }

            public void setIs_trial(boolean is_trial) {
                this.is_trial = is_trial;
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

            public String getContact_phone() {
                return contact_phone;
            }

            public void setContact_phone(String contact_phone) {
                this.contact_phone = contact_phone;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            public List<HistoriesBean> getHistories() {
                return histories;
            }

            public void setHistories(List<HistoriesBean> histories) {
                this.histories = histories;
            }

            /**
             * Named place with latitude and longitude; both doubles default to 0.0 until set.
             */
            public static class LocationBean {
                private String name;
                private double latitude;
                private double longitude;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }
            }

            /**
             * One status change of the lesson. after_status is the status after the change, and
             * created_at is a time in seconds that CourseDynamicAdp multiplies by 1000 before
             * formatting.
             */
            public static class HistoriesBean {
                private int after_status;
                private long created_at;
                /**
                 * Kept with the record but not read by CourseDynamicAdp.
                 */
                private long updated_at;

                public int getAfter_status() {
                    return after_status;
                }

                public void setAfter_status(int after_status) {
                    this.after_status = after_status;
                }

                public long getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(long created_at) {
                    this.created_at = created_at;
                }

                public long getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(long updated_at) {
                    this.updated_at = updated_at;
                }
            }
        }

        /**
         * The student remark for this lesson: an integer status, the remark text and a remind
         * time, all stored as given.
         */
        public static class StudentRemarkBean {
            private int status;
            private String remark;
            /**
             * Raw long, with no unit conversion done in this class.
             */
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
