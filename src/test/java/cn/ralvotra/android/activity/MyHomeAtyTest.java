/*
 * Checks MyHomeAty's list: a profile row at position 0 with the teacher's name and income, menu
 * rows at positions 1 to 9 that each open a screen, and a row at position 10 holding the agreement
 * link and logout. The @Before method signs in, builds the screen and waits until row 0 shows the
 * day's income from the server. The layOut helper from LessonTest lays the list out so that
 * positions can be read.
 */
package cn.ralvotra.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.utils.Preferences;

import static cn.ralvotra.android.activity.LessonTest.layOut;
import static cn.ralvotra.android.activity.LessonTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyHomeAtyTest extends StubServerTest {

    private MyHomeAty aty;

    @Before
    public void open() throws Exception {
        signIn();
        aty = Robolectric.buildActivity(MyHomeAty.class).setup().get();
        waitUntil("profile", () -> layOut(aty.amhRv).getChildCount() > 0
                && text(aty.amhRv.getChildAt(0), R.id.imhh_today_money).equals("本日收益 ¥120.00"));
    }

    /**
     * Lays the list out so the holder at the position exists, clicks it, then idles the main
     * looper so work posted by the click runs before the started intent is read.
     */
    private Intent tap(int position) {
        RecyclerView rv = layOut(aty.amhRv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(aty).getNextStartedActivity();
    }

    @Test
    public void profileRowShowsTheTeacherAndOpensTheirPage() {
        assertEquals("王老师", text(aty.amhRv.getChildAt(0), R.id.imhh_user_name));
        assertEquals("待收收益 ¥400.00", text(aty.amhRv.getChildAt(0), R.id.imhh_wait_money));

        // The profile row opens WebAty titled with the teacher's name, at a URL ending in
        // /pages/teacher.html.
        Intent page = tap(0);
        assertEquals(WebAty.class.getName(), page.getComponent().getClassName());
        assertEquals("王老师", page.getStringExtra("web_title"));
        assertTrue(page.getStringExtra("web_url").endsWith("/pages/teacher.html"));
    }

    @Test
    public void withoutAStoredProfileTheProfileRowGoesAboveTheMenu() throws Exception {
        // With no stored profile, the screen must fetch one. The adapter then holds 11 items: the
        // profile at 0 and "我的学员" at 1.
        Preferences.saveUserInfo(null);
        MyHomeAty fresh = Robolectric.buildActivity(MyHomeAty.class).setup().get();
        waitUntil("profile", () -> Preferences.getUserInfo() != null);
        RecyclerView rv = layOut(fresh.amhRv);
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("王老师", text(rv.getChildAt(0), R.id.imhh_user_name));
        assertEquals("我的学员", text(rv.getChildAt(1), R.id.imh_title));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        // screens[i] is expected at position i + 1 because position 0 is the profile. The nine
        // entries cover positions 1 to 9.
        Class<?>[] screens = {MyStudentsAty.class, MyScheduleAty.class, MyTeachWayAty.class, OrderSnapshotAty.class,
                MyWorkingHoursAty.class, MyCourseOrderAty.class, MyBillAty.class, MyTakeOffAty.class, ProtocolAty.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), tap(i + 1).getComponent().getClassName());
        }
    }

    @Test
    public void agreementLinkWorksBeforeAnyRowIsTapped() {
        // The link on row 10 must work straight after opening, with no row tapped first.
        layOut(aty.amhRv).findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_protocol).performClick();
        Intent page = shadowOf(aty).getNextStartedActivity();
        assertEquals(ProtocolAty.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void logoutSignsOutEverywhere() throws Exception {
        // The token is kept so it can be restored after logout and tried against the server.
        String token = Preferences.getToken();
        layOut(aty.amhRv).findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout must clear the token and the stored profile, finish this screen and start
        // LoginAty.
        waitUntil("signed out", () -> Preferences.getToken().isEmpty());
        assertEquals(LoginAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(aty.isFinishing());
        assertNull(Preferences.getUserInfo());
        // A 401 for the old token shows the server also ended that session, not just local
        // storage.
        Preferences.saveToken(token);
        assertEquals(401, RetrofitFactory.getInstance().getUsersMe().blockingFirst().get_status());
    }
}
