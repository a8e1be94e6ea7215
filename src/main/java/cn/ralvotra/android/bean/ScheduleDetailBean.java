/*
 * Models a response for one schedule: the outer bean, extending BaseBean, wraps a single DataBean
 * in its data field, and DataBean in turn holds a nested LocationBean. Each field is reached
 * through a getter and setter pair whose names keep the field's underscore spelling, so a
 * serializer that keys properties by accessor name sees names like start_time. No method computes
 * or checks anything, and values stay as set. Fields that are never set keep Java defaults: null
 * for strings and location, 0 for numbers, and false for is_continuous.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class ScheduleDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Describes one schedule in two forms at once: a weekly slot made of weekday plus start_time
     * and end_time strings, and an absolute range in the start_datetime and end_datetime longs.
     * Nothing here ties the two forms together or checks that an end comes after its start.
     */
    public static class DataBean {
        private String name;
        private String description;
        private boolean is_continuous;
        private int weekday;
        private String start_time;
        private String end_time;
        private long start_datetime;
        private long end_datetime;
        private String contact_name;
        private String contact_phone;
        private String city;
        private String address;
        private LocationBean location;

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

        /**
         * The getter is named isIs_continuous because the boolean getter convention adds an is
         * prefix in front of the field name is_continuous.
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

        /**
         * Declared inside ScheduleDetailBean.DataBean, so it is a separate type from the
         * LocationBean in ScheduleListBean despite having the same fields; a value of one cannot
         * be assigned to the other.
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
    }
}
