/*
 * Exercises MainAty once signed in: the current and all schedule tabs, the student picker round
 * trip, the add and my-page buttons, reloads by event and by pull-to-refresh, push registration,
 * and the move to login after the server resets. The @Before method signs in, opens MainAty and
 * waits until the current tab lists "张小明•语文", so each test starts with loaded rows. Row lookups
 * and the title() entries come from HomeTabsPartsTest.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.jpush.android.api.JPushInterface;
import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.utils.Preferences;
import stub.api.Store;

import static cn.ralvotra.android.activity.HomeTabsPartsTest.row;
import static cn.ralvotra.android.activity.HomeTabsPartsTest.rows;
import static cn.ralvotra.android.activity.HomeTabsPartsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainAtyTest extends StubServerTest {

    private MainAty main;

    @Before
    public void open() throws Exception {
        signIn();
        main = open(MainAty.class, new Intent(RuntimeEnvironment.getApplication(), MainAty.class));
        waitUntil("the current tab", () -> main.findViewById(R.id.fmsc_rv) != null
                && rows(main.findViewById(R.id.fmsc_rv)).contains("张小明•语文"));
    }

    /**
     * Clicks the row with the given text and returns the next intent MainAty started.
     * getNextStartedActivity removes that intent from the shadow's queue, so each tap reads only
     * its own launch.
     */
    private Intent tap(RecyclerView rv, String row) {
        row(rv, row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void currentTabListsTheComingDaysAndOpensTheirRows() {
        RecyclerView rv = main.findViewById(R.id.fmsc_rv);
        // Both title(1) and title(2) must appear among the rows of the current tab.
        assertTrue(rows(rv).containsAll(Arrays.asList(title(1), title(2))));

        // A lesson row opens CourseDetailsAty with its lesson id as package_id. A plain schedule
        // row such as "体检" opens ScheduleDetailsInfoAty instead.
        Intent lesson = tap(rv, "张小明•数学");
        assertEquals(CourseDetailsAty.class.getName(), lesson.getComponent().getClassName());
        assertEquals("lesson-1", lesson.getStringExtra("package_id"));
        assertEquals(ScheduleDetailsInfoAty.class.getName(), tap(rv, "体检").getComponent().getClassName());
    }

    @Test
    public void allTabTakesAStudentPickedForIt() throws Exception {
        // Idling the main looper after switching to page 1 lets the all tab's fragment attach
        // before its list is looked up.
        main.amVp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = main.findViewById(R.id.fmsa_rv);
        waitUntil("the all tab", () -> rows(rv).contains("张小明•语文"));

        // The student area starts MyStudentsAty for a result. Feeding back RESULT_OK with
        // student-2 and "小红" must reload the tab with only her lessons, exactly in this order.
        main.findViewById(R.id.fmsa_student_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyStudentsAty.class.getName(), picker.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra(MyStudentsAty.RESPONSE_STUDENT_ID, "student-2")
                .putExtra(MyStudentsAty.RESPONSE_STUDENT_NAME, "小红");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        waitUntil("her lessons", () -> rows(rv).equals(Arrays.asList(title(1), "小红•数学", title(3), "小红•数学")));
    }

    @Test
    public void addAndMyPageButtonsOpenTheirScreens() {
        main.amAddIv.performClick();
        assertEquals(AddScheduleAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.latb_iv).performClick();
        assertEquals(MyHomeAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshEventReloadsTheTabs() throws Exception {
        // The schedule is created through the API rather than the UI, so it can only appear in the
        // tab through the reload that the posted event triggers.
        RetrofitFactory.getInstance().schedulesCreate(new XHttpBodyHelper().addParam("name", "家访")
                .addParam("is_continuous", false).addParam("start_datetime", Store.time(2, 8, 0))
                .addParam("end_datetime", Store.time(2, 9, 0)).build()).blockingFirst();
        EventBus.getDefault().post(new RefreshScheduleListEvent());
        waitUntil("the new schedule", () -> rows(main.findViewById(R.id.fmsc_rv)).contains("家访"));
    }

    @Test
    public void pullToRefreshReloadsTheCurrentTab() throws Exception {
        RetrofitFactory.getInstance().schedulesCreate(new XHttpBodyHelper().addParam("name", "家访")
                .addParam("is_continuous", false).addParam("start_datetime", Store.time(2, 8, 0))
                .addParam("end_datetime", Store.time(2, 9, 0)).build()).blockingFirst();
        SmartRefreshLayout refresh = main.findViewById(R.id.fmsc_srl);
        // autoRefresh(0) starts at once. Fifty idles of 20 ms advance the main looper one
        // simulated second, enough for the refresh to run its load.
        refresh.autoRefresh(0);
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        waitUntil("the new schedule", () -> rows(main.findViewById(R.id.fmsc_rv)).contains("家访"));
    }

    @Test
    public void pushRegistrationIsSentOnceSignedIn() throws Exception {
        // The JPush registration id on this device must end up on the teacher record held by the
        // server.
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        waitUntil("registration", () -> id.equals(teacher().getString("registration_id")));
    }

    @Test
    public void expiredTokenLeadsToTheLoginScreen() throws Exception {
        // After server.reset() the event's reload must end with the token cleared, MainAty
        // finishing and LoginAty started.
        server.reset();
        EventBus.getDefault().post(new RefreshScheduleListEvent());
        waitUntil("login", main::isFinishing);
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Preferences.getToken().isEmpty());
    }
}
