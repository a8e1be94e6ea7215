/*
 * Tests that a refused sign-in surfaces the server's reason and that UrlParse decodes query
 * values. The refusal test asks the server for an SMS code, then signs in with a different code.
 * The call runs through withDefault on a WebAty with DefaultError as the error handler, and the
 * test waits for the reason as a toast.
 */
package cn.ralvotra.android.net;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.activity.WebAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class RetrofitFactoryTest extends StubServerTest {

    @Test
    public void refusalReasonIsShown() throws Exception {
        WebAty aty = Robolectric.buildActivity(WebAty.class).setup().get();
        String phone = teacher().getString("phone");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RetrofitFactory.getInstance().getSendSmsCode(params).blockingFirst();
        // This picks whichever of two fixed codes differs from the code just sent, so the sign-in
        // is always refused. If the server sent "000000", the test sends "111111".
        params.put("code", server.smsCode(phone).equals("000000") ? "111111" : "000000");

        RetrofitFactory.withDefault(aty, RetrofitFactory.getInstance().getSigninByPhone(params))
                .subscribe(bean -> fail("a wrong code signed in"), new DefaultError());

        waitForToast("验证码错误");
    }

    @Test
    public void urlParamsKeepAKeyEndingInUrl() {
        Map<String, String> params = UrlParse.getUrlParams(
                "https://m.example.cn/pay?returnurl=https%3A%2F%2Fa.cn%2Fdone&id=7&url=https%3A%2F%2Fb.cn%2F%3Fx%3D1%26y%3D2");
        assertEquals("https://a.cn/done", params.get("returnurl"));
        assertEquals("7", params.get("id"));
        // The percent-encoded & and = inside this value must not split it into further pairs, so
        // the whole URL comes back decoded.
        assertEquals("https://b.cn/?x=1&y=2", params.get("url"));
    }
}
