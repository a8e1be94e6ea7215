package cn.ralvotra.android.net;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.activity.WebAty;

import static org.junit.Assert.fail;

public class RetrofitFactoryTest extends StubServerTest {

    @Test
    public void refusalReasonIsShown() throws Exception {
        WebAty aty = Robolectric.buildActivity(WebAty.class).setup().get();
        String phone = teacher().getString("phone");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RetrofitFactory.getInstance().getSendSmsCode(params).blockingFirst();
        params.put("code", server.smsCode(phone).equals("000000") ? "111111" : "000000");

        RetrofitFactory.withDefault(aty, RetrofitFactory.getInstance().getSigninByPhone(params))
                .subscribe(bean -> fail("a wrong code signed in"), new DefaultError());

        waitForToast("验证码错误");
    }
}
