/*
 * Stand-in for com.archeanx.lib.util.ToastUtil, a small utility library that no registry serves.
 * Written from the app's calls: real toasts on the application context given to init.
 */
package com.archeanx.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void showThread(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show(msg);
            }
        });
    }
}
