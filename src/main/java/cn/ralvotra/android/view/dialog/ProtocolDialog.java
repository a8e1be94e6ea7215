/*
 * Shows an agreement page in a non-cancelable dialog as soon as it is constructed. Agreeing
 * records it through Preferences.saveFirstProtocol and closes the dialog, while disagreeing closes
 * it and finishes the owning activity.
 */
package cn.ralvotra.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.utils.Preferences;

/**
 * 首次打开时的用户协议：同意后不再显示，不同意则关闭界面
 */
public class ProtocolDialog extends Dialog {

    private final Activity activity;

    public ProtocolDialog(Activity activity) {
        super(activity, R.style.dialog_untran);
        this.activity = activity;
        // show() runs onCreate on first display, so creating the object is enough to put it on
        // screen.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        // Back presses and outside touches cannot dismiss it, so one of the two buttons must be
        // used.
        setCancelable(false);
        ((WebView) findViewById(R.id.dp_web)).loadUrl("file:///android_asset/user_agreement.html");
        findViewById(R.id.dp_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.saveFirstProtocol();
                dismiss();
            }
        });
        findViewById(R.id.dp_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.finish();
            }
        });
    }
}
