/*
 * Static helpers that turn status codes, level and weekday indexes, timestamps and amounts into
 * display text. They also read login state from Preferences and check the keyboard and network.
 * Out-of-range codes fall back to an empty string, except order status, which falls back to the
 * number itself. Date helpers format through DateTime and the device's default Calendar, and
 * weekday names come from OtherUtils.
 */
package cn.ralvotra.android.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.archeanx.lib.util.DateTime;

import java.util.Calendar;
import java.util.Locale;

/**
 * 通用工具：状态、等级、日期与金额的显示文字
 */
public class Utils {

    /**
     * The array index is the level value. getLevel and getIntLevel both rely on it, so reordering
     * changes both directions.
     */
    private static final String[] LEVELS = {"初级", "中级", "高级"};
    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public static void closeKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isLogin(Context context) {
        // Both a token and an object id must be non-empty. Either one missing counts as logged
        // out.
        return !TextUtils.isEmpty(Preferences.getToken()) && !TextUtils.isEmpty(Preferences.getObjectId());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both yield false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 课节状态
     */
    public static String getCourseStatus(int status) {
        return OtherUtils.getStatusDatasToId(status);
    }

    /**
     * 订单状态
     */
    public static String getOrderStatus(int status) {
        switch (status) {
            case 0:
                return "进行中";
            case 1:
                return "待评价";
            case 2:
                return "已评价";
            case 3:
                return "已关闭";
            case 4:
                return "退款中";
            case 5:
                return "已退款";
            default:
                // Unknown codes show as the number itself, for example 7 gives "7".
                return String.valueOf(status);
        }
    }

    /**
     * 授课方式：0 教师上门，1 学生上门
     */
    public static String getTeachWay(int method) {
        return method == 0 ? "教师上门" : method == 1 ? "学生上门" : "";
    }

    public static String getLevel(int lv) {
        // A value such as -1 or 3 gives an empty string instead of throwing.
        return lv >= 0 && lv < LEVELS.length ? LEVELS[lv] : "";
    }

    /**
     * 等级文字转为提交的等级值
     */
    public static String getIntLevel(String level) {
        // Inverse of getLevel: the label at index 1 gives "1". An unknown label or null gives an
        // empty string, since equals on null returns false.
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i].equals(level)) {
                return String.valueOf(i);
            }
        }
        return "";
    }

    /**
     * 跟在名称后的等级
     */
    public static String getStudentLevel(int lv) {
        String level = getLevel(lv);
        // An out-of-range level gives an empty string rather than empty parentheses.
        return level.isEmpty() ? "" : "（" + level + "）";
    }

    /**
     * @param weekday 0~6 为周一至周日
     */
    public static String getWeek(int weekday) {
        return weekday >= 0 && weekday < WEEKS.length ? WEEKS[weekday] : "";
    }

    /**
     * 每周的上课日，后接时间
     */
    public static String getWeekDay(int weekday) {
        // An out-of-range weekday still yields the prefix and the trailing space.
        return "每" + getWeek(weekday) + " ";
    }

    public static String getDateFormat(long timeMillis) {
        return DateTime.timeStampToTime(timeMillis, "yyyy-MM-dd HH:mm");
    }

    public static String getStrDateFormat(long timeMillis) {
        return DateTime.timeStampToTime(timeMillis, "yyyy-MM-dd");
    }

    public static int getDateFormatYear(long timeMillis) {
        // Calendar.getInstance uses the device's default time zone, so the year near midnight on
        // New Year depends on it.
        return calendar(timeMillis).get(Calendar.YEAR);
    }

    public static String getDateTrialStartFormat(long timeMillis) {
        return DateTime.timeStampToTime(timeMillis, "yyyy-MM-dd HH:mm");
    }

    public static String getDateTrialEndFormat(long timeMillis) {
        return DateTime.timeStampToTime(timeMillis, "HH:mm");
    }

    public static String getDateWeek(long timeMillis) {
        return DateTime.timeStampToTime(timeMillis, "yyyy年MM月dd日 ") + weekName(timeMillis);
    }

    public static String getDayForWeek(long timeMillis) {
        return DateTime.timeStampToTime(timeMillis, "MM月dd日 ") + weekName(timeMillis) + DateTime.timeStampToTime(timeMillis, " HH:mm");
    }

    private static String weekName(long timeMillis) {
        // Calendar.DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday. That differs from getWeek's
        // 0-for-Monday index, so the two cannot be swapped.
        return OtherUtils.getCalendarWeek(calendar(timeMillis).get(Calendar.DAY_OF_WEEK));
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /**
     * 金额（分）转为元
     */
    public static String onMoneyToString(long cents) {
        // Dividing by 100.0 forces double math: 12345 gives "123.45". Locale.US keeps a dot as the
        // decimal separator.
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    public static String onMoneyString(float cents) {
        // cents is a float, so this is float division: 250 gives "2.50".
        return String.format(Locale.US, "%.2f", cents / 100);
    }

    public static String onNumberToTwo(int number) {
        // Pads to two digits: 5 gives "05", while 123 stays "123".
        return String.format(Locale.US, "%02d", number);
    }
}
