/*
 * Tests MyStudentsAty both as a list and as a picker opened with REQUEST_STUDENT_TO_MAIN: row
 * contents, name search, the sort popup, filters for classes left, course and level, a level far
 * down the filter list, and the picker result. Each test signs in first. open() then waits for the
 * four seeded students in order. Results load asynchronously, so every check of the list goes
 * through showsRows, which retries until the names match. Popups are reached through popupList,
 * which takes the latest PopupWindow the application shadow recorded.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import stub.api.Store;

import static cn.ralvotra.android.activity.LessonTest.click;
import static cn.ralvotra.android.activity.LessonTest.layOut;
import static cn.ralvotra.android.activity.LessonTest.text;
import static cn.ralvotra.android.activity.LessonTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyStudentsTest extends StubServerTest {

    @Before
    public void signInFirst() {
        signIn();
    }

    /** lets ButterKnife's click debouncing re-enable clicks for the next test */
    private static MyStudentsAty open(boolean picker) throws Exception {
        // The picker extra is added only when picker is true. Without it, a row tap opens the
        // student's details instead of returning a result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStudentsAty.class);
        if (picker) {
            intent.putExtra(MyStudentsAty.REQUEST_STUDENT_TO_MAIN, true);
        }
        MyStudentsAty aty = Robolectric.buildActivity(MyStudentsAty.class, intent).setup().get();
        // The initial order is 张小明, 小红, 赵小刚, 陈小美, each name followed by its level in full-width
        // parentheses.
        showsRows(aty, "张小明（初级）", "小红（中级）", "赵小刚（高级）", "陈小美（初级）");
        return aty;
    }

    /**
     * Collects the name of each attached child row after layOut and compares the list with the
     * expected names, in order and length, through waitUntil. Only laid-out children count, so the
     * expected names must fit in the visible area.
     */
    private static void showsRows(final MyStudentsAty aty, String... names) throws Exception {
        final List<String> expected = Arrays.asList(names);
        waitUntil("rows " + expected, () -> {
            List<String> shown = new ArrayList<>();
            RecyclerView rv = layOut(aty.amsRv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                shown.add(text(rv.getChildAt(i), R.id.ims_name));
            }
            return shown.equals(expected);
        });
    }

    /**
     * Clicks the opener, requires the latest popup to be showing, and returns its list already
     * laid out so getChildAt finds rows.
     */
    private static RecyclerView popupList(Activity aty, int opener) {
        click(aty, opener);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return layOut((RecyclerView) popup.getContentView().findViewById(R.id.pmss_rv));
    }

    @Test
    public void listShowsTheStudentsAndOpensOne() throws Exception {
        MyStudentsAty aty = open(false);
        RecyclerView rv = aty.amsRv;
        // Row 0 is 张小明: 29 lessons left, twice a week, last lesson on the day of Store.time(-2, 9,
        // 0). That value is multiplied by 1000 because Date takes milliseconds, then formatted
        // yyyy-MM-dd to match the row text.
        assertEquals("剩余课程: 29", text(rv.getChildAt(0), R.id.ims_surplus_curriculum));
        assertEquals("上课频率: 每周2次", text(rv.getChildAt(0), R.id.ims_study_frequency));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Store.time(-2, 9, 0) * 1000));
        assertEquals("最后上课: " + day, text(rv.getChildAt(0), R.id.ims_last_study));
        assertEquals("30天内累计取消: 1次", text(rv.getChildAt(1), R.id.ims_cancel_sum));
        assertEquals("我的学员", aty.amsTitlebar.getTitleTxt());

        // Row 1 is 小红. Tapping it passes her id, student-2, as the "id" extra to
        // StudentCourseDetailsAty.
        rv.getChildAt(1).performClick();
        Intent started = shadowOf(aty).getNextStartedActivity();
        assertEquals(StudentCourseDetailsAty.class.getName(), started.getComponent().getClassName());
        assertEquals("student-2", started.getStringExtra("id"));
    }

    @Test
    public void searchFindsTheStudentByName() throws Exception {
        MyStudentsAty aty = open(false);
        type(aty, R.id.ams_search_et, "小刚");
        click(aty, R.id.ams_search_tv);
        showsRows(aty, "赵小刚（高级）");
    }

    @Test
    public void sortPopupOrdersTheList() throws Exception {
        MyStudentsAty aty = open(false);
        // The popup offers three sort choices, with "年龄" at index 2. Picking it reorders the list,
        // puts the choice in the sort label, and keeps that item selected when the list is laid
        // out again.
        RecyclerView choices = popupList(aty, R.id.ams_sort_layout);
        assertEquals(3, choices.getChildCount());
        assertEquals("年龄", text(choices.getChildAt(2), R.id.imssp_tv));
        choices.getChildAt(2).performClick();
        showsRows(aty, "陈小美（初级）", "张小明（初级）", "小红（中级）", "赵小刚（高级）");
        assertEquals("年龄", aty.amsSortTv.getText().toString());
        assertTrue(layOut(choices).getChildAt(2).isSelected());
    }

    @Test
    public void filtersByClassesLeftCourseAndLevel() throws Exception {
        MyStudentsAty aty = open(false);
        // Ticking amsLookCb removes 赵小刚 from the list.
        aty.amsLookCb.performClick();
        showsRows(aty, "张小明（初级）", "小红（中级）", "陈小美（初级）");

        RecyclerView options = popupList(aty, R.id.ams_screen_layout);
        // The filter list has a header at 0, courses from 1 (数学 at 1) and the level 初级 at 5.
        // Choosing 数学 and confirming with tv_ensure leaves 张小明 and 小红, and the label shows the
        // course.
        assertEquals("课程选择", text(options.getChildAt(0), R.id.tv_title));
        assertEquals("数学", text(options.getChildAt(1), R.id.tv_name));
        assertEquals("初级", text(options.getChildAt(5), R.id.tv_name));
        options.getChildAt(1).performClick();
        layOut(options);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        showsRows(aty, "张小明（初级）", "小红（中级）");
        assertEquals("数学", aty.amsScreenTv.getText().toString());

        options = popupList(aty, R.id.ams_screen_layout);
        // On reopening, 数学 is still selected. Clicking it again and then 初级 must leave only the
        // level in effect: the two 初级 students, with the label showing the level.
        assertTrue(options.getChildAt(1).findViewById(R.id.tv_name).isSelected());
        options.getChildAt(1).performClick();
        options.getChildAt(5).performClick();
        layOut(options);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        showsRows(aty, "张小明（初级）", "陈小美（初级）");
        assertEquals("初级", aty.amsScreenTv.getText().toString());
    }

    @Test
    public void aChosenLevelBelowTheShownOptionsStaysChosen() throws Exception {
        // Forty extra templates push the level options down, so 初级 sits at adapter position 45,
        // far below the first rows shown.
        for (int i = 0; i < 40; i++) {
            server.store().object("teacher_lessions").getJSONArray("templates")
                    .add(new JSONObject().fluentPut("object_id", "template-" + i).fluentPut("name", "课程" + i));
        }
        MyStudentsAty aty = open(false);
        RecyclerView options = popupList(aty, R.id.ams_screen_layout);
        assertEquals("初级", text(options.findViewHolderForAdapterPosition(45).itemView, R.id.tv_name));
        options.findViewHolderForAdapterPosition(45).itemView.performClick();
        layOut(options);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        showsRows(aty, "张小明（初级）", "陈小美（初级）");

        // opened again, the popup shows the first options only
        click(aty, R.id.ams_screen_layout);
        // Position 45 has no bound holder now. Confirming without touching it must still keep 初级
        // as the filter, with the same two students.
        assertNull(options.findViewHolderForAdapterPosition(45));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        assertEquals("初级", aty.amsScreenTv.getText().toString());
        showsRows(aty, "张小明（初级）", "陈小美（初级）");
    }

    @Test
    public void pickerReturnsTheTappedStudent() throws Exception {
        MyStudentsAty aty = open(true);
        // In picker mode, a row tap sets RESULT_OK with the student's id and name and finishes,
        // instead of opening details.
        aty.amsRv.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        assertEquals("student-2", shadowOf(aty).getResultIntent().getStringExtra(MyStudentsAty.RESPONSE_STUDENT_ID));
        assertEquals("小红", shadowOf(aty).getResultIntent().getStringExtra(MyStudentsAty.RESPONSE_STUDENT_NAME));
        assertTrue(aty.isFinishing());

        MyStudentsAty cleared = open(true);
        // The title bar's left text sets RESULT_OK with an empty student id and finishes.
        cleared.findViewById(R.id.latb_left_txt).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cleared).getResultCode());
        assertEquals("", shadowOf(cleared).getResultIntent().getStringExtra(MyStudentsAty.RESPONSE_STUDENT_ID));
        assertTrue(cleared.isFinishing());
    }
}
