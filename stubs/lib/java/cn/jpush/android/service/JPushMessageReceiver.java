/*
 * Stand-in for the JPush Android client (see JPushInterface): the app's receiver base. The push
 * client's broadcasts (action cn.jpush.android.intent.RECEIVE_MESSAGE, to the receiver the app
 * declares) are turned into the callbacks the app overrides.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Maps each PushService broadcast to one callback by its kind extra; unknown kinds are ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_CONNECTED = "connected";
    public static final String ACTION_ALIAS = "alias";
    public static final String ACTION_ARRIVED = "arrived";
    public static final String ACTION_OPENED = "opened";

    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(PushService.EXTRA_EXTRAS);
        switch (String.valueOf(intent.getStringExtra(PushService.EXTRA_KIND))) {
            case ACTION_CONNECTED:
                // Always true here, unlike JPush, which reports the real connection state.
                onConnected(context, true);
                break;
            case ACTION_ALIAS:
                onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra(PushService.EXTRA_SEQUENCE, -1),
                        intent.getStringExtra(PushService.EXTRA_ALIAS)));
                break;
            case ACTION_ARRIVED:
                onNotifyMessageArrived(context, new NotificationMessage(extras));
                break;
            case ACTION_OPENED:
                onNotifyMessageOpened(context, new NotificationMessage(extras));
                break;
            default:
                break;
        }
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
