/*
 * Formats a millisecond timestamp as year, month and day with Chinese date markers, in the
 * device's default time zone.
 */
package cn.ralvotra.android.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 时间工具类
 */
public final class DateUtil {
    /**
     * 时间戳转换为指定格式
     *
     * @param time 时间戳
     * @return 转换后的格式
     */
    public static String getDate(long time) {
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(time);
    }
}
