/*
 * Drives the teacher leave flow against the stub server. The time-choice screen collects a start,
 * an end and a reason, and puts them in an intent for the conflict centre. The conflict centre
 * lists the lessons that the period overlaps and then submits a new leave or updates an existing
 * one. The helpers turn the date wheels, lay out the conflict list so its rows exist, and follow
 * each recorded intent into the next screen. Times come from Store.time so they fall tomorrow, and
 * the store is read back afterwards to check what was saved.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.archeanx.lib.util.DateTime;
import com.contrarywind.view.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimeOffTest extends StubServerTest {

    /**
     * Counts RefreshScheduleListEvent posts, and only moves in the test that registers this
     * instance on the default bus.
     */
    private int refreshEvents;

    @Subscribe
    public void onRefresh(RefreshScheduleListEvent event) {
        refreshEvents++;
    }

    @After
    public void unregister() {
        // Unregistering after each test stops a registered test instance from catching events
        // posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    /** Tomorrow at hour:minute, in epoch milliseconds. */
    private static long tomorrow(int hour, int minute) {
        // Store.time yields seconds, hence the factor of 1000. The leave store keeps seconds, so
        // the checks divide by 1000 again.
        return Store.time(1, hour, minute) * 1000;
    }

    /** Lets ButterKnife's click debouncing re-enable clicks. */
    private static void click(Activity aty, int id) {
        aty.findViewById(id).performClick();
        // Runs the queued main-looper tasks, so the delayed re-enable happens before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheel(Activity aty, int id, int value) {
        WheelView wheel = aty.findViewById(id);
        // Selects by the value's position in the wheel's adapter, so value must be one of the
        // items that the wheel lists.
        wheel.setCurrentItem(wheel.getAdapter().indexOf(value));
    }

    /** Turns the shown time picker's wheels to millis and confirms. */
    private static void pick(Activity aty, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        wheel(aty, R.id.year, c.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0 while the month wheel lists 1 to 12, hence the +1; March
        // has MONTH 2 and the wheel gets 3.
        wheel(aty, R.id.month, c.get(Calendar.MONTH) + 1);
        wheel(aty, R.id.day, c.get(Calendar.DAY_OF_MONTH));
        wheel(aty, R.id.hour, c.get(Calendar.HOUR_OF_DAY));
        wheel(aty, R.id.min, c.get(Calendar.MINUTE));
        // Must follow a click that opened a picker, since the wheels and btnSubmit are looked up
        // among the activity's views.
        aty.findViewById(R.id.btnSubmit).performClick();
    }

    private static String shown(long millis, String pattern) {
        return DateTime.timeStampToTime(millis, pattern);
    }

    private static View row(RecyclerView rv, int position) {
        // A fixed 1080 x 1920 measure and layout makes the RecyclerView bind view holders; without
        // it findViewHolderForAdapterPosition finds none and itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the conflict centre from the intent the time choice started and waits for the list. */
    private OffCenterAty openConflicts(Activity selectTime) throws Exception {
        // Robolectric records started intents instead of launching them, so the next screen is
        // built here from that very intent, extras included.
        Intent intent = shadowOf(selectTime).getNextStartedActivity();
        assertEquals(OffCenterAty.class.getName(), intent.getComponent().getClassName());
        OffCenterAty aty = Robolectric.buildActivity(OffCenterAty.class, intent).setup().get();
        // refresh header and footer are rows too
        waitUntil("conflicts", () -> aty.rvOffCenter.getAdapter().getItemCount() > 2);
        return aty;
    }

    private static void assertConflictsAreTomorrowsMorningLessons(OffCenterAty aty) {
        assertEquals(View.VISIBLE, aty.aocTip.getVisibility());
        // The four rows are the header, the two overlapped lessons and the footer, so positions 1
        // and 2 hold the lessons in start order.
        assertEquals(4, aty.rvOffCenter.getAdapter().getItemCount());
        // Each row name is the lesson's day in this date form followed by its start-end range,
        // such as 09:00-10:00.
        String day = shown(tomorrow(9, 0), "yyyy年MM月dd日");
        assertEquals(day + "09:00-10:00", text(row(aty.rvOffCenter, 1), R.id.ioc_name));
        assertEquals("数学·张小明", text(row(aty.rvOffCenter, 1), R.id.ioc_content));
        assertEquals(day + "09:30-10:30", text(row(aty.rvOffCenter, 2), R.id.ioc_name));
        assertEquals("数学·小红", text(row(aty.rvOffCenter, 2), R.id.ioc_content));
    }

    private JSONObject lesson(String id) {
        // Looks a lesson up in the stub server's store by id; it is read after a submit to see
        // which lessons got a leave_id.
        return server.store().find("lessons", id);
    }

    @Test
    public void myTakeOffOpensTheTimeChoice() {
        MyTakeOffAty aty = Robolectric.buildActivity(MyTakeOffAty.class).setup().get();
        click(aty, R.id.tv_click_setting);
        // No UPDATE_DATA extra is set; the editing test shows that this extra is what turns the
        // screen into an edit.
        Intent started = shadowOf(aty).getNextStartedActivity();
        assertEquals(OffCenterSelectTimeAty.class.getName(), started.getComponent().getClassName());
        assertNull(started.getStringExtra(OffCenterSelectTimeAty.UPDATE_DATA));
    }

    @Test
    public void chosenPeriodAndReasonGoToTheConflictCentre() {
        OffCenterSelectTimeAty aty = Robolectric.buildActivity(OffCenterSelectTimeAty.class).setup().get();
        click(aty, R.id.ll_start_time);
        // 08:30 to 11:00 tomorrow is the period that overlaps the two morning lessons in the later
        // tests.
        pick(aty, tomorrow(8, 30));
        click(aty, R.id.ll_end_time);
        pick(aty, tomorrow(11, 0));
        assertEquals(shown(tomorrow(8, 30), "yyyy-MM-dd HH:mm"), aty.tvStartTime.getText().toString());
        assertEquals(shown(tomorrow(11, 0), "yyyy-MM-dd HH:mm"), aty.tvEndTime.getText().toString());
        // The leading and trailing spaces are there on purpose, since the intent below must carry
        // the trimmed reason.
        aty.etContentRemind.setText("  家中有事 ");
        click(aty, R.id.tv_take_off);

        Intent intent = shadowOf(aty).getNextStartedActivity();
        assertEquals(OffCenterAty.class.getName(), intent.getComponent().getClassName());
        // Compared in whole minutes, so only the picked minute must match: tomorrow(8, 30) / 60000
        // against the extra / 60000.
        assertEquals(tomorrow(8, 30) / 60000, intent.getLongExtra(OffCenterAty.REQUEST_START_TIME, 0) / 60000);
        assertEquals(tomorrow(11, 0) / 60000, intent.getLongExtra(OffCenterAty.REQUEST_END_TIME, 0) / 60000);
        assertEquals("家中有事", intent.getStringExtra(OffCenterAty.REQUEST_REASON));
        // No update id, unlike the five-argument start in the failed-submit test, so a new leave
        // is requested.
        assertNull(intent.getStringExtra(OffCenterAty.REQUEST_UPDATE_ID));
    }

    @Test
    public void conflictCentreListsTheLessonsAndSubmitsTheLeave() throws Exception {
        signIn();
        // Registered only here, so refreshEvents counts the refresh that the successful submit
        // posts.
        EventBus.getDefault().register(this);
        OffCenterSelectTimeAty selectTime = Robolectric.buildActivity(OffCenterSelectTimeAty.class).setup().get();
        // Starts the conflict centre straight from the time-choice activity and skips its pickers,
        // so the intent is still recorded on selectTime.
        OffCenterAty.start(selectTime, tomorrow(8, 30), tomorrow(11, 0), "家中有事");
        OffCenterAty aty = openConflicts(selectTime);
        assertEquals(shown(tomorrow(8, 30), "yyyy年MM月dd日 HH:mm"), aty.tvStartTime.getText().toString());
        assertEquals(shown(tomorrow(11, 0), "yyyy年MM月dd日 HH:mm"), aty.tvEndTime.getText().toString());
        assertEquals("家中有事", aty.tvReason.getText().toString());
        assertConflictsAreTomorrowsMorningLessons(aty);

        aty.submitTv.performClick();
        waitForToast("请假成功");
        // One refresh event and both screens finishing show that a successful leave closes the
        // flow back past the time choice.
        assertEquals(1, refreshEvents);
        assertTrue(selectTime.isFinishing());
        assertTrue(aty.isFinishing());
        assertEquals(1, server.store().list("leaves").size());
        JSONObject leave = server.store().list("leaves").getJSONObject(0);
        assertEquals("家中有事", leave.getString("reason"));
        // The store keeps seconds, so the millisecond times are divided by 1000.
        assertEquals(tomorrow(8, 30) / 1000, leave.getLongValue("start_datetime"));
        assertEquals(tomorrow(11, 0) / 1000, leave.getLongValue("end_datetime"));
        // lesson-1 (09:00-10:00) and lesson-3 (09:30-10:30) overlap 08:30-11:00 and carry the
        // leave's id, while lesson-2, not listed, stays without one.
        assertEquals(leave.getString("object_id"), lesson("lesson-1").getString("leave_id"));
        assertEquals(leave.getString("object_id"), lesson("lesson-3").getString("leave_id"));
        assertNull(lesson("lesson-2").getString("leave_id"));
    }

    @Test
    public void pickedLeaveEndingAsALessonStartsDoesNotListIt() throws Exception {
        signIn();
        OffCenterSelectTimeAty selectTime = Robolectric.buildActivity(OffCenterSelectTimeAty.class).setup().get();
        click(selectTime, R.id.ll_start_time);
        // 08:00 to 09:30 ends just as lesson-3 begins at 09:30, so touching ends do not count as
        // an overlap and only lesson-1 is listed.
        pick(selectTime, tomorrow(8, 0));
        click(selectTime, R.id.ll_end_time);
        pick(selectTime, tomorrow(9, 30));
        selectTime.etContentRemind.setText("家中有事");
        click(selectTime, R.id.tv_take_off);

        OffCenterAty aty = openConflicts(selectTime);
        // Three rows: the header, lesson-1 and the footer.
        assertEquals(3, aty.rvOffCenter.getAdapter().getItemCount());
        assertEquals(shown(tomorrow(9, 0), "yyyy年MM月dd日") + "09:00-10:00", text(row(aty.rvOffCenter, 1), R.id.ioc_name));
    }

    @Test
    public void missingOrTooShortPeriodIsRefused() {
        OffCenterSelectTimeAty aty = Robolectric.buildActivity(OffCenterSelectTimeAty.class).setup().get();
        // With nothing picked, the start is the first thing checked.
        click(aty, R.id.tv_take_off);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        click(aty, R.id.ll_start_time);
        pick(aty, tomorrow(8, 30));
        click(aty, R.id.ll_end_time);
        // 08:30 to 08:34 is 4 minutes, under the 5-minute minimum, so the end is refused and its
        // field is left empty.
        pick(aty, tomorrow(8, 34));
        assertEquals("截止时间需要大于开始时间至少5分钟!", ShadowToast.getTextOfLatestToast());
        assertEquals("", aty.tvEndTime.getText().toString());

        click(aty, R.id.tv_take_off);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the conflict centre.
        assertNull(shadowOf(aty).getNextStartedActivity());
    }

    @Test
    public void editingALeaveChangesIt() throws Exception {
        signIn();
        // Creates the leave to edit through the API client, with blockingFirst waiting for the
        // stub server's reply, so the store holds it before the screen opens.
        RetrofitFactory.getInstance().teacherLeave(new XHttpBodyHelper().addParam("reason", "家中有事")
                .addParam("start_datetime", tomorrow(8, 0) / 1000)
                .addParam("end_datetime", tomorrow(12, 0) / 1000).build()).blockingFirst();
        JSONObject leave = server.store().list("leaves").getJSONObject(0);
        // Builds the schedule row that the edit screen reads from UPDATE_DATA, with the stored
        // seconds copied across and is_leave set.
        ScheduleListBean.DataBean.RealtimeSchedulesBean row = new ScheduleListBean.DataBean.RealtimeSchedulesBean();
        row.setObject_id(leave.getString("object_id"));
        row.setName("请假");
        row.setDescription(leave.getString("reason"));
        row.setStart_datetime(leave.getLongValue("start_datetime"));
        row.setEnd_datetime(leave.getLongValue("end_datetime"));
        row.setIs_leave(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffCenterSelectTimeAty.class);
        intent.putExtra(OffCenterSelectTimeAty.UPDATE_DATA, JSON.toJSONString(row));

        OffCenterSelectTimeAty selectTime = Robolectric.buildActivity(OffCenterSelectTimeAty.class, intent).setup().get();
        // The edit title and the fields prefilled from the row show that the screen is in edit
        // mode.
        assertEquals("修改请假", selectTime.titlebar.getTitleTxt());
        assertEquals(shown(tomorrow(8, 0), "yyyy-MM-dd HH:mm"), selectTime.tvStartTime.getText().toString());
        assertEquals(shown(tomorrow(12, 0), "yyyy-MM-dd HH:mm"), selectTime.tvEndTime.getText().toString());
        assertEquals("家中有事", selectTime.etContentRemind.getText().toString());
        click(selectTime, R.id.ll_end_time);
        // Only the end moves, from 12:00 to 11:00, and the start stays at 08:00.
        pick(selectTime, tomorrow(11, 0));
        selectTime.etContentRemind.setText("孩子生病");
        click(selectTime, R.id.tv_take_off);

        OffCenterAty aty = openConflicts(selectTime);
        // 08:00-11:00 overlaps the same two morning lessons as 08:30-11:00.
        assertConflictsAreTomorrowsMorningLessons(aty);
        aty.submitTv.performClick();
        waitForToast("请假成功");
        assertTrue(selectTime.isFinishing());
        // Still one leave, so the edit changed the stored leave instead of adding another.
        assertEquals(1, server.store().list("leaves").size());
        // leave was fetched before the edit, so these checks pass only if the store updates that
        // same object in place.
        assertEquals("孩子生病", leave.getString("reason"));
        assertEquals(tomorrow(8, 0) / 1000, leave.getLongValue("start_datetime"));
        assertEquals(tomorrow(11, 0) / 1000, leave.getLongValue("end_datetime"));
    }

    @Test
    public void failedSubmitKeepsTheScreenOpen() throws Exception {
        signIn();
        OffCenterSelectTimeAty selectTime = Robolectric.buildActivity(OffCenterSelectTimeAty.class).setup().get();
        // The five-argument start passes an update id that the store has no leave for, so the
        // submit is answered with a not-found error.
        OffCenterAty.start(selectTime, "leave-gone", tomorrow(8, 30), tomorrow(11, 0), "家中有事");
        OffCenterAty aty = openConflicts(selectTime);
        aty.submitTv.performClick();
        waitForToast("未找到: leave-gone");
        // After the error the latest dialog is no longer showing, and neither screen finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(aty.isFinishing());
        assertFalse(selectTime.isFinishing());
        // The failed update stores no leave.
        assertTrue(server.store().list("leaves").isEmpty());
    }
}
