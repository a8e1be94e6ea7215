/*
 * Carries course orders as plain data: CourseOrderBean wraps a list of DataBean entries. Each
 * entry holds an order's identifiers, int fields, contact and address text, close_time and
 * refund_time longs, and nested location, teacher, student and lession_schedule objects. Getters
 * return the stored value or reference and setters replace it; nothing is computed or validated.
 * DataBean and every type nested in it implement Serializable, so a whole entry can go through
 * Java serialization as long as its lists are serializable implementations.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.io.Serializable;

import java.util.List;

/**
 * data stays null until setData is called, and getData then returns null rather than an empty
 * list, so code that iterates it has to check first.
 */
public class CourseOrderBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable works only if every non-transient field can be serialized too. The Strings and
     * primitives can, and LocationBean, TeacherBean, StudentBean and LessionScheduleBean each
     * implement the interface. A nested type added here without it makes writing the entry throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String object_id;
        private String order_number;
        /**
         * status, lv, price, teaching_method and the other int fields default to 0 when never set,
         * so a 0 read back cannot be told apart from an absent value.
         */
        private int status;
        private String lession_name;
        private int lv;
        private int total_classss_count;
        private int price;
        private int teaching_method;
        /**
         * created_at and the two trial_lession datetimes are int, while close_time and refund_time
         * are long; an int stops at 2147483647, so a larger value fits only in the long fields.
         */
        private int created_at;
        private int trial_lession_start_datetime;
        private int trial_lession_end_datetime;
        private String contact_name;
        private String contact_phone;
        private String city;
        private String address;
        /**
         * location, teacher and student remain null until set, so getLocation().getName() and the
         * nickname reads need a null check on the outer object first.
         */
        private LocationBean location;
        private TeacherBean teacher;
        private StudentBean student;
        /**
         * Each LessionScheduleBean pairs one weekday int with its own list of ScheduleBean time
         * ranges, so the data has two levels: weekday entries, then ranges within each.
         */
        private List<LessionScheduleBean> lession_schedule;
        private long close_time;
        private String close_reason;
        private long refund_time;
        private String refund_remark;

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public int getTotal_classss_count() {
            return total_classss_count;
        }

        public void setTotal_classss_count(int total_classss_count) {
            this.total_classss_count = total_classss_count;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getTeaching_method() {
            return teaching_method;
        }

        public void setTeaching_method(int teaching_method) {
            this.teaching_method = teaching_method;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getTrial_lession_start_datetime() {
            return trial_lession_start_datetime;
        }

        public void setTrial_lession_start_datetime(int trial_lession_start_datetime) {
            this.trial_lession_start_datetime = trial_lession_start_datetime;
        }

        public int getTrial_lession_end_datetime() {
            return trial_lession_end_datetime;
        }

        public void setTrial_lession_end_datetime(int trial_lession_end_datetime) {
            this.trial_lession_end_datetime = trial_lession_end_datetime;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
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

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this entry; setLession_schedule likewise keeps the reference it is given.
         */
        public List<LessionScheduleBean> getLession_schedule() {
            return lession_schedule;
        }

        public void setLession_schedule(List<LessionScheduleBean> lession_schedule) {
            this.lession_schedule = lession_schedule;
        }

        public long getClose_time() {
            return close_time;
        }

        public void setClose_time(long close_time) {
            this.close_time = close_time;
        }

        public String getClose_reason() {
            return close_reason;
        }

        public void setClose_reason(String close_reason) {
            this.close_reason = close_reason;
        }

        public long getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(long refund_time) {
            this.refund_time = refund_time;
        }

        public String getRefund_remark() {
            return refund_remark;
        }

        public void setRefund_remark(String refund_remark) {
            this.refund_remark = refund_remark;
        }

        /**
         * Carries only a name, unlike the LocationBean in MyScheduleBean, which also has latitude
         * and longitude; the two are separate classes.
         */
        public static class LocationBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * TeacherBean and StudentBean below each hold only a nickname but are distinct types, so
         * one cannot be passed where the other is expected.
         */
        public static class TeacherBean implements Serializable {
            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class StudentBean implements Serializable {
            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class LessionScheduleBean implements Serializable {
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
             * start_time and end_time are kept as strings; nothing here parses them or checks that
             * a range starts before it ends.
             */
            public static class ScheduleBean implements Serializable {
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
}
