/*
 * Thin wrappers over android.util.Log, one per level, that pass a tag and message through only
 * while the isLog switch is on.
 */
package cn.ralvotra.android.utils;

import android.util.Log;

/**
 * 日志管理类
 */
public class LogUtil {

    /**
     * A compile-time constant; while it is true every call logs, and setting it to false makes all
     * five methods do nothing.
     */
    public static final boolean isLog = true;

    public static void verbose(String TAG, String msg) {
        if (isLog)
            Log.v(TAG, msg);
    }

    public static void debug(String TAG, String msg) {
        if (isLog)
            Log.d(TAG, msg);
    }

    public static void info(String TAG, String msg) {
        if (isLog)
            Log.i(TAG, msg);
    }

    public static void warn(String TAG, String msg) {
        if (isLog)
            Log.w(TAG, msg);
    }

    public static void error(String TAG, String msg) {
        if (isLog)
            Log.e(TAG, msg);
    }
}
