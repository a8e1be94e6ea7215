package cn.ralvotra.android;

import android.app.Application;

import com.archeanx.lib.util.ToastUtil;

import cn.jpush.android.api.JPushInterface;
import cn.ralvotra.android.utils.Preferences;

public class App extends Application {

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Preferences.init(this);
        ToastUtil.init(this);
        JPushInterface.init(this);
    }
}
