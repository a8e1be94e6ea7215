/*
 * Shows a centered dialog sized to its content, built from the loading layout and used as a modal
 * busy indicator while a network request runs.
 */
package cn.ralvotra.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.ralvotra.android.R;

/**
 * 自定义 加载动画
 */
public class LoadingDialog extends Dialog {
    private Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.dialog_tran);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Inflated with no parent, so the layout root's own sizing is replaced by the WRAP_CONTENT
        // width and height set below.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Touches outside do not close it, so the code that showed it must dismiss it.
        setCanceledOnTouchOutside(false);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
