/*
 * Stand-in for the JPush Android client (see JPushInterface): a notification as the receiver gets it.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }
}
