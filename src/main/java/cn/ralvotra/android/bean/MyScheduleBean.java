/*
 * Holds a list of schedule entries bound through fastjson. Each DataBean has identifiers, a
 * weekday int with start_time and end_time strings, contact and address text, and nested location
 * and student objects. The JSON key package, a Java keyword, is routed to the packageX field by
 * @JSONField. Getters return stored values or references and setters replace them, with nothing
 * computed or validated. Its LocationBean and StudentBean are separate from the same-named types
 * in CourseOrderBean and have more fields, so instances cannot be passed between the two.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * data stays null until set, so a caller iterating getData must check for null; a missing list and
 * an empty list are different states here.
 */
public class MyScheduleBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String object_id;
        private String name;
        private String description;
        /**
         * weekday is an int that defaults to 0 and is not range-checked here; start_time and
         * end_time are plain strings that nothing parses or orders.
         */
        private int weekday;
        private String start_time;
        private String end_time;
        private int created_at;
        private String contact_name;
        private String contact_phone;
        private String city;
        private String address;
        private LocationBean location;
        private StudentBean student;
        /**
         * package is a reserved word and cannot name a Java field, so the annotation maps that key
         * to packageX; without it, fastjson would look for a key named packageX and leave this
         * field null.
         */
        @JSONField(name = "package")
        private String packageX;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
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

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        /**
         * latitude and longitude are doubles defaulting to 0.0, so an entry without coordinates
         * reads as the point 0.0, 0.0 rather than as missing.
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
         * Holds student_remark and nickname as separate strings; either may be null independently,
         * and nothing here falls back from one to the other.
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
