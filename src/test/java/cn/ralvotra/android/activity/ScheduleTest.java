/*
 * Exercises the schedule screens end to end against a stub server: the add and edit form, the
 * location picker, the weekly timetable, the details screen and its delete dialog. Each test signs
 * in and registers on the default event bus so the refresh events posted after a save or delete
 * can be counted. Views are driven by clicking, setting text and turning picker wheels, then
 * idling the main looper so posted work runs before assertions. Results are checked both on screen
 * and in the records of the stub server's store, which tests read by id or by name.
 */
package cn.ralvotra.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.archeanx.lib.util.DateTime;
import com.contrarywind.view.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.utils.OtherUtils;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleTest extends StubServerTest {

    /**
     * Used as the context for intents and as the shadow that records starts made with the
     * application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts refresh events received during one test; a successful save or delete should post
     * exactly one.
     */
    private int refreshEvents;

    @Subscribe
    public void onRefresh(RefreshScheduleListEvent event) {
        refreshEvents++;
    }

    @Before
    public void signInFirst() {
        signIn();
        // Registration needs this instance to have a subscriber method, which onRefresh provides;
        // it comes after signing in so sign-in cannot add to the count.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus outlives each test, so without this a finished test's instance would
        // keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // Idling after the base open lets work posted during creation run before the screen is
        // used.
        T aty = super.open(type, intent);
        idle();
        return aty;
    }

    private <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // A null origin means the screen was started with the application context, as a push does,
        // so the intent is read from the application's shadow.
        Intent intent = from == null ? shadowOf(app).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static View layOut(View view) {
        // A fixed 1080 by 1920 exact measure and layout make a RecyclerView create its child
        // views; without it getChildAt would find no rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String shown(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    private static void click(Activity aty, int id) {
        aty.findViewById(id).performClick();
        // Idling after the click lets posted work, such as showing a picker or a toast, happen
        // before the caller continues.
        idle();
    }

    private static void type(Activity aty, int id, String text) {
        ((TextView) aty.findViewById(id)).setText(text);
    }

    /** The add form: its one row laid out. */
    private AddScheduleAty openForm(Intent intent) {
        AddScheduleAty aty = open(AddScheduleAty.class, intent);
        layOut(aty.findViewById(R.id.aas_rv));
        return aty;
    }

    /** Turns the shown picker's wheels to the values and confirms. */
    private static void pick(Activity aty, int[] ids, int... values) {
        for (int i = 0; i < ids.length; i++) {
            // Each wheel is moved to the index of the wanted value within its own adapter, so
            // values must be given in the order of the ids.
            WheelView wheel = aty.findViewById(ids[i]);
            wheel.setCurrentItem(wheel.getAdapter().indexOf(values[i]));
        }
        // Confirming the picker writes the chosen values back to the form.
        click(aty, R.id.btnSubmit);
    }

    private static void pickWeekday(Activity aty, int index) {
        click(aty, R.id.ias_schedule_time_view);
        ((WheelView) aty.findViewById(R.id.options1)).setCurrentItem(index);
        click(aty, R.id.btnSubmit);
    }

    private static void pickTime(Activity aty, int viewId, int hour, int minute) {
        click(aty, viewId);
        pick(aty, new int[]{R.id.hour, R.id.min}, hour, minute);
    }

    private static void pickDay(Activity aty, Calendar day) {
        click(aty, R.id.ias_schedule_time_view);
        pick(aty, new int[]{R.id.year, R.id.month, R.id.day},
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    private static String nextSunday() {
        Calendar day = Calendar.getInstance();
        // Starts from today, so on a Sunday today itself is returned; otherwise it steps forward
        // one day at a time, at most six times.
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            day.add(Calendar.DATE, 1);
        }
        // Formatted from milliseconds to match the date the details screen shows for the weekly
        // record.
        return DateTime.timeStampToTime(day.getTimeInMillis(), "yyyy-MM-dd");
    }

    private JSONObject schedule(String id) {
        return server.store().find("schedules", id);
    }

    private JSONObject scheduleNamed(String name) {
        // Linear scan of the stored schedules; the first record with the exact name wins, and null
        // means none was saved under that name.
        for (Object o : server.store().list("schedules")) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Opens the details of a stored schedule as a home-tab row does. */
    private ScheduleDetailsInfoAty openDetails(String id) {
        JSONObject record = schedule(id);
        // A plain activity stands in for the home tab because the starter needs an activity to
        // start from.
        Activity tab = open(Activity.class, new Intent(app, Activity.class));
        // The stored record is serialised and parsed into the bean type matching its kind, as a
        // home-tab row would pass it.
        if (record.getBooleanValue("is_continuous")) {
            ScheduleDetailsInfoAty.start(tab, JSON.parseObject(record.toJSONString(), ScheduleListBean.DataBean.ContinuousSchedulesBean.class));
        } else {
            ScheduleDetailsInfoAty.start(tab, JSON.parseObject(record.toJSONString(), ScheduleListBean.DataBean.RealtimeSchedulesBean.class));
        }
        return openStarted(tab, ScheduleDetailsInfoAty.class);
    }

    /** The row of the weekday's list in the timetable. */
    private static View timetableRow(MyScheduleAty aty, int weekday, int row) {
        // The outer list has one row per weekday, position 0 being Monday and 6 Sunday; laying it
        // out also lays out each day's inner list, so its rows can be read.
        RecyclerView week = (RecyclerView) layOut(aty.rvSchedule);
        RecyclerView day = week.findViewHolderForAdapterPosition(weekday).itemView.findViewById(R.id.rv_schedule);
        return day.getChildAt(row);
    }

    private MyScheduleAty openTimetable() throws Exception {
        MyScheduleAty aty = open(MyScheduleAty.class, new Intent(app, MyScheduleAty.class));
        // The adapter is set only once the timetable data has arrived.
        waitUntil("timetable", () -> aty.rvSchedule.getAdapter() != null);
        return aty;
    }

    private static Dialog confirmDelete(ScheduleDetailsInfoAty aty, String text) {
        click(aty, R.id.tv_delete);
        // The delete action shows a confirmation dialog; its message depends on whether the
        // schedule repeats, and it is returned so the caller can press one of its buttons.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        return dialog;
    }

    @Test
    public void oneTimeScheduleIsSavedWithItsDayTimesContactAndPlace() throws Exception {
        AddScheduleAty aty = openForm(new Intent(app, AddScheduleAty.class));
        // The padded name is stored trimmed, since the record is later found by the bare name.
        type(aty, R.id.ias_schedule_name_content, " 家长会 ");
        type(aty, R.id.ias_schedule_detail_content, "期末家长会");
        click(aty, R.id.ias_repeat_number_single_rb);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickDay(aty, tomorrow);
        assertEquals(DateTime.timeStampToTime(tomorrow.getTimeInMillis(), "yyyy-MM-dd"), shown(aty, R.id.ias_time_week_content));
        pickTime(aty, R.id.ias_start_time_view, 15, 0);
        pickTime(aty, R.id.ias_end_time_view, 16, 30);
        assertEquals("16:30", shown(aty, R.id.ias_end_time_date_content));
        type(aty, R.id.ias_contacts_content, "李老师");
        type(aty, R.id.ias_mobile_content, "13600003333");

        click(aty, R.id.ias_address_view);
        ShadowActivity.IntentForResult forResult = shadowOf(aty).getNextStartedActivityForResult();
        assertEquals(SelectLocationAty.class.getName(), forResult.intent.getComponent().getClassName());
        // Location permission is granted before the picker opens so it can list nearby places.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectLocationAty picker = open(SelectLocationAty.class, forResult.intent);
        waitUntil("places", () -> picker.aslRv.getAdapter().getItemCount() > 0);
        layOut(picker.aslRv);
        picker.aslRv.getChildAt(0).performClick();
        // The picker's own result code and intent are forwarded to the form, standing in for the
        // system's result delivery.
        shadowOf(aty).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("浙江省杭州市拱墅区", shown(aty, R.id.ias_province_content));
        assertEquals("武林广场", shown(aty, R.id.ias_address_title));
        type(aty, R.id.ias_detail_address_et, "体育场路100号");

        click(aty, R.id.is_submit);
        waitForToast("提交成功");
        assertTrue(aty.isFinishing());
        assertEquals(1, refreshEvents);
        JSONObject stored = scheduleNamed("家长会");
        assertFalse(stored.getBooleanValue("is_continuous"));
        assertEquals("期末家长会", stored.getString("description"));
        // Store.time with day offset 1 matches the date picked as tomorrow, so start and end are
        // stored as that day's times in seconds.
        assertEquals(Store.time(1, 15, 0), stored.getLongValue("start_datetime"));
        assertEquals(Store.time(1, 16, 30), stored.getLongValue("end_datetime"));
        assertEquals("李老师", stored.getString("contact_name"));
        assertEquals("13600003333", stored.getString("contact_phone"));
        assertEquals("浙江省杭州市拱墅区", stored.getString("city"));
        assertEquals("体育场路100号", stored.getString("address"));
        assertEquals("武林广场", stored.getJSONObject("location").getString("name"));
        assertEquals(30.2741, stored.getJSONObject("location").getDoubleValue("latitude"), 1e-9);
        assertEquals(120.1637, stored.getJSONObject("location").getDoubleValue("longitude"), 1e-9);
    }

    @Test
    public void weeklyScheduleIsSavedAndTheTimetableShowsItWithTheLessons() throws Exception {
        AddScheduleAty aty = openForm(new Intent(app, AddScheduleAty.class));
        type(aty, R.id.ias_schedule_name_content, "游泳");
        click(aty, R.id.ias_repeat_number_more_rb);
        pickWeekday(aty, 2);
        pickTime(aty, R.id.ias_start_time_view, 7, 0);
        pickTime(aty, R.id.ias_end_time_view, 8, 0);
        click(aty, R.id.is_submit);
        waitForToast("提交成功");
        JSONObject stored = scheduleNamed("游泳");
        assertTrue(stored.getBooleanValue("is_continuous"));
        assertEquals(2, stored.getIntValue("weekday"));
        assertEquals("07:00", stored.getString("start_time"));
        assertEquals("08:00", stored.getString("end_time"));
        // Fields left empty on the form are absent from the stored record.
        assertNull(stored.get("location"));
        assertNull(stored.get("contact_phone"));

        MyScheduleAty timetable = openTimetable();
        View tuesday = timetableRow(timetable, 1, 0);
        assertEquals("09:00-10:00 张小明·数学", text(tuesday, R.id.tv_desc));
        // The tag is visible on lesson rows and hidden on the user's own schedule rows.
        assertEquals(View.VISIBLE, tuesday.findViewById(R.id.tv_tag).getVisibility());
        View wednesday = timetableRow(timetable, 2, 0);
        assertEquals("07:00-08:00 游泳", text(wednesday, R.id.tv_desc));
        assertEquals(View.GONE, wednesday.findViewById(R.id.tv_tag).getVisibility());
        assertEquals("14:00-15:00 张小明·语文", text(timetableRow(timetable, 3, 0), R.id.tv_desc));
        assertEquals("10:00-11:00 小红·数学", text(timetableRow(timetable, 5, 0), R.id.tv_desc));
        assertEquals("19:00-21:00 读书会", text(timetableRow(timetable, 6, 0), R.id.tv_desc));
        View monday = timetable.rvSchedule.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("周一", text(monday, R.id.tv_weekday));
        // A weekday with nothing scheduled shows the no-course view.
        assertEquals(View.VISIBLE, monday.findViewById(R.id.tv_no_course).getVisibility());
    }

    @Test
    public void timetableRowsOpenTheScheduleOrThePackage() throws Exception {
        MyScheduleAty timetable = openTimetable();
        // A lesson row opens the lessons of its package rather than a schedule's details.
        timetableRow(timetable, 1, 0).performClick();
        Intent lessons = shadowOf(timetable).getNextStartedActivity();
        assertEquals(StudentCourseAty.class.getName(), lessons.getComponent().getClassName());
        assertEquals("order-1", lessons.getStringExtra("package_id"));

        timetableRow(timetable, 6, 0).performClick();
        ScheduleDetailsInfoAty details = openStarted(timetable, ScheduleDetailsInfoAty.class);
        assertEquals("读书会", details.asdiTitle.getText().toString());
        assertEquals(nextSunday() + ". 星期日", details.asdiTimeDay.getText().toString());
        assertEquals("19:00-21:00", details.asdiTimeHour.getText().toString());
        assertEquals("王老师", details.asdiUserName.getText().toString());
        assertEquals("浙江省杭州市西湖区 西溪湿地 天目山路518号", details.asdiAddressContent.getText().toString());
        assertEquals("每周日晚上的读书分享", details.asdiContent.getText().toString());
        // Opened from the timetable, the details screen hides modify and delete, unlike when
        // opened as from the home tab.
        assertEquals(View.GONE, details.tvModify.getVisibility());
        assertEquals(View.GONE, details.tvDelete.getVisibility());
        details.asdiUserOnPhone.performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Pressing the phone opens the dialer with a tel URI of the stored number instead of
        // calling directly.
        assertEquals("tel:13700002222", dial.getDataString());
    }

    @Test
    public void pushOpensAScheduleByIdAndItsAddressOpensAMapApp() throws Exception {
        // Only the id is passed, as a push would, so the screen fetches the record and the test
        // waits for the title.
        ScheduleDetailsInfoAty.start(app, "schedule-1");
        ScheduleDetailsInfoAty aty = openStarted(null, ScheduleDetailsInfoAty.class);
        waitUntil("details", () -> "读书会".equals(aty.asdiTitle.getText().toString()));
        assertEquals(nextSunday() + ". 星期日", aty.asdiTimeDay.getText().toString());
        assertEquals("19:00-21:00", aty.asdiTimeHour.getText().toString());
        assertEquals("13700002222", aty.asdiUserTel.getText().toString());
        assertEquals(View.GONE, aty.tvDelete.getVisibility());

        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.autonavi.minimap";
        mapApp.applicationInfo = new ApplicationInfo();
        mapApp.applicationInfo.packageName = mapApp.packageName;
        // A map app package is installed so the map chooser has a row to pick.
        shadowOf(aty.getPackageManager()).installPackage(mapApp);
        aty.asdiLocation.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView maps = (RecyclerView) layOut(popup.getContentView().findViewById(R.id.rv_map));
        maps.getChildAt(0).performClick();
        Intent map = shadowOf(aty).getNextStartedActivity();
        // The map intent must carry the stored location as its destination coordinates.
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=30.2707&dlon=120.0638"));
    }

    @Test
    public void weeklyScheduleIsEditedFromItsDetails() throws Exception {
        ScheduleDetailsInfoAty details = openDetails("schedule-1");
        assertEquals(nextSunday() + ". 星期日", details.asdiTimeDay.getText().toString());
        click(details, R.id.tv_modify);
        // The details screen starts the form in edit mode, prefilled from the record.
        AddScheduleAty form = openForm(shadowOf(details).getNextStartedActivity());
        assertEquals("修改日程", shown(form, R.id.latb_title));
        assertEquals("读书会", shown(form, R.id.ias_schedule_name_content));
        assertEquals("星期日", shown(form, R.id.ias_time_week_content));
        assertEquals("19:00", shown(form, R.id.ias_start_time_date_content));
        assertEquals("王老师", shown(form, R.id.ias_contacts_content));
        assertEquals("西溪湿地", shown(form, R.id.ias_address_title));

        type(form, R.id.ias_schedule_name_content, "读书分享会");
        pickTime(form, R.id.ias_end_time_view, 21, 30);
        click(form, R.id.is_submit);
        waitForToast("提交成功");
        // A successful edit also finishes the details screen that opened the form.
        assertTrue(details.isFinishing());
        JSONObject stored = schedule("schedule-1");
        assertEquals("读书分享会", stored.getString("name"));
        assertEquals(6, stored.getIntValue("weekday"));
        assertEquals("19:00", stored.getString("start_time"));
        assertEquals("21:30", stored.getString("end_time"));
        // Fields not touched on the form keep their stored values.
        assertEquals("13700002222", stored.getString("contact_phone"));
        assertEquals(30.2707, stored.getJSONObject("location").getDoubleValue("latitude"), 1e-9);
        // The count stays at two, showing the edit updated the record in place rather than adding
        // one.
        assertEquals(2, server.store().list("schedules").size());
    }

    @Test
    public void oneTimeScheduleOnALaterDayGetsANewStartAndEnd() throws Exception {
        ScheduleDetailsInfoAty details = openDetails("schedule-2");
        assertEquals("体检", details.asdiTitle.getText().toString());
        assertEquals("08:00-10:00", details.asdiTimeHour.getText().toString());
        assertEquals(View.GONE, details.asdiAddressTip.getVisibility());
        click(details, R.id.tv_modify);
        AddScheduleAty form = openForm(shadowOf(details).getNextStartedActivity());
        // Store.time gives seconds, so it is multiplied by 1000 for the millisecond formatter.
        assertEquals(DateTime.timeStampToTime(Store.time(2, 8, 0) * 1000, "yyyy-MM-dd"),
                shown(form, R.id.ias_time_week_content));

        pickTime(form, R.id.ias_start_time_view, 9, 0);
        pickTime(form, R.id.ias_end_time_view, 11, 0);
        assertEquals("11:00", shown(form, R.id.ias_end_time_date_content));
        click(form, R.id.is_submit);
        waitForToast("提交成功");
        JSONObject stored = schedule("schedule-2");
        // The new times are built on the record's own day offset 2, not on today's date.
        assertEquals(Store.time(2, 9, 0), stored.getLongValue("start_datetime"));
        assertEquals(Store.time(2, 11, 0), stored.getLongValue("end_datetime"));
    }

    @Test
    public void weeklyScheduleLosesOneOccurrenceThenAll() throws Exception {
        ScheduleDetailsInfoAty details = openDetails("schedule-1");
        Dialog dialog = confirmDelete(details, "该日程每个星期日都需要您执行，您需要？");
        dialog.findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功!");
        assertTrue(details.isFinishing());
        assertEquals(1, refreshEvents);
        // Deleting one occurrence keeps the weekly record and adds only the next Sunday to its
        // excluded dates.
        assertEquals(JSON.parseArray("['" + nextSunday() + "']"), schedule("schedule-1").getJSONArray("exclude_dates"));

        ScheduleDetailsInfoAty again = openDetails("schedule-1");
        // The second delete removes the whole record through the delete-all button.
        confirmDelete(again, "该日程每个星期日都需要您执行，您需要？").findViewById(R.id.tv_delete_all).performClick();
        waitUntil("schedule deleted", () -> schedule("schedule-1") == null && again.isFinishing());
        assertEquals(2, refreshEvents);
    }

    @Test
    public void oneTimeScheduleIsDeletedAndAFailedDeleteKeepsTheScreen() throws Exception {
        ScheduleDetailsInfoAty details = openDetails("schedule-2");
        // A second screen for the same record is kept open so its delete runs after the record is
        // gone.
        ScheduleDetailsInfoAty stale = openDetails("schedule-2");
        confirmDelete(details, "您确认要取消该日程吗?").findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功!");
        assertNull(schedule("schedule-2"));
        assertEquals(1, refreshEvents);

        confirmDelete(stale, "您确认要取消该日程吗?").findViewById(R.id.tv_delete).performClick();
        waitUntil("failure toast", () -> ShadowToast.showedToast("删除失败!"));
        // A failed delete keeps the screen open and posts no refresh event.
        assertFalse(stale.isFinishing());
        assertEquals(1, refreshEvents);
    }

    @Test
    public void formRefusesMissingFieldsAndAnEndBeforeTheStart() {
        AddScheduleAty aty = openForm(new Intent(app, AddScheduleAty.class));
        // Each submit reports the first missing field in the order name, repeat, time, start, end;
        // the toasts are shown synchronously, so no waiting is needed.
        click(aty, R.id.is_submit);
        assertEquals("请输入日程名称", ShadowToast.getTextOfLatestToast());
        type(aty, R.id.ias_schedule_name_content, "游泳");
        click(aty, R.id.is_submit);
        assertEquals("请选择重复次数", ShadowToast.getTextOfLatestToast());
        click(aty, R.id.ias_repeat_number_more_rb);
        click(aty, R.id.is_submit);
        assertEquals("请选择日程时间", ShadowToast.getTextOfLatestToast());
        pickWeekday(aty, 0);
        click(aty, R.id.is_submit);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(aty, R.id.ias_start_time_view, 10, 0);
        pickTime(aty, R.id.ias_end_time_view, 9, 0);
        // An end before the start is refused as soon as it is picked and is not kept, so the next
        // submit still reports a missing end time.
        assertEquals("结束时间需要大于开始时间!", ShadowToast.getTextOfLatestToast());
        click(aty, R.id.is_submit);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(aty.isFinishing());
        // No record is added by any refused submit.
        assertEquals(2, server.store().list("schedules").size());
    }

    @Test
    public void startOfDayOfAnAfternoonTimeIsMidnight() {
        Calendar afternoon = new GregorianCalendar(2024, Calendar.MAY, 6, 15, 30);
        // getYearMonthDayTime takes milliseconds and returns the seconds of that day's local
        // midnight, so 15:30 maps to 00:00 of the same day, divided by 1000.
        assertEquals(new GregorianCalendar(2024, Calendar.MAY, 6).getTimeInMillis() / 1000,
                OtherUtils.getYearMonthDayTime(afternoon.getTimeInMillis()));
    }
}
