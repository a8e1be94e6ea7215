/*
 * Drops clicks that come less than 800 ms after the last accepted click; one static timestamp is
 * shared by every caller.
 */
package cn.ralvotra.android.view.picselect.tools;

public class DoubleUtils {


    private static long lastClickTime;
    private static final long TIME = 800;//间隔时间 800ms

    /**
     * A rejected click leaves lastClickTime alone, so clicks at 0, 500 and 900 ms give false,
     * true, false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < TIME) { //当前点击和上次点击的间隔小于设定的时间
            return true;   //快速
        }
        lastClickTime = time;
        return false;
    }


}
