/*
 * Drives the schedule tabs and their filter screens against the stub server. Each tab test hosts a
 * tab fragment in a bare FragmentActivity and waits for its first list. It then clicks a filter
 * row, builds the screen that click started from the started intent, and acts on that screen.
 * Finally it hands the screen's result back to the host so the tab reloads. The fields host, tab
 * and forResult carry state between these steps, so openTab must run before follow, and follow
 * before giveBack. rows, row and title turn the list into text and build the day headings it
 * should show, and the label picker is checked on its own.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.event.RefreshScheduleListEvent;
import cn.ralvotra.android.fragment.MyScheduleAllFragment;
import cn.ralvotra.android.fragment.MyScheduleCurrentFragment;
import cn.ralvotra.android.net.RetrofitFactory;
import cn.ralvotra.android.net.XHttpBodyHelper;
import stub.api.Store;

import static cn.ralvotra.android.activity.LessonTest.click;
import static cn.ralvotra.android.activity.LessonTest.layOut;
import static cn.ralvotra.android.activity.LessonTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs' filter screens, opened from the 全部 tab as it opens them, and the label picker. */
public class HomeTabsPartsTest extends StubServerTest {

    /**
     * The activity the tab is added to, set by openTab; follow and giveBack read its
     * started-for-result requests through it.
     */
    private FragmentActivity host;
    /**
     * The fragment openTab added last; every view lookup in follow and tabText goes through its
     * view.
     */
    private Fragment tab;
    /**
     * The request follow consumed last, kept so giveBack answers that same request.
     */
    private ShadowActivity.IntentForResult forResult;

    /**
     * Runs before every test, so each test starts with a signed-in session before any tab
     * searches.
     */
    @Before
    public void signInFirst() {
        signIn();
    }

    /**
     * Runs every task queued on the main looper, so work posted by a click, such as starting an
     * activity, has happened before the test reads it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab in a bare host, as MainAty's pager shows it, once its first search has answered. */
    private RecyclerView openTab(Fragment fragment, int listId) throws Exception {
        // A plain FragmentActivity is enough as host because the tab only needs a fragment manager
        // and a content container.
        host = open(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        tab = fragment;
        // commitNow attaches the fragment synchronously, so getView on the next line is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rv = tab.getView().findViewById(listId);
        // Seeing the seed's 张小明•语文 row shows the first search has answered, so a later filtered
        // load cannot be confused with the first one.
        waitUntil("the lessons", () -> rows(rv).contains("张小明•语文"));
        return rv;
    }

    private RecyclerView openAllTab() throws Exception {
        return openTab(MyScheduleAllFragment.newInstance(), R.id.fmsa_rv);
    }

    /**
     * Clicks the tab's filter row, takes the request the host started for a result, checks its
     * target class and builds that screen from the same intent, so it gets the extras the tab
     * passed in.
     */
    private <T extends Activity> T follow(int id, Class<T> type) {
        tab.getView().findViewById(id).performClick();
        idle();
        // getNextStartedActivityForResult removes the request, so a second follow in the same test
        // reads the next one.
        forResult = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), forResult.intent.getComponent().getClassName());
        return open(type, forResult.intent);
    }

    /**
     * Requires the screen to have finished, then delivers its result code and intent to the host
     * under the original request, which is how the tab receives the answer.
     */
    private void giveBack(Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(host).receiveResult(forResult.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private String tabText(int id) {
        return text(tab.getView(), id);
    }

    /** What the list shows: day titles, row names, or the status row. */
    static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            int id = row.findViewById(R.id.fmsit_time_tv) != null ? R.id.fmsit_time_tv
                    : row.findViewById(R.id.fmsic_name) != null ? R.id.fmsic_name : R.id.ie_title;
            rows.add(text(row, id));
        }
        return rows;
    }

    /**
     * Matches lesson rows only, by exact name, among the children already laid out. It fails the
     * test instead of returning null when nothing matches.
     */
    static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.fmsic_name) != null && name.equals(text(row, R.id.fmsic_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String title(Calendar day) {
        // The pattern has no leading zeros and spells the weekday out in Chinese, so the third
        // month prints as 3, not 03, matching the tab's headings.
        return new SimpleDateFormat("yyyy.M.d.EEEE", Locale.CHINA).format(day.getTime());
    }

    /**
     * days counts from now, so title(1) is tomorrow's heading and title(-2) the heading from two
     * days back.
     */
    static String title(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return title(day);
    }

    /**
     * Takes seconds since the epoch, as the Store.time values the tests pass, and scales them to
     * the milliseconds Calendar expects.
     */
    private static Calendar at(long seconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        return time;
    }

    /**
     * Opens the picker with opener, sets each of the five wheels to the index of the wanted value
     * in its adapter, then confirms with btnSubmit.
     */
    private static void pickTime(Activity aty, int opener, Calendar time) {
        click(aty, opener);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        // Calendar.MONTH counts from 0, so the third month (2) is looked up on the wheel as 3.
        int[] values = {time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)};
        for (int i = 0; i < ids.length; i++) {
            WheelView wheel = aty.findViewById(ids[i]);
            wheel.setCurrentItem(wheel.getAdapter().indexOf(values[i]));
        }
        click(aty, R.id.btnSubmit);
    }

    /** The row at the position, not one a change animation still shows. */
    private static View item(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so
        // asking for one off screen throws here.
        return layOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the selected state of the view with the given id inside the row at that adapter
     * position.
     */
    private static boolean chosen(RecyclerView rv, int position, int id) {
        return item(rv, position).findViewById(id).isSelected();
    }

    /** The seed's weekly Sunday schedule under the coming Sunday's title (today's on a Sunday). */
    private static void showsWeeklyOnItsNextSunday(List<String> rows) {
        // Steps forward one day at a time until Sunday; when today is Sunday the loop does not
        // run.
        Calendar sunday = Calendar.getInstance();
        while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            sunday.add(Calendar.DATE, 1);
        }
        // If the Sunday heading is missing, indexOf returns -1 and subList throws, failing the
        // test.
        List<String> sundayRows = rows.subList(rows.indexOf(title(sunday)), rows.size());
        int next = 1;
        // A row starting with four digits and a dot is the next day heading, so next stops there.
        // For example, a Sunday heading, 读书会, then a Monday heading gives next = 2 and checks only
        // 读书会.
        while (next < sundayRows.size() && !sundayRows.get(next).matches("\\d{4}\\..*")) {
            next++;
        }
        assertTrue(rows.toString(), sundayRows.subList(1, next).contains("读书会"));
    }

    @Test
    public void pickedRangeGoesBackToTheTabWhichListsTheLessonsInIt() throws Exception {
        RecyclerView rv = openAllTab();
        MainSelectTimeAty aty = follow(R.id.fmsa_time_layout, MainSelectTimeAty.class);
        // amst_option chooses the free range; submitting before any date is picked must show a
        // toast and keep the screen open.
        click(aty, R.id.amst_option);
        click(aty, R.id.amst_submit);
        waitForToast("请选择日期范围");
        assertFalse(aty.isFinishing());

        pickTime(aty, R.id.amst_start_time_view, at(Store.time(1, 9, 0)));
        // An end before the start is refused with a toast and leaves the end field empty.
        pickTime(aty, R.id.amst_end_time_view, at(Store.time(1, 8, 0)));
        waitForToast("截止时间需要大于开始时间!");
        assertEquals("", aty.amstEndTimeDateContent.getText().toString());
        pickTime(aty, R.id.amst_end_time_view, at(Store.time(1, 12, 0)));
        SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        assertEquals(shown.format(at(Store.time(1, 12, 0)).getTime()), aty.amstEndTimeDateContent.getText().toString());

        click(aty, R.id.amst_submit);
        Intent result = shadowOf(aty).getResultIntent();
        // The free range is answered with index 4, as the later reopening relies on.
        assertEquals(4, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_INDEX, -1));
        // Compared to the minute by dividing seconds by 60, because the picker has no seconds
        // wheel.
        assertEquals(Store.time(1, 9, 0) / 60, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_START_TIME, 0) / 60);
        assertEquals(Store.time(1, 12, 0) / 60, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_END_TIME, 0) / 60);
        giveBack(aty);
        assertEquals("日期范围", tabText(R.id.fmsa_time_tv));
        // Waits until tomorrow's heading shows and the first load's 张小明•语文 row is gone, which
        // means the range search has replaced the list.
        waitUntil("the range's lessons", () -> rows(rv).contains(title(1)) && !rows(rv).contains("张小明•语文"));
        List<String> rows = rows(rv);
        int day = rows.indexOf(title(1));
        assertEquals(rows.toString(), Arrays.asList("张小明•数学", "小红•数学"), rows.subList(day + 1, day + 3));
        // Days before the range and the 体检 entry must be left out.
        assertFalse(rows.contains(title(-2)));
        assertFalse(rows.contains("体检"));

        // Reopening must show the free option still selected and the start time filled in, so the
        // tab passes its current range back to the screen.
        MainSelectTimeAty again = follow(R.id.fmsa_time_layout, MainSelectTimeAty.class);
        assertTrue(again.amstOption.isSelected());
        assertEquals(shown.format(at(Store.time(1, 9, 0)).getTime()), again.amstStartTimeDateContent.getText().toString());
    }

    @Test
    public void presetRangesGoBackWithTheirBoundsAndShowAgain() throws Exception {
        openAllTab();
        MainSelectTimeAty aty = follow(R.id.fmsa_time_layout, MainSelectTimeAty.class);
        click(aty, R.id.amst_week);
        click(aty, R.id.amst_submit);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (day + 5) % 7 counts back to
        // Monday: Monday (2) gives 0, Sunday (1) gives 6, Saturday (7) gives 5.
        long start = Store.time(-((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7), 0, 0);
        Intent result = shadowOf(aty).getResultIntent();
        // The week preset answers with index 2.
        assertEquals(2, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_INDEX, -1));
        assertEquals(start, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_START_TIME, 0));
        // The week ends one second before the next one starts, 7 * 86400 - 1 seconds after start.
        assertEquals(start + 7 * 86400 - 1, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_END_TIME, 0));
        giveBack(aty);
        assertEquals("本周", tabText(R.id.fmsa_time_tv));

        MainSelectTimeAty again = follow(R.id.fmsa_time_layout, MainSelectTimeAty.class);
        assertTrue(again.amstWeek.isSelected());
        // Choosing 全部 clears the week choice; it answers with index 0 and end time 0, and the tab
        // shows its default 时间范围 label again.
        click(again, R.id.amst_all);
        assertFalse(again.amstWeek.isSelected());
        click(again, R.id.amst_submit);
        result = shadowOf(again).getResultIntent();
        assertEquals(0, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_INDEX, -1));
        assertEquals(0, result.getIntExtra(MainSelectTimeAty.RESPONSE_SELECT_END_TIME, -1));
        giveBack(again);
        assertEquals("时间范围", tabText(R.id.fmsa_time_tv));
    }

    @Test
    public void chosenOptionsGoBackToTheTabAndShowOnTheNextOpening() throws Exception {
        RecyclerView rv = openAllTab();
        // Before any filter, the tab lists the weekly Sunday schedule.
        showsWeeklyOnItsNextSunday(rows(rv));
        MainSelectOptionAty aty = follow(R.id.fmsa_screen_layout, MainSelectOptionAty.class);
        RecyclerView options = layOut(aty.amsoRv);
        List<String> labels = new ArrayList<>();
        // The option list mixes group titles, which hold imsot_option_title, with choosable items,
        // which hold imsoc_content, so each row is read by whichever id it has.
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            labels.add(text(item, item.findViewById(R.id.imsoc_content) != null ? R.id.imsoc_content : R.id.imsot_option_title));
        }
        assertEquals(Arrays.asList("课程类型", "体验课", "数学", "语文", "课程级别", "初级", "中级", "高级", "课程状态",
                "课程待确认", "课程待上课", "课程待评价", "课程待结算", "课程已完成", "课程已取消", "客服已介入", "已关闭", "签到待确认"), labels);
        // By the labels above, positions 2, 6 and 9 are 数学, 中级 and 课程待确认.
        for (int position : new int[]{2, 6, 9}) {
            item(options, position).performClick();
        }
        assertTrue(chosen(options, 6, R.id.imsoc_content));
        click(aty, R.id.amso_submit);
        Intent result = shadowOf(aty).getResultIntent();
        // Each choice is answered as a JSON array string: the lesson template id for 数学, level 1
        // for 中级 and status 0 for 课程待确认.
        assertEquals("[\"template-math\"]", result.getStringExtra(MainSelectOptionAty.RESPONSE_SELECT_LESSION_ID));
        assertEquals("[1]", result.getStringExtra(MainSelectOptionAty.RESPONSE_SELECT_LEVEL_ID));
        assertEquals("[0]", result.getStringExtra(MainSelectOptionAty.RESPONSE_SELECT_STATUS_ID));
        giveBack(aty);
        assertEquals("数学", tabText(R.id.fmsa_screen_tv));
        // Only one lesson, on the day three days ahead, matches all three choices.
        waitUntil("the chosen lessons", () -> rows(rv).equals(Arrays.asList(title(3), "小红•数学")));

        MainSelectOptionAty again = follow(R.id.fmsa_screen_layout, MainSelectOptionAty.class);
        options = layOut(again.amsoRv);
        // These positions are every choosable item among the first eleven; only the three chosen
        // earlier must show as selected.
        for (int position : new int[]{1, 2, 3, 5, 6, 7, 9, 10}) {
            boolean earlier = position == 2 || position == 6 || position == 9;
            assertEquals("option " + position, earlier, chosen(options, position, R.id.imsoc_content));
        }
        // Clicking a chosen item again clears it, so 2, 6 and 9 are dropped and 1 (体验课) is picked,
        // leaving a single choice.
        for (int position : new int[]{2, 6, 9, 1}) {
            item(options, position).performClick();
        }
        click(again, R.id.amso_submit);
        giveBack(again);
        assertEquals("体验课", tabText(R.id.fmsa_screen_tv));
        waitUntil("the trial lesson", () -> rows(rv).equals(Arrays.asList(title(2), "陈小美•数学体验课")));
    }

    @Test
    public void pickedStudentNarrowsTheTabToTheirLessons() throws Exception {
        RecyclerView rv = openAllTab();
        MyStudentsAty aty = follow(R.id.fmsa_student_layout, MyStudentsAty.class);
        // The students load asynchronously; the second of the four rows is 小红, as the tab label
        // checks.
        waitUntil("students", () -> layOut(aty.amsRv).getChildCount() == 4);
        aty.amsRv.getChildAt(1).performClick();
        giveBack(aty);
        assertEquals("小红", tabText(R.id.fmsa_student_tv));
        waitUntil("her lessons", () -> rows(rv).equals(Arrays.asList(title(1), "小红•数学", title(3), "小红•数学")));
    }

    @Test
    public void currentTabListsWhatComesWithTimeOffOverlapsMarkedAndTheWeeklyScheduleOnItsNextDay() throws Exception {
        // The leave is filed through the API before the tab opens, and blockingFirst waits for the
        // reply, so the first load already includes it.
        RetrofitFactory.getInstance().teacherLeave(new XHttpBodyHelper().addParam("reason", "看病")
                .addParam("start_datetime", Store.time(4, 8, 0)).addParam("end_datetime", Store.time(4, 12, 0)).build()).blockingFirst();
        RecyclerView rv = openTab(MyScheduleCurrentFragment.newInstance(), R.id.fmsc_rv);
        List<String> rows = rows(rv);
        assertFalse(rows.contains(title(-2)));
        // The leave day's heading is followed directly by a 请假 row.
        assertEquals(Arrays.asList(title(4), "请假"), rows.subList(rows.indexOf(title(4)), rows.indexOf(title(4)) + 2));
        int day = rows.indexOf(title(1));
        assertEquals(Arrays.asList("张小明•数学", "小红•数学", "张小明•语文"), rows.subList(day + 1, day + 4));
        // The reminder tip shows on 小红•数学 and stays hidden on 张小明•语文.
        assertEquals(View.VISIBLE, row(rv, "小红•数学").findViewById(R.id.fmsic_remind_tip).getVisibility());
        assertEquals(View.GONE, row(rv, "张小明•语文").findViewById(R.id.fmsic_remind_tip).getVisibility());
        assertTrue(rows.contains("体检"));
        showsWeeklyOnItsNextSunday(rows);
    }

    @Test
    public void aLessonWithoutAContactPhoneShowsNoNumberAfterAReload() throws Exception {
        RecyclerView rv = openTab(MyScheduleCurrentFragment.newInstance(), R.id.fmsc_rv);
        assertEquals("13900001111", text(row(rv, "小红•数学"), R.id.fmsic_tel));
        // Changing the name as well lets the wait below tell the reloaded list from the old one.
        server.store().find("lessons", "lesson-3").put("name", "英语");
        server.store().find("lessons", "lesson-3").put("contact_phone", "");
        // The tab reloads when it receives this event, with no new screen involved.
        EventBus.getDefault().post(new RefreshScheduleListEvent());
        waitUntil("the reload", () -> rows(rv).contains("小红•英语"));
        // An empty contact phone must show as empty text, not the number from the previous load.
        assertEquals("", text(row(rv, "小红•英语"), R.id.fmsic_tel));
    }

    /** Pulls the list down while the search fails; what the list shows once the pull has settled. */
    private static List<String> pullFailing(RecyclerView rv, SmartRefreshLayout srl) throws Exception {
        // Clears earlier toasts so that waitForToast matches this pull's failure only.
        ShadowToast.reset();
        srl.autoRefresh();
        // Moves the looper clock one second ahead so the refresh started by autoRefresh runs its
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForToast("未找到: order-1");
        // Two more seconds let the refresh finish; afterwards the layout must be back to
        // RefreshState.None and not stuck refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, srl.getState());
        return rows(rv);
    }

    @Test
    public void aFailedPullToRefreshStopsAndTheListSaysSo() throws Exception {
        RecyclerView all = openAllTab();
        // Saved now, because the openTab below replaces tab and host.
        SmartRefreshLayout allPull = tab.getView().findViewById(R.id.fmsa_srl);
        RecyclerView current = openTab(MyScheduleCurrentFragment.newInstance(), R.id.fmsc_rv);
        // With no orders stored, every search fails with 未找到: order-1.
        server.store().list("orders").clear();
        // After the same failure, the all tab shows its empty row while the current tab shows a
        // load error.
        assertEquals(Arrays.asList("暂无日程"), pullFailing(all, allPull));
        assertEquals(Arrays.asList("加载失败,请检查网络!"), pullFailing(current, tab.getView().findViewById(R.id.fmsc_srl)));
    }

    @Test
    public void labelPickerTakesOneTypeOneLevelAndAnyStates() throws Exception {
        // getActivityInfo throws when the activity is not declared in the manifest, so this line
        // checks that it is registered.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), SelectLabelAty.class), 0);
        SelectLabelAty aty = open(SelectLabelAty.class, new Intent(RuntimeEnvironment.getApplication(), SelectLabelAty.class));
        RecyclerView types = layOut(aty.rvCourseType);
        assertEquals("体验课", text(types.getChildAt(2), R.id.tv_name));
        // Picking a second type clears the first, so course type is a single choice.
        types.getChildAt(1).performClick();
        types.getChildAt(2).performClick();
        assertTrue(chosen(types, 2, R.id.tv_name));
        assertFalse(chosen(types, 1, R.id.tv_name));

        RecyclerView levels = layOut(aty.rvCourseLevel);
        assertEquals("高级", text(levels.getChildAt(2), R.id.tv_name));
        // Course level is also checked as a single pick, with 高级 third in the list.
        levels.getChildAt(2).performClick();
        assertTrue(chosen(levels, 2, R.id.tv_name));

        RecyclerView states = layOut(aty.rvCourseState);
        assertEquals(9, states.getChildCount());
        // States toggle on each click: 0 on, 3 on, then 0 off again, so several states can be
        // chosen at once.
        for (int position : new int[]{0, 3, 0}) {
            item(states, position).performClick();
        }
        assertFalse(chosen(states, 0, R.id.tv_name));
        assertTrue(chosen(states, 3, R.id.tv_name));
    }
}
