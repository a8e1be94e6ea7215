/*
 * Works as a launch router: it opens the main screen when both a token and an object id are
 * stored, and the login screen otherwise.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.utils.Preferences;

/**
 * 引导页
 */
public class GuideAty extends BaseAty {

    @Override
    public void initData() {
        super.initData();
        // 没登录过则跳登录页
        if (Preferences.getToken().isEmpty() || Preferences.getObjectId().isEmpty()) {
            // Finishing after each jump keeps this screen out of the back stack.
            startActivity(new Intent(this, LoginAty.class));
            finish();
            return;
        }

        // 跳主页
        startActivity(new Intent(this, MainAty.class));
        finish();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_guide;
    }

}
