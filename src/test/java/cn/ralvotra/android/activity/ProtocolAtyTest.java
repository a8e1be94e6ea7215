/*
 * Checks how the protocol web screen picks its page from the web_key extra: online keys wait for a
 * config fetch from the stub server, the snapshot key loads the URL passed in the intent, and the
 * offline key loads a bundled asset at once.
 */
package cn.ralvotra.android.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProtocolAtyTest extends StubServerTest {

    /**
     * Builds the screen with only the web_key extra, as the online and offline cases need.
     */
    private ProtocolAty open(String webKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolAty.class);
        intent.putExtra("web_key", webKey);
        return Robolectric.buildActivity(ProtocolAty.class, intent).setup().get();
    }

    private static String title(ProtocolAty aty) {
        return ((TextView) aty.findViewById(R.id.latb_title)).getText().toString();
    }

    @Test
    public void onlineKeyLoadsTheConfiguredPage() throws Exception {
        ProtocolAty aty = open("bill_question");
        WebView web = aty.findViewById(R.id.wv_protocol);

        // The page URL arrives with the asynchronous config fetch, so the test waits until
        // something has been loaded.
        waitUntil("config page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("我对账单有疑问", title(aty));
        assertEquals("http://127.0.0.1:18080/pages/bill_concern.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aFailedConfigIsToldAndTheSnapshotStillLoads() throws Exception {
        // Removing the config node from the store makes the config request fail, which should
        // produce a server error toast.
        server.store().root().remove("config");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolAty.class);
        intent.putExtra("web_key", "order_snapshot");
        intent.putExtra("url", "http://127.0.0.1:18080/pages/snapshot.html");
        ProtocolAty aty = Robolectric.buildActivity(ProtocolAty.class, intent).setup().get();
        WebView web = aty.findViewById(R.id.wv_protocol);

        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
        // The snapshot page comes from the intent's url extra, so it still loads when the config
        // is missing.
        assertEquals("http://127.0.0.1:18080/pages/snapshot.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineAgreementIsBundled() throws Exception {
        ProtocolAty aty = open("user_agreement_offline");

        assertEquals("用户使用和隐私声明（离线）", title(aty));
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((WebView) aty.findViewById(R.id.wv_protocol)).getLastLoadedUrl());
        try (InputStream page = aty.getAssets().open("user_agreement.html")) {
            // A delimiter of the input start makes the scanner return the whole asset as one
            // token, so the check covers the full page.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("用户使用和隐私声明"));
        }
    }
}
