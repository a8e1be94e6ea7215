/*
 * Application subclass that runs at process start: it keeps itself in a static field for global
 * access, initialises the preferences store, the toast helper and the JPush SDK with the
 * application context, and installs a default pull-to-refresh header factory for
 * SmartRefreshLayout.
 */
package cn.ralvotra.android;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.archeanx.lib.util.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import cn.jpush.android.api.JPushInterface;
import cn.ralvotra.android.utils.Preferences;

public class App extends Application {

    /**
     * Stays null until onCreate assigns it, so getInstance returns null if it is called earlier.
     */
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so any code they reach that calls getInstance
        // already gets this instance.
        sInstance = this;
        Preferences.init(this);
        ToastUtil.init(this);
        JPushInterface.init(this);
        // 下拉刷新的头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
    }
}
