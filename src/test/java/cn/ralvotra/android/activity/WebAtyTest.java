/*
 * Checks that WebAty.start hands a title and a URL to the web screen, which shows the title and
 * loads the URL in its WebView.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebAtyTest extends StubServerTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        // A bare Activity serves only as the caller whose started intent is captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebAty.start(caller, "教师主页", "http://127.0.0.1:18080/pages/teacher.html");
        WebAty aty = Robolectric.buildActivity(WebAty.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        assertEquals("教师主页", ((TextView) aty.findViewById(R.id.latb_title)).getText().toString());
        // Robolectric's WebView shadow records the URL instead of fetching it.
        assertEquals("http://127.0.0.1:18080/pages/teacher.html",
                shadowOf((WebView) aty.findViewById(R.id.aw_web)).getLastLoadedUrl());
    }
}
