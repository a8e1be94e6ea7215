/*
 * Small device helpers: screen size in pixels, a relative-time label measured against the last
 * stored update time, display metrics, and dp-to-pixel conversion.
 */
package cn.ralvotra.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.ralvotra.android.R;

import java.util.Date;

/**
 * 操作设备相关的工具类
 *
 */
public class DeviceUtils {
    // ========================================================================
    // 屏幕尺寸操作相关
    // ========================================================================

    public static Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size;
        // Before API 13 the display has no getSize, so width and height are read one by one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            size = new Point(display.getWidth(), display.getHeight());
        } else {
            size = new Point();
            display.getSize(size);
        }
        return size;
    }

    /**
     * 以最省象素的方式显示时间(8分钟前)
     **/
    public static String friendlyTime(Context ctx, Date time) {
        //获取time距离上次更新时间的秒数
        int ct = 0;
        long lastUpdateTime = Preferences.getLastUpdateTime();
        // A stored time of 0 means there is none, and the result is then the time_ganggang string.
        if (lastUpdateTime != 0) {
            // ct is whole seconds from the last update to time. A time earlier than the update
            // gives a negative count, which falls into the first branch.
            ct = (int) ((time.getTime() - lastUpdateTime) / 1000);
        } else {
            return ctx.getResources().getString(R.string.time_ganggang);
        }

        if (ct <= 10) {
            return ctx.getResources().getString(R.string.time_ganggang);
        }
        if (ct > 10 && ct < 60) {
            return ct + ctx.getResources().getString(R.string.time_miaoqian);
        }
        // Units use 60-second minutes, 30-day months and 360-day years. For example, ct = 7500
        // fails the minute range and gives 7500 / 3600 = 2 followed by the hour string.
        if (ct >= 60 && ct < 3600) {
            return Math.max(ct / 60, 1) + ctx.getResources().getString(R.string.time_fenzhongqian);
        }
        if (ct >= 3600 && ct < 86400)
            return ct / 3600 + ctx.getResources().getString(R.string.time_xiaoshiqian);
        if (ct >= 86400 && ct < 2592000) { //86400 * 30
            int day = ct / 86400;
            return day + ctx.getResources().getString(R.string.time_tianqian);
        }
        if (ct >= 2592000 && ct < 31104000) { //2592000 * 12
            return ct / 2592000 + ctx.getResources().getString(R.string.time_yueqian);
        }

        return ct / 31104000 + ctx.getResources().getString(R.string.time_nianqian);
    }
    // ========================================================================
    // 像素点密度操作相关
    // ========================================================================

    public static DisplayMetrics getDisplayMetrics(Context mContext) {
        // A null context falls back to system resources, which still report display metrics.
        Resources res = mContext == null ? Resources.getSystem()
                : mContext.getResources();
        return res.getDisplayMetrics();
    }

    /**
     * 根据设备的 density 将 dp 转换为 px。
     */
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
