/*
 * Holds working hours as a list of DataBean entries, each pairing a weekday int with a list of
 * ScheduleBean start and end time strings. Both types offer constructors for building entries in
 * code alongside their setters, and ScheduleBean inherits from BaseScheduleConflictBean.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class MyWorkingHoursBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int weekday;
        private List<ScheduleBean> schedule;

        /**
         * Declaring the other constructors removes Java's implicit no-argument one, so this empty
         * constructor is written out to keep creation without arguments, which reflective
         * instantiation needs.
         */
        public DataBean() {
        }

        /**
         * Leaves schedule null, so code that later calls getSchedule on such an entry must check
         * before iterating or adding.
         */
        public DataBean(int weekday) {
            this.weekday = weekday;
        }

        /**
         * Stores the given list reference without copying it, so later changes to that list show
         * through getSchedule.
         */
        public DataBean(int weekday, List<ScheduleBean> schedule) {
            this.weekday = weekday;
            this.schedule = schedule;
        }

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

        public static class ScheduleBean extends BaseScheduleConflictBean {
            private String start_time;
            private String end_time;

            public ScheduleBean() {
            }

            public ScheduleBean(String start_time, String end_time) {
                this.start_time = start_time;
                this.end_time = end_time;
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
        }
    }
}
