/*
 * Binds LoginAty's views with ButterKnife. The constructor looks up the title bar, logo, inputs,
 * buttons and error text by id, stores them in the activity's fields, and routes clicks on login,
 * send-code and protocol to onClick through debouncing listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class LoginAty_ViewBinding implements Unbinder {
    private LoginAty target;
    private View tvLoginClick;
    private View tvSendCodeClick;
    private View tvProtocolClick;

    @UiThread
    public LoginAty_ViewBinding(LoginAty target){
        // Uses the decor view as the lookup root for every id in the layout.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAty_ViewBinding(final LoginAty target,View source){
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source,R.id.title_bar,"field 'titleBar'",XAppTitleBar.class);
        target.imgLogo = Utils.findRequiredViewAsType(source,R.id.img_logo,"field 'imgLogo'",ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source,R.id.et_phone,"field 'etPhone'",EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source,R.id.et_verification_code,"field 'etVerificationCode'",EditText.class);
        // Login and send-code are both fields and click targets, so each is found once and then
        // cast for its field.
        View view = Utils.findRequiredView(source,R.id.tv_login,"field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view,R.id.tv_login,"field 'tvLogin'",TextView.class);
        tvLoginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source,R.id.tv_send_code,"field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view,R.id.tv_send_code,"field 'tvSendCode'",TextView.class);
        tvSendCodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvError = Utils.findRequiredViewAsType(source,R.id.tv_error,"field 'tvError'",TextView.class);
        // The protocol link is only a click target and has no field in LoginAty.
        view = Utils.findRequiredView(source,R.id.tv_protocol,"method 'onClick'");
        tvProtocolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        // Calling unbind twice throws, because the first call clears target.
        LoginAty target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.imgLogo = null;
        target.etPhone = null;
        target.etVerificationCode = null;
        target.tvLogin = null;
        target.tvSendCode = null;
        target.tvError = null;
        // Removing the listeners stops a late click from calling onClick on an activity whose
        // fields are already null.
        tvLoginClick.setOnClickListener(null);
        this.tvLoginClick = null;
        tvSendCodeClick.setOnClickListener(null);
        this.tvSendCodeClick = null;
        tvProtocolClick.setOnClickListener(null);
        this.tvProtocolClick = null;
    }
}
