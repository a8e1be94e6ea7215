/*
 * Base activity that fixes the startup order. onCreate registers the activity with
 * ActivityManager, sets the layout from layoutResID, then calls initView, initEvent and initData
 * in that order; onDestroy unregisters it. It also provides a callback-based permission helper:
 * requestPermissions either asks the system or calls granted() at once, and
 * onRequestPermissionsResult passes the system's answer to the stored callback.
 */
package cn.ralvotra.android.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import cn.ralvotra.android.utils.ActivityManager;

public abstract class BaseAty extends AppCompatActivity {

    private static final int REQUEST_PERMISSION_CODE = 1001;

    /**
     * There is only one slot: a second request made before the first result arrives replaces the
     * callback, so only the later caller is notified.
     */
    private RequestPermissionCallBack mRequestPermissionCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // The content view is set before initView so that subclasses can look up or bind views
        // there.
        setContentView(layoutResID());
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract int layoutResID();

    public void initView() {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    public void requestPermissions(String[] permissions, RequestPermissionCallBack callBack) {
        mRequestPermissionCallBack = callBack;
        for (String permission : permissions) {
            // If any single permission is missing, the whole array is requested again, including
            // the ones already granted. If every permission is held, granted() runs synchronously
            // with no dialog, and an empty array does the same.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
                return;
            }
        }
        callBack.granted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored, and so are results when no callback is
        // stored.
        if (requestCode != REQUEST_PERMISSION_CODE || mRequestPermissionCallBack == null) {
            return;
        }
        // All results must be granted for granted() to run; one denial in any position calls
        // denied() and stops.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mRequestPermissionCallBack.denied();
                return;
            }
        }
        mRequestPermissionCallBack.granted();
    }

    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }
}
