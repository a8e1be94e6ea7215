/*
 * Links this device to the app's server for JPush and manages the JPush alias. setAlias sends the
 * JPush registration id to the server once JPush has connected; if it has not connected yet, it
 * waits through AppJpushHelper's listener. setAliasCalc and setAliasToJPush set an alias after a
 * six-second delay. They allow up to three attempts, counted in a static field, with retries
 * coming from the failure callback that JPushReceiver invokes. getAlias waits for the connection
 * in the same way, and deleteAlias asks JPush to remove the alias.
 */
package cn.ralvotra.android.jpush;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.ralvotra.android.bean.ConfigBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.jpush.android.api.JPushInterface;

import com.archeanx.lib.util.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SetAliasUtil {

    /**
     * Sequence numbers passed to JPush; JPushReceiver matches getSequence against them to tell
     * which request a result belongs to.
     */
    public static final int GET_ALIAS_CODE = 111;
    public static final int SET_ALIAS_CODE = 222;
    public static final int DELETE_ALIAS_CODE = 333;

    /**
     * Number of alias attempts actually sent in this process; it is only ever incremented, so it
     * caps attempts at three across all callers.
     */
    private static int sBandingAliasIndex;

    public interface OnJPushRegistrationIdGetListener {
        void onSuccess();
    }

    public static void setAlias(final AppCompatActivity activity) {
        //如果注册极光已经成功连接了服务器
        if (AppJpushHelper.getInstance().isConnectJPush()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reqeustJPushLogin(activity);
                }
            });
        } else {
            final OnJPushRegistrationIdGetListener listener = new OnJPushRegistrationIdGetListener() {
                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reqeustJPushLogin(activity);
                        }
                    });
                }
            };
            // AppJpushHelper holds a single listener slot, so this replaces any listener set
            // earlier, including one from getAlias.
            AppJpushHelper.getInstance().setOnJPushRegistrationIdGetListener(listener);
            // Released when the activity is destroyed, so the singleton neither keeps it nor runs a
            // later connect through it.
            activity.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void release() {
                    // The identity check clears the slot only if it still holds this listener, so
                    // a listener set later by another caller survives.
                    if (AppJpushHelper.getInstance().getOnJPushRegistrationIdGetListener() == listener) {
                        AppJpushHelper.getInstance().setOnJPushRegistrationIdGetListener(null);
                    }
                }
            });
        }
    }


    /**
     * Sends the JPush registration id and device type to the server; nothing is sent while JPush
     * has no registration id yet. A successful response is ignored, and a failure shows a toast.
     */
    private static void reqeustJPushLogin(final AppCompatActivity activity) {

        String registration_id = JPushInterface.getRegistrationID(activity);
        if (TextUtils.isEmpty(registration_id)) {
            return;
        }
        XHttpBodyHelper helper = new XHttpBodyHelper();
        helper.addParam("registration_id", registration_id);
        helper.addParam("device_type", "android");
        RetrofitFactory.withDefault(activity, RetrofitFactory.getInstance().jPushSignIn(helper.build())).subscribe(new Consumer<ConfigBean>() {
            @Override
            public void accept(ConfigBean configBean) throws Exception {
            }
        }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
            @Override
            public boolean onError(Throwable e) {
                ToastUtil.show("绑定极光失败");
                return false;
            }
        }));


    }

    private static void setAliasCalc(final AppCompatActivity activity, String alias) {

        Log.d("setAliasCalc", alias);
        // The first attempt is sent only when no attempt has been made yet in this process; after
        // that, only the failure listener sends more.
        if (sBandingAliasIndex == 0) {
            setAliasToJPush(activity, alias); //对jpush进行绑定
        }

        // Retries are counted as follows: attempt 1 makes the counter 1, a failure retries
        // (counter 2), another failure retries (counter 3), and a third failure shows the toast
        // instead.
        AppJpushHelper.getInstance().setOnJpushAliasBandingListener(new SetAliasUtil.OnJpushAliasBandingListener() {  //绑定失败
            @Override
            public void onFailer() {

                if (sBandingAliasIndex < 3) {
                    setAliasToJPush(activity, alias); //对jpush进行绑定
                } else {
                    ToastUtil.show("绑定通知失败,无法接收通知，请检查网络！");
                }
            }
        });
    }

    /*
    设置别名对极光jpush
     */
    private static void setAliasToJPush(final AppCompatActivity activity, final String alias) {


        // The emission waits six seconds on the io scheduler and is disposed when the activity
        // reaches ON_DESTROY, so an attempt still pending at that point is never sent or counted.
        Observable.just(alias)
                .subscribeOn(Schedulers.io())
                .delay(6, TimeUnit.SECONDS)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The counter grows when an attempt is actually sent, not when it is
                        // scheduled.
                        sBandingAliasIndex++;
                        JPushInterface.setAlias(activity.getApplicationContext(), SET_ALIAS_CODE, s);
                    }
                });
    }


    /*
    获取极光jpush的别名
     */
    public static void getAlias() {

        // Replaces the shared listener slot. When JPush is already connected, the call below runs
        // immediately and the listener stays set, so a later connection report runs it again.
        AppJpushHelper.getInstance().setOnJPushRegistrationIdGetListener(new OnJPushRegistrationIdGetListener() {//连接成功回调
            @Override
            public void onSuccess() {
                getAliasToJPush();
            }
        });

        if (AppJpushHelper.getInstance().isConnectJPush()) { //已经连接到jpush
            getAliasToJPush();
        }
    }

    public interface OnJpushAliasBandingListener {
        void onFailer();
    }

    /*
       获取极光jpush的别名
     */
    public static void getAliasToJPush() {

        Observable.just(GET_ALIAS_CODE)
                .subscribeOn(Schedulers.io())
                .delay(6, TimeUnit.SECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                    }
                });
    }

    /*
    删除别名
     */
    public static void deleteAlias(Context context) {

        // The result comes back tagged with DELETE_ALIAS_CODE, which JPushReceiver passes to its
        // superclass without further handling.
        JPushInterface.deleteAlias(context, SetAliasUtil.DELETE_ALIAS_CODE);

    }


}
