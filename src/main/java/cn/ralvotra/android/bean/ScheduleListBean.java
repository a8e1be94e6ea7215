/*
 * Models a schedule-list response: the outer bean wraps a DataBean that holds two lists of
 * schedule entries and a ConditionsBean of option lists. Realtime entries carry absolute start and
 * end datetimes. Continuous entries carry a weekday with start_time and end_time strings, plus a
 * list of exclude_dates. Both entry types extend BaseScheduleConflictBean and each declares the
 * same contact, address and LocationBean fields. ConditionsBean groups three label-and-value lists
 * under lessions, lvs and status. All types are plain holders with no logic, so any list may be
 * null when never set and must be checked before iterating.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class ScheduleListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Keeps realtime and continuous entries in separate lists of different types, so code that
     * shows both has to walk each list on its own; a list that was never set is null, not empty.
     */
    public static class DataBean {
        private List<RealtimeSchedulesBean> realtime_schedules;
        private List<ContinuousSchedulesBean> continuous_schedules;
        private ConditionsBean conditions;

        public List<RealtimeSchedulesBean> getRealtime_schedules() {
            return realtime_schedules;
        }

        public void setRealtime_schedules(List<RealtimeSchedulesBean> realtime_schedules) {
            this.realtime_schedules = realtime_schedules;
        }

        public List<ContinuousSchedulesBean> getContinuous_schedules() {
            return continuous_schedules;
        }

        public void setContinuous_schedules(List<ContinuousSchedulesBean> continuous_schedules) {
            this.continuous_schedules = continuous_schedules;
        }

        public ConditionsBean getConditions() {
            return conditions;
        }

        public void setConditions(ConditionsBean conditions) {
            this.conditions = conditions;
        }

        /**
         * One dated entry. It declares its own private copies of the contact, address and location
         * fields that ContinuousSchedulesBean also declares, so a change to that set of fields has
         * to be repeated in the other class.
         */
        public static class RealtimeSchedulesBean extends BaseScheduleConflictBean {
            private String object_id;
            private String name;
            private String description;
            private String contact_name;
            private String contact_phone;
            private String city;
            private String address;
            private LocationBean location;
            /**
             * start_datetime and end_datetime are primitive longs, so a missing value reads as 0
             * rather than null; nothing checks that the end comes after the start.
             */
            private long start_datetime;
            private long end_datetime;
            /**
             * Holds only the package's id as a string; no package object is embedded in this
             * entry.
             */
            private String package_id;
            /**
             * is_trial and is_leave default to false when never set; their getters are isIs_trial
             * and isIs_leave, with the is prefix added ahead of the field names.
             */
            private boolean is_trial;
            private boolean is_leave;
            /**
             * This is the only boxed number among these fields, so unlike the int status in the
             * other beans it can be null, which keeps an unset status apart from 0. Unboxing it
             * into an int while it is null throws a NullPointerException.
             */
            private Integer status;
            /**
             * Uses the StudentBean nested in this DataBean, which holds only a remark and a
             * nickname; it is unrelated to the StudentBean types in the course beans.
             */
            private StudentBean student;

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

            public String getPackage_id() {
                return package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public boolean isIs_trial() {
                return is_trial;
            }

            public void setIs_trial(boolean is_trial) {
                this.is_trial = is_trial;
            }

            public boolean isIs_leave() {
                return is_leave;
            }

            public void setIs_leave(boolean is_leave) {
                this.is_leave = is_leave;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public StudentBean getStudent() {
                return student;
            }

            public void setStudent(StudentBean student) {
                this.student = student;
            }
        }

        /**
         * One repeating weekly entry, placed by weekday and by the start_time and end_time strings
         * rather than by datetimes. The strings are stored as given, with no parsing and no format
         * check.
         */
        public static class ContinuousSchedulesBean extends BaseScheduleConflictBean {
            private String object_id;
            private String name;
            private String description;
            private String contact_name;
            private String contact_phone;
            private String city;
            private String address;
            private LocationBean location;
            /**
             * weekday is a plain int with no range check, and an entry whose weekday was never set
             * reads as 0.
             */
            private int weekday;
            private String start_time;
            private String end_time;
            /**
             * exclude_dates is held as a list of raw strings. Nothing here parses them, checks
             * their format or removes duplicates, and the list is null when it was never set.
             */
            private List<String> exclude_dates;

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

            public List<String> getExclude_dates() {
                return exclude_dates;
            }

            public void setExclude_dates(List<String> exclude_dates) {
                this.exclude_dates = exclude_dates;
            }
        }

        /**
         * Shared by both schedule entry types in this file, but it is a distinct type from
         * ScheduleDetailBean.DataBean.LocationBean even though the fields match.
         */
        public static class LocationBean {
            private String name;
            /**
             * latitude and longitude are doubles that default to 0.0, so an unset location still
             * reads as the point 0, 0 rather than as missing; only the LocationBean reference
             * itself can be null.
             */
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

        /**
         * Holds three option lists whose items each pair a label with a value. lessions items use
         * string values, while lvs and status items use int values, so the three item types cannot
         * be swapped for one another.
         */
        public static class ConditionsBean {
            private List<LessionsBean> lessions;
            private List<LvsBean> lvs;
            private List<StatusBean> status;

            public List<LessionsBean> getLessions() {
                return lessions;
            }

            public void setLessions(List<LessionsBean> lessions) {
                this.lessions = lessions;
            }

            public List<LvsBean> getLvs() {
                return lvs;
            }

            public void setLvs(List<LvsBean> lvs) {
                this.lvs = lvs;
            }

            public List<StatusBean> getStatus() {
                return status;
            }

            public void setStatus(List<StatusBean> status) {
                this.status = status;
            }

            public static class LessionsBean {
                private String label;
                private String value;

                /**
                 * A class that declares any constructor gets no implicit no-argument constructor.
                 * This empty constructor therefore keeps LessionsBean creatable without arguments,
                 * as reflection-based creation needs, alongside the two-argument form.
                 */
                public LessionsBean() {
                }

                /**
                 * Sets both fields directly, unlike LvsBean and StatusBean, which can only be
                 * filled through setters. For example, new LessionsBean(label, value) gives an
                 * item whose getters return exactly those two strings.
                 */
                public LessionsBean(String label, String value) {
                    this.label = label;
                    this.value = value;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Has the same label-and-value shape as StatusBean but is a separate class, so a list
             * of one cannot be passed where a list of the other is expected.
             */
            public static class LvsBean {
                private String label;
                /**
                 * value is an int that defaults to 0, so an item whose value was never set cannot
                 * be told apart from one whose value is 0.
                 */
                private int value;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }

            public static class StatusBean {
                private String label;
                private int value;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }
}
