/*
 * Logs a user in with a phone number and an SMS code. Tapping send stores the phone number in
 * mPhone and requests a code, and a successful send starts a 60-second countdown that keeps the
 * send button disabled. Tapping login needs both fields and the same phone number that was used
 * for the last send. A successful login saves the token, object id and user info to Preferences,
 * which GuideAty checks on later launches, and then opens MainAty.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.bean.LoginBean;
import cn.ralvotra.android.bean.VerificationCodeBean;
import cn.ralvotra.android.net.DefaultError;
import cn.ralvotra.android.net.DefaultFailure;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Preferences;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.dialog.LoadingDialog;
import cn.ralvotra.android.view.dialog.ProtocolDialog;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginAty extends BaseAty {
    @BindView(R.id.title_bar)
    XAppTitleBar titleBar;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Created in initView, started only after a successful send, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private String mPhone;// 记录发送验证码的手机号

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Hides the back icon on the title bar.
        titleBar.setLeftIvGone();
        // 显示第一次打开app的协议
        if (!Preferences.getFirstProtocol()) {
            new ProtocolDialog(this);
        }
        // 记录验证码倒计时
        countDownTimer = new CountDownTimer(60000, 500) {
            public void onTick(long millisUntilFinished) {
                if (tvSendCode != null) {
                    tvSendCode.setEnabled(false);
                    // Whole seconds come from integer division, so 59,700 ms left shows as 59.
                    tvSendCode.setText((millisUntilFinished / 1000) + getResources().getString(R.string.send_verification_code));
                }
            }

            public void onFinish() {
                if (tvSendCode != null) {
                    tvSendCode.setText(getResources().getString(R.string.resend));
                    tvSendCode.setEnabled(true);
                }
            }
        };
    }

    /**
     * The send button is disabled as soon as the request is subscribed. It is enabled again after
     * a non-success status or an error. After a successful send it stays disabled until the
     * countdown's onFinish.
     */
    public void getSendSmsCode(String phone) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RetrofitFactory
                .withDefault(this, RetrofitFactory.getInstance().getSendSmsCode(params))
                .subscribe(new Observer<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tvSendCode.setEnabled(false);
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {
                        loadingDialog.dismiss();
                        // Any status other than DefaultFailure.REQUEST_SUCCESS counts as a
                        // failure, and the server's reason is shown.
                        if (verificationCodeBean.get_status() != DefaultFailure.REQUEST_SUCCESS) {
                            tvSendCode.setEnabled(true);
                            ToastUtil.show(verificationCodeBean.get_reason());
                        } else {
                            ToastUtil.show("发送成功");
                            countDownTimer.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(DefaultError.getErrorMessage(e));
                        tvSendCode.setEnabled(true);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the phone number and code. A reply without data shows its reason inline in tvError and
     * keeps the user on this screen.
     */
    public void getSigninByPhone(String phone, String vrifCode) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", vrifCode);
        RetrofitFactory
                .withDefault(this, RetrofitFactory.getInstance().getSigninByPhone(params))
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) {
                        loadingDialog.dismiss();
                        // The error line is hidden first, so an earlier failure message does not
                        // stay on screen after a later success.
                        tvError.setVisibility(View.GONE);
                        LoginBean.DataBean bean = loginBean.getData();
                        if (null != bean) {
                            // The token and object id saved here are the two values GuideAty
                            // checks to skip the login screen.
                            Preferences.saveToken(bean.getToken());
                            Preferences.saveObjectId(bean.getUser().getObject_id());
                            Preferences.saveUserInfo(bean.getUser());
                        } else {
                            tvError.setText(loginBean.get_reason());
                            tvError.setVisibility(View.VISIBLE);
                            return;
                        }
                        ToastUtil.show("登录成功");
                        startActivity(new Intent(LoginAty.this, MainAty.class));
                        finish();
                    }
                }, new DefaultError(new DefaultError.OnDefaultErrorListener() {
                    @Override
                    public boolean onError(Throwable error) {
                        // Closes the dialog on error so the user can try again.
                        loadingDialog.dismiss();
                        return false;
                    }
                }));
    }

    @OnClick({R.id.tv_login, R.id.tv_send_code, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String phone = etPhone.getText().toString().trim();
                String vrifCode = etVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(vrifCode)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                // mPhone is null until a code has been sent, so logging in before sending fails
                // here. Editing the number after sending also fails, for example when a code was
                // sent to one number and the user types another before tapping login.
                if (!TextUtils.equals(mPhone, phone)) {
                    ToastUtil.show("发送验证码的手机号不匹配");
                    return;
                }
                getSigninByPhone(phone, vrifCode);
                break;
            case R.id.tv_send_code:
                // mPhone is overwritten before the empty check, so an empty attempt also clears
                // the phone number that was last sent.
                mPhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                getSendSmsCode(mPhone);
                break;
            case R.id.tv_protocol:
                // Picks the online or the offline agreement page depending on network
                // connectivity.
                if (Utils.isNetworkConnected(getBaseContext())) {
                    Intent helpIntent = new Intent(this, ProtocolAty.class);
                    helpIntent.putExtra("web_key", "user_agreement");
                    startActivity(helpIntent);
                } else {
                    Intent helpIntent = new Intent(this, ProtocolAty.class);
                    helpIntent.putExtra("web_key", "user_agreement_offline");
                    startActivity(helpIntent);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from running after the screen is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_login;
    }

}
