/*
 * Static helpers that turn teacher level and course status codes into Chinese display text, reduce
 * millisecond timestamps to day values, and convert between weekday numbering schemes. Three
 * weekday schemes meet here: Calendar's DAY_OF_WEEK with Sunday as 1, a 0-based Monday-first index
 * used by getWeekDatas and getWeekDatasToId, and a 1-based Monday-first number returned by
 * getWeekNumberToCalendarWeek. The methods share no state and can be called in any order.
 */
package cn.ralvotra.android.utils;

import cn.ralvotra.android.bean.TeacherLevelBean;
import cn.ralvotra.android.bean.WeekBean;

import com.archeanx.lib.util.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OtherUtils {

    /**
     * Returns every level from 0 up to the given one; for example level 1 gives beans 0 and 1, and
     * any value other than 0, 1 or 2 gives an empty list.
     */
    public static List<TeacherLevelBean> getTeacherLevelsToLevel(int level) {
        List<TeacherLevelBean> teacherLevels = new ArrayList<>();
        if (level == 0) {
            TeacherLevelBean bean1 = new TeacherLevelBean(0, "初级");
            teacherLevels.add(bean1);
        } else if (level == 1) {
            TeacherLevelBean bean1 = new TeacherLevelBean(0, "初级");
            TeacherLevelBean bean2 = new TeacherLevelBean(1, "中级");
            teacherLevels.add(bean1);
            teacherLevels.add(bean2);
        } else if (level == 2) {
            TeacherLevelBean bean1 = new TeacherLevelBean(0, "初级");
            TeacherLevelBean bean2 = new TeacherLevelBean(1, "中级");
            TeacherLevelBean bean3 = new TeacherLevelBean(2, "高级");
            teacherLevels.add(bean1);
            teacherLevels.add(bean2);
            teacherLevels.add(bean3);
        }
        return teacherLevels;
    }

    /**
     * 将时间戳转换为当天开始时间
     *
     * @param time 时间毫秒值
     * @return 时间戳
     */
    public static int getYearMonthDayTime(long time) {
        // Calendar.getInstance uses the default time zone, so the day start found here is local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Both hour fields and AM_PM are cleared because Calendar can rebuild the hour from
        // HOUR_OF_DAY or from HOUR with AM_PM.
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.HOUR);
        calendar.clear(Calendar.AM_PM);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // The cleared fields fall back to 0, so the recomputed time is that day's 00:00:00.000; it
        // is then returned in seconds, for example 86,400,000 ms becomes 86,400.
        return Long.valueOf(calendar.getTimeInMillis() / 1000).intValue();
    }

    /**
     * 将一个毫秒的时间戳转换为年月日的数字
     *
     * @param timestamp 毫秒值
     * @return 年月日的数字, 例如: 20181010
     */
    public static int getYearMonthDayNumber(long timestamp) {
        // The timestamp is formatted as yyyyMMdd and the digits are parsed; Integer.parseInt
        // throws NumberFormatException if the formatted text is not all digits.
        return Integer.parseInt(DateTime.timeStampToTime(timestamp, "yyyyMMdd"));
    }

    /**
     * 根据星期，把Calendar属性转换为后台可用属性
     *
     * @param calendar
     */
    public static int getWeekNumberToCalendarWeek(Calendar calendar) {
        // Maps Calendar's Sunday-first DAY_OF_WEEK onto Monday=1 through Sunday=7; for example
        // Calendar.SUNDAY (1) returns 7 and Calendar.MONDAY (2) returns 1.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            case Calendar.SUNDAY:
                return 7;
            default:
                break;
        }

        // Reached only for a value outside Calendar's seven day constants, which is returned
        // unchanged.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 根据服务器状态码返回对应的意义
     *
     * @param index
     * @return
     */
    public static String getStatusDatasToId(Integer index) {
        String status = "";
        // A null code gives an empty string; without this check the switch would unbox null and
        // throw.
        if (index == null) return status;
        switch (index) {
            case 0:
                status = "课程待确认";
                break;

            case 1:
                status = "课程待上课";
                break;

            case 2:
                status = "课程待评价";
                break;

            case 3:
                status = "课程待结算";
                break;

            case 4:
                status = "课程已完成";
                break;

            case 5:
                status = "课程已取消";
                break;

            case 6:
                status = "客服已介入";
                break;

            case 7:
                status = "已关闭";
                break;

            case 8:
                status = "签到待确认";
                break;

            default:
                // Unknown codes fall back to the number as text, so 9 becomes "9".
                status = String.valueOf(index);
                break;
        }
        return status;
    }

    /**
     * Builds a new list on each call, with 0 for Monday through 6 for Sunday, the same index that
     * getWeekDatasToId reads.
     */
    public static List<WeekBean> getWeekDatas() {
        List<WeekBean> weeks = new ArrayList<>();
        weeks.add(new WeekBean(0, "星期一"));
        weeks.add(new WeekBean(1, "星期二"));
        weeks.add(new WeekBean(2, "星期三"));
        weeks.add(new WeekBean(3, "星期四"));
        weeks.add(new WeekBean(4, "星期五"));
        weeks.add(new WeekBean(5, "星期六"));
        weeks.add(new WeekBean(6, "星期日"));
        return weeks;
    }

    public static String getWeekDatasToId(int index) {
        String week = "";
        switch (index) {
            case 0:
                week = "星期一";
                break;

            case 1:
                week = "星期二";
                break;

            case 2:
                week = "星期三";
                break;

            case 3:
                week = "星期四";
                break;

            case 4:
                week = "星期五";
                break;

            case 5:
                week = "星期六";
                break;

            case 6:
                week = "星期日";
                break;
            default:
                // Values outside 0..6 come back as their digits.
                week = String.valueOf(index);
                break;
        }
        return week;
    }

    /**
     * 获取周
     *
     * @param index
     * @return
     */
    public static String getCalendarWeek(int index) {
        // Expects a Calendar DAY_OF_WEEK value (Sunday is 1, Monday is 2); any other value returns
        // an empty string.
        String week = "";
        switch (index) {
            case Calendar.MONDAY:
                week = "星期一";
                break;

            case Calendar.TUESDAY:
                week = "星期二";
                break;

            case Calendar.WEDNESDAY:
                week = "星期三";
                break;

            case Calendar.THURSDAY:
                week = "星期四";
                break;

            case Calendar.FRIDAY:
                week = "星期五";
                break;

            case Calendar.SATURDAY:
                week = "星期六";
                break;

            case Calendar.SUNDAY:
                week = "星期日";
                break;
            default:
                break;
        }
        return week;
    }

    public static int getCalendarWeekToWeekData(int index) {
        // Converts the 0-based Monday-first index to Calendar's constant; for example 0 gives
        // Calendar.MONDAY (2) and 6 gives Calendar.SUNDAY (1), while values outside 0..6 pass
        // through unchanged.
        int week = index;
        switch (index) {
            case 0:
                week = Calendar.MONDAY;
                break;

            case 1:
                week = Calendar.TUESDAY;
                break;

            case 2:
                week = Calendar.WEDNESDAY;
                break;

            case 3:
                week = Calendar.THURSDAY;
                break;

            case 4:
                week = Calendar.FRIDAY;
                break;

            case 5:
                week = Calendar.SATURDAY;
                break;

            case 6:
                week = Calendar.SUNDAY;
                break;
            default:
                break;
        }
        return week;
    }

}
