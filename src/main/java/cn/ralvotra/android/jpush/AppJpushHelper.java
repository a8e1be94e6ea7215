/*
 * A lazily built singleton that holds app-wide JPush connection state and the two callbacks
 * SetAliasUtil hands over. JPushReceiver reports the connection result through setConnectJPush,
 * which fires the registration-id listener if one is set. The alias-binding listener is only
 * stored here; JPushReceiver reads it back when an alias set fails.
 */
package cn.ralvotra.android.jpush;

/*
 * 应用层面的Jpush管理类
 */
public class AppJpushHelper {

    private AppJpushHelper() {
    }

    public static AppJpushHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once across threads.
     */
    private static final class SingletonHolder {
        private static final AppJpushHelper INSTANCE = new AppJpushHelper();
    }

    /**
     * True once JPushReceiver has reported a successful connection; SetAliasUtil checks it to
     * decide whether to act now or wait for the listener.
     */
    private boolean isConnectJPush;  //是否已连接极光
    private SetAliasUtil.OnJPushRegistrationIdGetListener mOnJPushRegistrationIdGetListener;
    private SetAliasUtil.OnJpushAliasBandingListener mOnJpushAliasBandingListener;

    public boolean isConnectJPush() {
        return isConnectJPush;
    }

    public SetAliasUtil.OnJpushAliasBandingListener getOnJpushAliasBandingListener() {
        return mOnJpushAliasBandingListener;
    }

    public void setOnJpushAliasBandingListener(SetAliasUtil.OnJpushAliasBandingListener onJpushAliasBandingListener) {
        mOnJpushAliasBandingListener = onJpushAliasBandingListener;
    }

    public void setConnectJPush(boolean connectJPush) {
        this.isConnectJPush = connectJPush;
        // The listener is called on every report, whether the connection succeeded or not.
        if (mOnJPushRegistrationIdGetListener != null) {
            mOnJPushRegistrationIdGetListener.onSuccess();
        }
    }

    public SetAliasUtil.OnJPushRegistrationIdGetListener getOnJPushRegistrationIdGetListener() {
        return mOnJPushRegistrationIdGetListener;
    }

    public void setOnJPushRegistrationIdGetListener(SetAliasUtil.OnJPushRegistrationIdGetListener registrationIdGetListener) {
        this.mOnJPushRegistrationIdGetListener = registrationIdGetListener;
    }
}
