/*
 * Tests the lesson price screens. OrderSnapshotAty shows the trial price and lesson packages per
 * template and level; ModifiedCourseSaleAty edits them and saves through the server. open() waits
 * until the list has items or the empty view shows. rows() lays the list out and flattens each row
 * to its visible texts, so a row reads like "10节 2000.00元". save() taps 确认, waits for the server
 * to hold a new "lessions" array, and renders each entry as "template lv classes price", with
 * prices in hundredths: 2000 yuan saves as 200000. Scrolling tests shrink the list to 320 by 120
 * so holders get recycled.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.bean.CourseBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderSnapshotAtyTest extends StubServerTest {

    private <T extends Activity> T open(Class<T> type) throws Exception {
        // The wait accepts either outcome because a teacher with no lessons gets the empty view
        // instead of rows. Waiting on rows alone would never end in that case.
        T screen = open(type, new Intent(RuntimeEnvironment.getApplication(), type));
        final RecyclerView rv = screen.findViewById(R.id.rv_order_snapshot);
        final View empty = screen.findViewById(R.id.ll_empty);
        waitUntil("lessons", () -> rv.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The visible texts of each row, laid out on a tall screen so every row is bound. */
    private static List<String> rows(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_order_snapshot);
        // Exact 1080 by 1920 measure and layout bind every holder.
        // findViewHolderForAdapterPosition returns null for positions not laid out, so a list
        // taller than this area would fail in the loop.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows.add(texts(rv.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /**
     * Works depth-first: a hidden view gives "", a TextView gives its text, and a group joins its
     * children's non-empty texts with single spaces. For example, "10节", an EditText holding
     * "2000.0" and "元" give "10节 2000.0 元". With the field empty, the result is "20节 元".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // The instanceof check sits in the loop condition, so a plain View that is neither text
        // nor group yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) {
                text.append(text.length() > 0 ? " " : "").append(child);
            }
        }
        return text.toString();
    }

    private static View row(Activity screen, int position, int id) {
        RecyclerView rv = screen.findViewById(R.id.rv_order_snapshot);
        // The position must already be bound, which is why callers run rows() first.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The text is set directly, with no focus or key events, so the editor has to react to the
     * text change itself.
     */
    private static void price(Activity editor, int position, String yuan) {
        ((EditText) row(editor, position, R.id.et_course_price)).setText(yuan);
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife re-arms its clicks that way). */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps 确认 and returns the lessons the stand-in then stores, as "template lv classes price". */
    private List<String> save(Activity editor) throws Exception {
        // The wait compares by identity: it ends only once the server stores a different array
        // object under "lessions". The key "classss_count" is read exactly as the server writes
        // it.
        final JSONObject state = server.store().object("teacher_lessions");
        final JSONArray before = state.getJSONArray("lessions");
        tap(editor.findViewById(R.id.tv_ensure));
        waitUntil("saved", () -> state.getJSONArray("lessions") != before);
        List<String> saved = new ArrayList<>();
        for (Object o : state.getJSONArray("lessions")) {
            JSONObject l = (JSONObject) o;
            saved.add(l.getString("lession") + " " + l.get("lv") + " " + l.get("classss_count") + " " + l.get("price"));
        }
        return saved;
    }

    private static String startedScreen(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void overviewListsTrialAndLessonsPerTemplateAndLevel() throws Exception {
        signIn();
        Activity overview = open(OrderSnapshotAty.class);

        // After the units header and the trial row come, per template, a heading row holding the
        // first level, then its packages. A further level gets its own "中级课程" row. Prices show two
        // decimals.
        assertEquals(Arrays.asList("价格单位：元", "体验课 50.00元", "数学 初级课程", "10节 2000.00元", "中级课程",
                "10节 2500.00元", "语文 初级课程", "20节 3600.00元"), rows(overview));
        List<String> templates = new ArrayList<>();
        // Beans with a lesson count name math twice (two levels) and chinese once, matching the
        // three package rows.
        for (CourseBean bean : ((OrderSnapshotAty) overview).courseBeanList) {
            if (bean.getCourseCount() > 0) {
                templates.add(bean.getObject_id());
            }
        }
        assertEquals(Arrays.asList("template-math", "template-math", "template-chinese"), templates);
        TextView modify = overview.findViewById(R.id.tv_ensure);
        assertEquals("修改", modify.getText().toString());
        tap(modify);
        assertEquals(ModifiedCourseSaleAty.class.getName(), startedScreen(overview));
    }

    @Test
    public void withoutLessonsTheEmptyStateLeadsToTheEditor() throws Exception {
        // The array is cleared before signing in and opening, so the screen loads no lessons. The
        // list and 修改 button are hidden, and 点击设置 opens the editor.
        server.store().object("teacher_lessions").getJSONArray("lessions").clear();
        signIn();
        Activity overview = open(OrderSnapshotAty.class);

        assertEquals(View.VISIBLE, overview.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.rv_order_snapshot).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.tv_ensure).getVisibility());
        assertEquals("您还没有设置授课方式！", ((TextView) overview.findViewById(R.id.tv_empty)).getText().toString());
        TextView setting = overview.findViewById(R.id.tv_empty_setting);
        assertEquals("点击设置", setting.getText().toString());
        tap(setting);
        assertEquals(ModifiedCourseSaleAty.class.getName(), startedScreen(overview));
    }

    @Test
    public void savedPricesReloadTheOverview() throws Exception {
        signIn();
        final Activity overview = open(OrderSnapshotAty.class);
        Activity editor = open(ModifiedCourseSaleAty.class);
        // teacher_lv 1: per template a title, three level-0 counts, a sub-header, three level-1 counts
        List<String> rows = rows(editor);
        // With teacher_lv 1 there are 2 + 2 × 8 = 18 rows: header, trial, then math at 2 to 9 and
        // chinese at 10 to 17. The editor shows prices with one decimal.
        assertEquals(18, rows.size());
        assertEquals(Arrays.asList("体验课* 50.0 元", "数学 初级课程", "10节 2000.0 元", "20节 元"), rows.subList(1, 5));
        assertEquals(Arrays.asList("中级课程", "10节 2500.0 元"), rows.subList(6, 8));
        assertEquals(Arrays.asList("语文 初级课程", "10节 元", "20节 3600.0 元"), rows.subList(10, 13));

        // Position 1 is the trial price, 3 is math's first-level 10-lesson package, and 15 is
        // chinese's second-level 10-lesson package (10 + 5), which was empty until now. It then
        // appears on the overview as "10节 2800.50元".
        price(editor, 1, "60");
        price(editor, 3, "2200");
        price(editor, 15, "2800.5");
        tap(editor.findViewById(R.id.tv_ensure));

        assertTrue(editor.isFinishing());
        // The overview stays open while the editor works, and must reload once the editor
        // finishes.
        waitUntil("new prices", () -> rows(overview).contains("体验课 60.00元"));
        assertEquals(Arrays.asList("价格单位：元", "体验课 60.00元", "数学 初级课程", "10节 2200.00元", "中级课程",
                "10节 2500.00元", "语文 初级课程", "20节 3600.00元", "中级课程", "10节 2800.50元"), rows(overview));
    }

    @Test
    public void confirmBeforeTheLessonsLoadSavesNothing() throws Exception {
        signIn();
        JSONArray before = server.store().object("teacher_lessions").getJSONArray("lessions");
        Activity editor;
        // the stand-in answers only once the tap is done
        synchronized (server) {
            editor = open(ModifiedCourseSaleAty.class, new Intent(RuntimeEnvironment.getApplication(), ModifiedCourseSaleAty.class));
            tap(editor.findViewById(R.id.tv_ensure));
        }
        // The tap came before the lessons loaded, so the editor stays open. After loading, the
        // stored array is still the same object, meaning nothing was saved.
        assertFalse(editor.isFinishing());
        waitUntil("lessons", () -> rows(editor).size() == 18);
        assertSame(before, server.store().object("teacher_lessions").getJSONArray("lessions"));
    }

    @Test
    public void aRefusedSaveIsTold() throws Exception {
        signIn();
        Activity editor = open(ModifiedCourseSaleAty.class);
        // Removing "templates" on the server after the editor loaded makes the save fail there.
        // The toast must start with "服务器错误".
        server.store().object("teacher_lessions").remove("templates");
        tap(editor.findViewById(R.id.tv_ensure));
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
    }

    @Test
    public void clearedOrUncheckedPricesAreNotKept() throws Exception {
        signIn();
        Activity editor = open(ModifiedCourseSaleAty.class);
        rows(editor);

        // An emptied trial price saves as 0. Unchecking position 7, math's second-level 10
        // lessons, drops that package, leaving two.
        price(editor, 1, "");
        row(editor, 7, R.id.chb_select_course).performClick();

        assertEquals(Arrays.asList("template-math 0 10 200000", "template-chinese 0 20 360000"), save(editor));
        assertEquals(0, server.store().object("teacher_lessions").getIntValue("trial_lession_price"));
    }

    @Test
    public void editorOffersLevelsUpToTheTeachersOwn() throws Exception {
        // Level 0 offers one level: 2 + 2 × 4 = 10 rows. Level 2 offers three: 2 + 2 × 12 = 26,
        // with 高级课程 after the second level's counts. signIn runs again after each change to the
        // teacher record.
        teacher().put("teacher_lv", 0);
        signIn();
        List<String> rows = rows(open(ModifiedCourseSaleAty.class));
        assertEquals(Arrays.asList("数学 初级课程", "10节 2000.0 元", "20节 元", "40节 元", "语文 初级课程"), rows.subList(2, 7));
        assertEquals(10, rows.size());

        teacher().put("teacher_lv", 2);
        signIn();
        rows = rows(open(ModifiedCourseSaleAty.class));
        assertEquals(26, rows.size());
        assertEquals(Arrays.asList("中级课程", "10节 2500.0 元", "20节 元", "40节 元", "高级课程"), rows.subList(6, 11));
    }

    @Test
    public void rowsScrolledAwayAndBackKeepTheirOwnPrices() throws Exception {
        signIn();
        Activity editor = open(ModifiedCourseSaleAty.class);
        RecyclerView rv = editor.findViewById(R.id.rv_order_snapshot);
        // a short list, so that rows are recycled while scrolling
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 120);
        // Forty steps of 30 px move the list 1200 px, past every row, so holders are recycled.
        // Position 16, chinese's second-level 20 lessons, must show no price carried over from
        // another row, and scrolling back must leave the saved prices unchanged.
        for (int i = 0; i < 40; i++) {
            rv.scrollBy(0, 30);
        }
        assertEquals("20节 元", texts(rv.findViewHolderForAdapterPosition(16).itemView));
        for (int i = 0; i < 40; i++) {
            rv.scrollBy(0, -30);
        }

        assertEquals(Arrays.asList("template-math 0 10 200000", "template-math 1 10 250000", "template-chinese 0 20 360000"),
                save(editor));
    }

    @Test
    public void anUncheckedRowScrolledAwayAndBackStaysUnchecked() throws Exception {
        signIn();
        Activity editor = open(ModifiedCourseSaleAty.class);
        rows(editor);
        // Position 3 is math's first-level 10 lessons. Unchecked, then scrolled out and back, it
        // must still be left out of the save.
        row(editor, 3, R.id.chb_select_course).performClick();
        RecyclerView rv = editor.findViewById(R.id.rv_order_snapshot);
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 120);
        for (int i = 0; i < 40; i++) {
            rv.scrollBy(0, 30);
        }
        for (int i = 0; i < 40; i++) {
            rv.scrollBy(0, -30);
        }

        assertEquals(Arrays.asList("template-math 1 10 250000", "template-chinese 0 20 360000"), save(editor));
    }

    @Test
    public void aPriceEditedDownToADotIsNoPrice() throws Exception {
        signIn();
        Activity editor = open(ModifiedCourseSaleAty.class);
        rows(editor);

        EditText field = (EditText) row(editor, 3, R.id.et_course_price);
        // A lone "." becomes "0." in the field. Deleting the 0 leaves ".". After the checkbox
        // click, row 3 must be absent from the save.
        field.setText(".");
        assertEquals("0.", field.getText().toString());
        field.getText().delete(0, 1);
        row(editor, 3, R.id.chb_select_course).performClick();

        assertEquals(Arrays.asList("template-math 1 10 250000", "template-chinese 0 20 360000"), save(editor));
    }
}
