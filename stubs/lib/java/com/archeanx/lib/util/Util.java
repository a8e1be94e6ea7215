/*
 * Stand-in for com.archeanx.lib.util.Util, a small utility library that no registry serves.
 * Written from the app's calls.
 */
package com.archeanx.lib.util;

import android.content.Context;

public class Util {

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
