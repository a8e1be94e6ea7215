/*
 * Stand-in for the JPush Android client, which no registry serves: a plain push client that
 * "connects" at init with a registration id of its own and answers alias calls to the app's
 * receiver, as the push service would. No push server is reached.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.service.PushService;

public class JPushInterface {

    private static String sRegistrationId;

    public static void init(Context context) {
        if (sRegistrationId == null) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        PushService.deliver(context, JPushMessageReceiver.ACTION_CONNECTED, null, -1, null);
    }

    public static String getRegistrationID(Context context) {
        return sRegistrationId == null ? "" : sRegistrationId;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        PushService.deliver(context, JPushMessageReceiver.ACTION_ALIAS, null, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        PushService.deliver(context, JPushMessageReceiver.ACTION_ALIAS, null, sequence, null);
    }
}
