/*
 * Stand-in for the JPush push service (see JPushInterface): delivers to the app's declared
 * receiver what the service would, including a notification that arrives and one the user opens.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

public class PushService {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_KIND = "kind";
    static final String EXTRA_EXTRAS = "extras";
    static final String EXTRA_SEQUENCE = "sequence";
    static final String EXTRA_ALIAS = "alias";

    /** A notification with these extras (JSON) arrives, and the user opens it when opened is true. */
    public static void notify(Context context, String extras, boolean opened) {
        deliver(context, JPushMessageReceiver.ACTION_ARRIVED, extras, -1, null);
        if (opened) {
            deliver(context, JPushMessageReceiver.ACTION_OPENED, extras, -1, null);
        }
    }

    public static void deliver(Context context, String kind, String extras, int sequence, String alias) {
        Intent intent = new Intent(ACTION)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_EXTRAS, extras)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias);
        context.sendBroadcast(intent);
    }
}
