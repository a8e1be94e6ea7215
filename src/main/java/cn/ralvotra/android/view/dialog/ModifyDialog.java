/*
 * Asks the signed-in user to confirm a risky action with an SMS verification code sent to their
 * stored phone number. onCreate lays out a full-width bottom dialog, writes the number into the
 * prompt, wires the resend and submit buttons, builds a 60-second countdown and requests a code
 * straight away. getSendSmsCode drives the resend button: it is disabled while a request runs,
 * re-enabled on failure, and kept disabled by the countdown after success until the timer
 * finishes. The entered code is only handed to OnModifyListener, which does the verifying.
 */
package cn.ralvotra.android.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.UserInfoBean;
import cn.ralvotra.android.bean.VerificationCodeBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.DefaultFailure;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.utils.SpanUtils;

import com.archeanx.lib.util.ToastUtil;
import com.archeanx.lib.util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ModifyDialog extends Dialog {

    /**
     * Set in onCreate and read by both the countdown and getSendSmsCode, which each change its
     * enabled state and text.
     */
    private TextView mGetSms;
    private CountDownTimer countDownTimer;

    public ModifyDialog(AppCompatActivity activity) {
        super(activity);
        this.mAppCompatActivity = activity;
    }

    public ModifyDialog(AppCompatActivity activity, int themeResId) {
        super(activity, themeResId);
        this.mAppCompatActivity = activity;
    }

    private AppCompatActivity mAppCompatActivity;

    /**
     * Receives the trimmed, non-empty code on each submit tap; the dialog stays open afterwards.
     */
    public interface OnModifyListener {
        void onSubmit(String code);
    }

    private OnModifyListener mOnModifyListener;

    public void setOnModifyListener(OnModifyListener onSumbit) {
        mOnModifyListener = onSumbit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_modify_dialog);
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        if (attribute != null) {
            attribute.width = Util.getPhoneWidth(getContext());
            attribute.gravity = Gravity.BOTTOM | Gravity.CENTER;
            getWindow().setAttributes(attribute);
        }
        TextView tvPhoneTip = (TextView) findViewById(R.id.lmd_phone_tip);
        final EditText verificationCode = (EditText) findViewById(R.id.et_verification_code);
        mGetSms = (TextView) findViewById(R.id.lmd_get_sms);
        TextView tvSumbit = (TextView) findViewById(R.id.lmd_submit);
        final UserInfoBean userInfo = Preferences.getUserInfo();
        // Without stored user info, setup stops here: no click handlers, no countdown and no
        // initial code request.
        if (userInfo == null)
            return;
        SpanUtils.with(tvPhoneTip)
                .append("您所进行的操作具有一定风险，需验证您的身份！系统已向")
                .append(userInfo.getPhone())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_744D60))
                .append("发送了一条验证码！")
                .create();
        mGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSendSmsCode(userInfo.getPhone());
            }
        });
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = verificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (mOnModifyListener != null) {
                    mOnModifyListener.onSubmit(code);
                }
            }
        });

        // 60 s resend countdown
        countDownTimer = new CountDownTimer(60000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks every 500 ms, so each whole second appears about twice; with 59500 ms
                // left, 59 is shown before the verification-code text. Disabling on every tick
                // keeps the button off for the full 60 s.
                if (mGetSms != null) {
                    mGetSms.setEnabled(false);
                    mGetSms.setText(millisUntilFinished / 1000 + getContext().getResources().getString(R.string.send_verification_code));
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button with the resend label once the 60 s have passed.
                if (mGetSms != null) {
                    mGetSms.setText(getContext().getResources().getString(R.string.resend));
                    mGetSms.setEnabled(true);
                }
            }
        };

        // A code is requested as soon as the dialog is created, without any tap.
        getSendSmsCode(userInfo.getPhone());
    }

    /**
     * Relies on mGetSms and countDownTimer from onCreate, so it must not run before the dialog is
     * created. Each call creates its own LoadingDialog and sends the phone number as the only
     * request parameter.
     */
    public void getSendSmsCode(String phone) {
        final LoadingDialog loadingDialog = new LoadingDialog(mAppCompatActivity);
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("phone", phone);
        RetrofitFactory.withDefault(mAppCompatActivity, RetrofitFactory.getInstance().getSendSmsCode(param)).subscribe(new Observer<VerificationCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disabling here blocks repeat taps while the request is in flight.
                mGetSms.setEnabled(false);
                loadingDialog.show();
            }

            @Override
            public void onNext(VerificationCodeBean verificationCodeBean) {
                loadingDialog.dismiss();
                // A status other than REQUEST_SUCCESS counts as failure: the server's reason is
                // shown and the button is enabled again.
                if (verificationCodeBean.get_status() != DefaultFailure.REQUEST_SUCCESS) {
                    mGetSms.setEnabled(true);
                    ToastUtil.show(verificationCodeBean.get_reason());
                } else {
                    ToastUtil.show("发送成功");
                    // Starting the countdown keeps the button disabled for another 60 seconds.
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors also re-enable the button and close the loading
                // indicator.
                ToastUtil.show(DefaultError.getErrorMessage(e));
                mGetSms.setEnabled(true);
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
