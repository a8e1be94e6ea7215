package cn.ralvotra.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import cn.ralvotra.android.bean.LoginBean;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Preferences;
import stub.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in at the app's base URL setting, back at its seed data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    /** The app's io work (its network calls) runs here, counted, so that no call outlives its test. */
    private static final AtomicInteger sIoRunning = new AtomicInteger();
    private static final ExecutorService sIoPool = Executors.newCachedThreadPool();
    private static final Scheduler sIo = Schedulers.from(command -> {
        sIoRunning.incrementAndGet();
        sIoPool.execute(() -> {
            try {
                command.run();
            } finally {
                sIoRunning.decrementAndGet();
            }
        });
    });

    protected ApiServer server;
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> sIo);
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = ApiServer.start(URI.create(baseUrl).getPort());
    }

    /**
     * Waits for the calls the test started, so that a late answer (a 401 once the server is reset)
     * can't reach the next test; lets ButterKnife's click debouncing re-arm; closes what the test opened.
     */
    @After
    public void closeScreens() throws Exception {
        waitUntil("the app's calls", () -> sIoRunning.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        for (ActivityController<?> controller : mOpened) {
            controller.destroy();
        }
    }

    /** Creates, starts and resumes the activity; it is destroyed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    protected JSONObject teacher() {
        return server.store().object("teacher");
    }

    /** Signs the seed teacher in through the real SMS-code endpoints and saves what LoginAty saves. */
    protected void signIn() {
        String phone = teacher().getString("phone");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RetrofitFactory.getInstance().getSendSmsCode(params).blockingFirst();
        params.put("code", server.smsCode(phone));
        LoginBean.DataBean data = RetrofitFactory.getInstance().getSigninByPhone(params).blockingFirst().getData();
        Preferences.saveToken(data.getToken());
        Preferences.saveObjectId(data.getUser().getObject_id());
        Preferences.saveUserInfo(data.getUser());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
