/*
 * Drives the login flow against the test server: launcher routing through GuideAty, the
 * first-launch agreement dialog, sending and checking an SMS code, input refusals, and the
 * agreement link. Most tests enter through open(), which writes the agreement flag to Preferences
 * before the activity is built, so the dialog stays away.
 */
package cn.ralvotra.android.activity;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.utils.Preferences;

import static cn.ralvotra.android.activity.LessonTest.click;
import static cn.ralvotra.android.activity.LessonTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAtyTest extends StubServerTest {

    /**
     * The flag must be saved before building, because LoginAty shows the agreement dialog at setup
     * when the flag is unset. setup() runs the lifecycle, so the views exist and can be typed
     * into.
     */
    private LoginAty open() {
        Preferences.saveFirstProtocol();
        return Robolectric.buildActivity(LoginAty.class).setup().get();
    }

    @Test
    public void launchOpensLoginSignedOutAndHomeSignedIn() {
        // The launcher intent builds GuideAty, which finishes at once and starts LoginAty while
        // signed out. After signIn(), a fresh GuideAty built from the same intent starts MainAty
        // instead.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        GuideAty guide = Robolectric.buildActivity(GuideAty.class, launch).setup().get();
        assertTrue(guide.isFinishing());
        assertEquals(LoginAty.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        signIn();
        guide = Robolectric.buildActivity(GuideAty.class, launch).setup().get();
        assertEquals(MainAty.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementShowsOnFirstLaunchOnly() {
        // No flag has been saved yet, so this counts as the first launch and the dialog must be
        // showing.
        Robolectric.buildActivity(LoginAty.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dp_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Preferences.getFirstProtocol());

        // The recorded dialog is reset so the null check below only sees a dialog the second
        // activity opens.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginAty.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signsInWithTheCodeTheServerSent() throws Exception {
        LoginAty aty = open();
        String phone = teacher().getString("phone");
        type(aty, R.id.et_phone, phone);
        click(aty, R.id.tv_send_code);
        // Sending completes asynchronously, so the test waits for the toast. After that, the
        // button is disabled and shows a countdown ending in "秒后重发".
        waitForToast("发送成功");
        assertFalse(aty.tvSendCode.isEnabled());
        assertTrue(aty.tvSendCode.getText().toString().endsWith("秒后重发"));

        // server.smsCode(phone) returns the code the server issued for this phone.
        type(aty, R.id.et_verification_code, server.smsCode(phone));
        click(aty, R.id.tv_login);
        waitUntil("signed in", aty::isFinishing);
        assertEquals(MainAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        assertEquals("teacher-1", Preferences.getObjectId());
        assertEquals(phone, Preferences.getUserInfo().getPhone());
        assertFalse(Preferences.getToken().isEmpty());
    }

    @Test
    public void refusesAnEmptyPhoneAnEmptyCodeAnotherPhoneAndAWrongCode() throws Exception {
        LoginAty aty = open();
        // Refusal order: the phone is checked first for both buttons, then the code, then that the
        // phone is the one the code went to. These toasts appear without waiting.
        click(aty, R.id.tv_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(aty, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = teacher().getString("phone");
        type(aty, R.id.et_phone, phone);
        click(aty, R.id.tv_send_code);
        waitForToast("发送成功");
        click(aty, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(aty, R.id.et_verification_code, server.smsCode(phone));
        // The code stays valid while the phone changes, so only the phone-mismatch rule can refuse
        // the login.
        type(aty, R.id.et_phone, "13800000002");
        click(aty, R.id.tv_login);
        assertEquals("发送验证码的手机号不匹配", ShadowToast.getTextOfLatestToast());

        type(aty, R.id.et_phone, phone);
        // Always types a code that differs from the issued one: "111111" if the server sent
        // "000000", otherwise "000000". The server refuses it, the screen stays open and no token
        // is stored.
        type(aty, R.id.et_verification_code, server.smsCode(phone).equals("000000") ? "111111" : "000000");
        click(aty, R.id.tv_login);
        waitForToast("验证码错误");
        assertFalse(aty.isFinishing());
        assertTrue(Preferences.getToken().isEmpty());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        LoginAty aty = open();
        click(aty, R.id.tv_protocol);
        Intent page = shadowOf(aty).getNextStartedActivity();
        assertEquals(ProtocolAty.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_key").startsWith("user_agreement"));
    }
}
