/*
 * Tests the weekly working-hours flow against the stub server. The overview lists each weekday's
 * saved slots. The editor gathers slots for all seven days from the time-setting screen and blocks
 * overlaps. The risk screen previews the lessons the new week would leave outside, then saves the
 * week once an SMS code is given. Each screen is opened from the intent the previous one started,
 * since Robolectric records intents instead of launching them. Weekdays run from 0 for Monday to 6
 * for Sunday, and every test starts signed in.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.contrarywind.view.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.event.RefreshMyWorkingHoursEvent;
import cn.ralvotra.android.net.XHttpBodyHelper;
import cn.ralvotra.android.view.dialog.ModifyDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkingHoursTest extends StubServerTest {

    @Before
    public void signInFirst() {
        // Runs before each test, so each one starts with a signed-in session.
        signIn();
    }

    private static RecyclerView layOut(RecyclerView rv) {
        // A height of 3000 px lets all 17 rows of the saved week bind at once; row() needs this
        // layout first, or findViewHolderForAdapterPosition finds no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind field, turns its two wheels and confirms. */
    private static void pick(Activity aty, int field, int first, int second) {
        // Wheels are set by index, not value: on the start picker index 9 is hour 09 and minute
        // index 6 is 30, as minutes step by 5.
        aty.findViewById(field).performClick();
        ((WheelView) aty.findViewById(R.id.options1)).setCurrentItem(first);
        ((WheelView) aty.findViewById(R.id.options2)).setCurrentItem(second);
        aty.findViewById(R.id.btnSubmit).performClick();
    }

    private static int itemCount(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private MyWorkingHoursAddAty openAdd() throws Exception {
        MyWorkingHoursAddAty aty = Robolectric.buildActivity(MyWorkingHoursAddAty.class).setup().get();
        // Waits until all seven weekday rows, Monday to Sunday, are loaded.
        waitUntil("weekdays", () -> itemCount(aty.amwhaMyWorkingHoursRv) == 7);
        return aty;
    }

    /** The risk screen with the body MyWorkingHoursAddAty sends: one start-end slot on each weekday given. */
    private MyWorkingHoursOperationalRiskAty openRisk(String start, String end, int... weekdays) {
        // Each weekday gets one slot list holding a single start-end pair, so openRisk("08:00",
        // "12:00", 3) sends Thursday alone.
        List<MyWorkingHoursBean.DataBean> days = new ArrayList<>();
        for (int weekday : weekdays) {
            List<MyWorkingHoursBean.DataBean.ScheduleBean> slots = new ArrayList<>();
            slots.add(new MyWorkingHoursBean.DataBean.ScheduleBean(start, end));
            days.add(new MyWorkingHoursBean.DataBean(weekday, slots));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWorkingHoursOperationalRiskAty.class);
        // Wrapped in XHttpBodyHelper as the editor does; its JSON keeps the fields under
        // paramsMap, which is how the editor test reads them back.
        intent.putExtra(MyWorkingHoursOperationalRiskAty.REQUEST_DATA,
                JSON.toJSONString(new XHttpBodyHelper().addParam("working_times", days)));
        return Robolectric.buildActivity(MyWorkingHoursOperationalRiskAty.class, intent).setup().get();
    }

    /** Confirms on the risk screen and types code into the SMS dialog once its code was sent. */
    private void confirmWithCode(MyWorkingHoursOperationalRiskAty aty, boolean right) throws Exception {
        aty.findViewById(R.id.tv_modify).performClick();
        waitForToast("发送成功");
        // Reads the code that the stub server sent to the signed-in teacher's phone.
        String code = server.smsCode(teacher().getString("phone"));
        if (!right) {
            // Swaps in another six-digit code that is sure to differ: 000000 becomes 111111, and
            // anything else becomes 000000.
            code = code.equals("000000") ? "111111" : "000000";
        }
        Dialog modify = null;
        // Keeps the last ModifyDialog among the shown dialogs; if none was shown, modify stays
        // null and the lookup below throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ModifyDialog) {
                modify = dialog;
            }
        }
        ((EditText) modify.findViewById(R.id.et_verification_code)).setText(code);
        modify.findViewById(R.id.lmd_submit).performClick();
    }

    @Test
    public void showsTheSavedWeekAndOpensTheEditor() throws Exception {
        ActivityController<MyWorkingHoursAty> controller = Robolectric.buildActivity(MyWorkingHoursAty.class).setup();
        MyWorkingHoursAty aty = controller.get();
        // Monday to Friday: a title and two slots each; Saturday: a title and one slot
        waitUntil("hours", () -> itemCount(aty.rvMyWorkingHours) == 17);
        RecyclerView rv = layOut(aty.rvMyWorkingHours);
        assertEquals("星期一", text(row(rv, 0), R.id.imwht_week));
        assertEquals("08:00-12:00", text(row(rv, 1), R.id.imwht_tv));
        assertEquals("14:00-18:00", text(row(rv, 2), R.id.imwht_tv));
        // Equal tops put a day's two slots side by side on one line.
        assertEquals(row(rv, 1).getTop(), row(rv, 2).getTop());
        // Five weekdays of three rows fill positions 0 to 14, so Saturday's title is at 15 and its
        // slot at 16.
        assertEquals("星期六", text(row(rv, 15), R.id.imwht_week));
        assertEquals("09:00-12:00", text(row(rv, 16), R.id.imwht_tv));
        assertEquals(View.VISIBLE, aty.rvmyUpdate.getVisibility());

        aty.rvmyUpdate.performClick();
        assertEquals(MyWorkingHoursAddAty.class.getName(),
                shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void reloadedHoursKeepTheirColumns() throws Exception {
        ActivityController<MyWorkingHoursAty> controller = Robolectric.buildActivity(MyWorkingHoursAty.class).setup();
        waitUntil("hours", () -> itemCount(controller.get().rvMyWorkingHours) == 17);
        RecyclerView rv = layOut(controller.get().rvMyWorkingHours);
        // Left edges of a title, a first slot and a second slot, compared again after the reload.
        int title = row(rv, 0).getLeft();
        int first = row(rv, 1).getLeft();
        int second = row(rv, 2).getLeft();

        // Drops Monday's second slot in the store, then the refresh event makes the screen load
        // again, so 17 rows become 16.
        server.store().list("working_time").getJSONObject(0).getJSONArray("schedule").remove(1);
        EventBus.getDefault().post(new RefreshMyWorkingHoursEvent());
        waitUntil("reloaded hours", () -> itemCount(rv) == 16);
        layOut(rv);
        // Monday now fills positions 0 and 1, so Tuesday's title moves from 3 to 2 and its slots
        // to 3 and 4, yet each must keep its column.
        assertEquals("星期二", text(row(rv, 2), R.id.imwht_week));
        assertEquals(title, row(rv, 2).getLeft());
        assertEquals(first, row(rv, 3).getLeft());
        assertEquals(second, row(rv, 4).getLeft());
        controller.destroy();
    }

    @Test
    public void noHoursShowsTheSettingCard() throws Exception {
        // With no saved days, the list holds only the setting card and the update button is
        // hidden.
        server.store().list("working_time").clear();
        ActivityController<MyWorkingHoursAty> controller = Robolectric.buildActivity(MyWorkingHoursAty.class).setup();
        MyWorkingHoursAty aty = controller.get();
        waitUntil("empty card", () -> aty.rvmyUpdate.getVisibility() == View.GONE);
        RecyclerView rv = layOut(aty.rvMyWorkingHours);
        assertEquals(1, itemCount(rv));

        row(rv, 0).findViewById(R.id.tv_click_setting).performClick();
        assertEquals(MyWorkingHoursAddAty.class.getName(),
                shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void addsASlotPickedInSettingTimeAndSubmitsTheWeek() throws Exception {
        MyWorkingHoursAddAty aty = openAdd();
        RecyclerView rv = layOut(aty.amwhaMyWorkingHoursRv);
        assertEquals("星期日", text(row(rv, 6), R.id.imwha_week));
        row(rv, 6).findViewById(R.id.imwha_working_hours_ico).performClick();
        // Started for a result with the editor's request code, and week_id 6 names Sunday, the
        // seventh row.
        ShadowActivity.IntentForResult setting = shadowOf(aty).getNextStartedActivityForResult();
        assertEquals(MyWorkingHoursAddAty.REQUEST_CODE, setting.requestCode);
        assertEquals(6, setting.intent.getIntExtra("week_id", -1));

        SettingTimeAty set = Robolectric.buildActivity(SettingTimeAty.class, setting.intent).setup().get();
        // (9, 6) picks 09:30.
        pick(set, R.id.ll_start_time, 9, 6);
        assertEquals("09:30", set.tvStartTime.getText().toString());
        // the end hours start at 10, the first hour 45 minutes after the start reaches
        pick(set, R.id.ll_end_time, 1, 0);
        // So end index 1 is hour 11, and minute index 0 is 00.
        assertEquals("11:00", set.tvEndTime.getText().toString());
        set.astSubmit.performClick();
        // Submitting sets RESULT_OK with the slot in the result intent, which is handed back to
        // the editor below.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Clears the recorded SettingTimeAty start, so the next getNextStartedActivity returns the
        // risk screen.
        shadowOf(aty).clearNextStartedActivities();
        // Delivers the time screen's result as if it had finished, with the same request intent.
        shadowOf(aty).receiveResult(setting.intent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        layOut(rv);
        // Each day row holds its own RecyclerView of slots, and Sunday had none saved, so the new
        // slot sits at position 0.
        RecyclerView sunday = row(rv, 6).findViewById(R.id.imwha_working_hours);
        assertEquals("09:30-11:00", text(row(sunday, 0), R.id.imwhat_tv));

        aty.amwhaUpdate.performClick();
        Intent risk = shadowOf(aty).getNextStartedActivity();
        assertEquals(MyWorkingHoursOperationalRiskAty.class.getName(), risk.getComponent().getClassName());
        JSONArray sent = JSON.parseObject(risk.getStringExtra(MyWorkingHoursOperationalRiskAty.REQUEST_DATA))
                .getJSONObject("paramsMap").getJSONArray("working_times");
        // All seven days are sent, and Sunday, the seventh entry, carries weekday 6.
        assertEquals(7, sent.size());
        assertEquals(6, sent.getJSONObject(6).getIntValue("weekday"));
        assertEquals("11:00", sent.getJSONObject(6).getJSONArray("schedule").getJSONObject(0).getString("end_time"));
    }

    @Test
    public void endLessThan45MinutesAfterTheStartIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingTimeAty.class).putExtra("week_id", 2);
        SettingTimeAty set = Robolectric.buildActivity(SettingTimeAty.class, intent).setup().get();
        // Start at 09:30, as above.
        pick(set, R.id.ll_start_time, 9, 6);
        // End (0, 2) is 10:10, only 40 minutes after 09:30, so it is refused and the end field
        // stays empty.
        pick(set, R.id.ll_end_time, 0, 2);
        assertEquals("结束时间需要大于等于开始时间45分钟!", ShadowToast.getTextOfLatestToast());
        assertEquals("", set.tvEndTime.getText().toString());
        set.astSubmit.performClick();
        // The refused end counts as not chosen, so submitting asks for it and the screen stays
        // open.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());

        pick(set, R.id.ll_end_time, 0, 3);
        // (0, 3) is 10:15, exactly 45 minutes after 09:30, and is accepted.
        assertEquals("10:15", set.tvEndTime.getText().toString());
    }

    @Test
    public void overlappingSlotsBlockSubmitUntilOneIsRemoved() throws Exception {
        MyWorkingHoursAddAty aty = openAdd();
        RecyclerView rv = layOut(aty.amwhaMyWorkingHoursRv);
        row(rv, 0).findViewById(R.id.imwha_working_hours_ico).performClick();
        Intent setting = shadowOf(aty).getNextStartedActivityForResult().intent;
        shadowOf(aty).clearNextStartedActivities();
        // Feeds a result directly instead of running the time screen: 11:00-13:00 on Monday,
        // weekday 0.
        Intent slot = new Intent().putExtra(SettingTimeAty.RESPONSE_START_TIME, "11:00")
                .putExtra(SettingTimeAty.RESPONSE_END_TIME, "13:00").putExtra(SettingTimeAty.RESPONSE_WEEK_ID, 0);
        shadowOf(aty).receiveResult(setting, Activity.RESULT_OK, slot);
        layOut(rv);
        RecyclerView monday = row(rv, 0).findViewById(R.id.imwha_working_hours);
        // Monday's saved 08:00-12:00 and 14:00-18:00 surround the new slot, so it lands at
        // position 1 between them.
        assertEquals("11:00-13:00", text(row(monday, 1), R.id.imwhat_tv));
        // 11:00-13:00 overlaps 08:00-12:00 by an hour, so both show the error mark, while
        // 14:00-18:00 starts after 13:00 and does not.
        assertEquals(View.VISIBLE, row(monday, 0).findViewById(R.id.imwhat_error).getVisibility());
        assertEquals(View.VISIBLE, row(monday, 1).findViewById(R.id.imwhat_error).getVisibility());
        assertEquals(View.GONE, row(monday, 2).findViewById(R.id.imwhat_error).getVisibility());

        aty.amwhaUpdate.performClick();
        assertEquals("时间存在冲突，请修改后再试!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(aty).getNextStartedActivity());

        // Deleting the new slot leaves the two saved ones, which do not overlap, so the mark
        // clears and submit goes on to the risk screen.
        row(monday, 1).findViewById(R.id.imwhat_delete).performClick();
        layOut(rv);
        assertEquals(2, itemCount(monday));
        assertEquals(View.GONE, row(monday, 0).findViewById(R.id.imwhat_error).getVisibility());
        aty.amwhaUpdate.performClick();
        assertEquals(MyWorkingHoursOperationalRiskAty.class.getName(),
                shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewListsLessonsOutsideThenSavesWithTheSmsCode() throws Exception {
        ActivityController<MyWorkingHoursAty> hours = Robolectric.buildActivity(MyWorkingHoursAty.class).setup();
        // The overview stays open through the save, to check that it reloads afterwards.
        waitUntil("hours", () -> itemCount(hours.get().rvMyWorkingHours) == 17);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(server.store().find("lessons", "lesson-1").getLongValue("start_datetime") * 1000);
        // Maps Calendar's DAY_OF_WEEK, Sunday 1 to Saturday 7, to 0 for Monday: Monday is (2 + 5)
        // % 7 = 0 and Sunday is (1 + 5) % 7 = 6.
        int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        // keeps lesson-1 (09:00-10:00) and lesson-3 (09:30-10:30) of that day; the others to come fall outside
        MyWorkingHoursOperationalRiskAty aty = openRisk("08:00", "12:00", weekday);
        // Three lessons fall outside the new hours and are listed.
        waitUntil("risks", () -> itemCount(aty.rvOperationalRiskWarning) == 3);
        assertEquals(View.VISIBLE, aty.aorwTip.getVisibility());
        RecyclerView rv = layOut(aty.rvOperationalRiskWarning);
        // The first risk's title ends with its day and 14:00-15:00, which lies outside
        // 08:00-12:00.
        assertTrue(text(row(rv, 0), R.id.imwhor_title).endsWith("日14:00-15:00"));
        assertEquals("语文·张小明", text(row(rv, 0), R.id.imwhor_info));
        assertEquals("数学体验课·陈小美", text(row(rv, 1), R.id.imwhor_info));
        assertEquals("数学·小红", text(row(rv, 2), R.id.imwhor_info));

        confirmWithCode(aty, true);
        waitForToast("设置成功");
        assertEquals(OperationSuccessfulAty.class.getName(),
                shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(aty.isFinishing());
        // The whole stored week is replaced by the one day sent, not merged with the old days.
        assertEquals("[{\"weekday\":" + weekday + ",\"schedule\":[{\"start_time\":\"08:00\",\"end_time\":\"12:00\"}]}]",
                server.store().list("working_time").toJSONString());
        // The still-open overview reloads to that one day: a title and one slot.
        waitUntil("reloaded hours", () -> itemCount(hours.get().rvMyWorkingHours) == 2);
        hours.destroy();
    }

    @Test
    public void wrongSmsCodeKeepsTheOldHours() throws Exception {
        // The stored week as JSON text, compared again after the failed save.
        String before = server.store().list("working_time").toJSONString();
        MyWorkingHoursOperationalRiskAty aty = openRisk("08:00", "18:00", 0);
        confirmWithCode(aty, false);
        waitForToast("验证码错误");
        // The wrong code saves nothing, and the risk screen neither moves on nor closes.
        assertEquals(before, server.store().list("working_time").toJSONString());
        assertNull(shadowOf(aty).getNextStartedActivity());
        assertFalse(aty.isFinishing());
    }
}
