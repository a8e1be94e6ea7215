/*
 * Robolectric tests that drive the student details, student information, reminder and package
 * screens against the stub server from StubServerTest, signing in before each test. Each screen is
 * built from an intent that carries an id, and `setup()` runs it to resumed. The test then polls
 * with `waitUntil` until a field filled from the loaded data has text, because loading completes
 * asynchronously. Tests seed `server.store()` before opening a screen or read it afterwards to
 * confirm what a screen saved. Clicks are checked through the next started intent on the
 * activity's shadow and the extras it carries.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.view.dialog.ModifyNicknameDialog;

import static cn.ralvotra.android.activity.LessonTest.click;
import static cn.ralvotra.android.activity.LessonTest.layOut;
import static cn.ralvotra.android.activity.LessonTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StudentTest extends StubServerTest {

    /**
     * Runs before every test so that each screen's requests reach the stub server as a signed-in
     * user.
     */
    @Before
    public void signInFirst() {
        signIn();
    }

    /** lets ButterKnife's click debouncing re-enable clicks for the next test */
    private StudentCourseDetailsAty openStudent(String id) throws Exception {
        // Builds the details screen with the student id under the "id" extra, resumes it through
        // `setup()`, then polls until the grade header has text, which shows the student's data
        // has arrived.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCourseDetailsAty.class);
        intent.putExtra("id", id);
        StudentCourseDetailsAty aty = Robolectric.buildActivity(StudentCourseDetailsAty.class, intent).setup().get();
        waitUntil("student " + id, () -> aty.tvCourseGrade.length() > 0);
        return aty;
    }

    /**
     * Clicks the view, then idles the main looper so that handlers the click posted also run. It
     * then takes the next started intent from the shadow's queue and checks its target class. If
     * nothing was started, the intent is null and the test fails on `getComponent()`.
     */
    private static Intent started(Activity aty, View clicked, Class<?> type) {
        clicked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(aty).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * student-1 is seeded on the stub server, so the header reads name plus level in Chinese
     * parentheses, and with no reminder the empty-reminder layout shows.
     */
    @Test
    public void detailsShowPackagesAndLessons() throws Exception {
        StudentCourseDetailsAty aty = openStudent("student-1");
        assertEquals("张小明（初级）", aty.tvCourseGrade.getText().toString());
        assertEquals("13900000011", aty.tvPhone.getText().toString());
        assertEquals(View.GONE, aty.tvLookAll.getVisibility());
        assertEquals(View.VISIBLE, aty.llNoRemain.getVisibility());

        // Lays the list out so its rows exist as children. The second package row opens
        // StudentCourseAty, and its order id goes under "package_id".
        RecyclerView packages = layOut(aty.rvStudentCourse);
        assertEquals(2, packages.getChildCount());
        assertEquals("数学（初级）", text(packages.getChildAt(0), R.id.tv_course_name));
        assertEquals("200.00元/节", text(packages.getChildAt(0), R.id.tv_course_price));
        assertEquals("剩余9", text(packages.getChildAt(0), R.id.tv_surplus));
        assertEquals("语文（初级）", text(packages.getChildAt(1), R.id.tv_course_name));
        assertEquals("剩余20", text(packages.getChildAt(1), R.id.tv_surplus));
        assertEquals("order-2", started(aty, packages.getChildAt(1), StudentCourseAty.class).getStringExtra("package_id"));

        // The lesson rows also pass their id under the "package_id" extra, as the check on the
        // third row (lesson-2) shows.
        RecyclerView lessons = layOut(aty.rvCourseRecord);
        assertEquals(3, lessons.getChildCount());
        assertEquals("数学", text(lessons.getChildAt(0), R.id.tv_course_name));
        assertEquals("课程待评价", text(lessons.getChildAt(0), R.id.tv_status));
        assertEquals("语文", text(lessons.getChildAt(2), R.id.tv_course_name));
        assertEquals("lesson-2", started(aty, lessons.getChildAt(2), CourseDetailsAty.class).getStringExtra("package_id"));

        // The avatar and reminder button both pass the student id. The reminder intent also
        // carries "class_tag" naming the screen that opened it.
        assertEquals("student-1", started(aty, aty.civHeader, StudentInformationAty.class).getStringExtra("student_id"));
        Intent reminder = started(aty, aty.imgAddStudentReminder, StudentReminderAty.class);
        assertEquals("StudentCourseDetailsAty", reminder.getStringExtra("class_tag"));
        assertEquals("student-1", reminder.getStringExtra("student_id"));
        // The phone row dials rather than calls: ACTION_DIAL with a tel: URI built from the same
        // number shown in tvPhone.
        click(aty, R.id.ll_phone);
        Intent dial = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    @Test
    public void pendingReminderCanBeMarkedDone() throws Exception {
        // Seeds a pending reminder (status 0) on student-1 before opening, because the screen
        // reads the reminder when it loads.
        JSONObject reminder = new JSONObject();
        reminder.put("status", 0);
        reminder.put("remark", "家长会");
        reminder.put("remind_time", 1893456000L);
        server.store().find("students", "student-1").put("reminder", reminder);
        StudentCourseDetailsAty aty = openStudent("student-1");
        assertEquals(View.VISIBLE, aty.llHasRemain.getVisibility());
        assertEquals("家长会", aty.tvRemainContent.getText().toString());

        // Confirming the reminder swaps the layout back to the empty state. The status assertion
        // reads the very object this test put into the store.
        click(aty, R.id.tv_remain_ensure);
        waitUntil("reminder done", () -> aty.llNoRemain.getVisibility() == View.VISIBLE);
        assertEquals(1, reminder.getIntValue("status"));
    }

    @Test
    public void aFailedLoadClosesItsDialogAndTheStudentTapsWaitForIt() throws Exception {
        // student-9 is absent from the store, so loading fails with a "not found" toast. The
        // loading dialog must end up dismissed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCourseDetailsAty.class);
        intent.putExtra("id", "student-9");
        StudentCourseDetailsAty aty = Robolectric.buildActivity(StudentCourseDetailsAty.class, intent).setup().get();
        waitForToast("未找到: student-9");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no student loaded, taps on the avatar and reminder button must start nothing.
        aty.civHeader.performClick();
        aty.imgAddStudentReminder.performClick();
        assertNull(shadowOf(aty).getNextStartedActivity());
    }

    @Test
    public void aReminderSavedForOneStudentIsNotShownOnAnother() throws Exception {
        // Saves a reminder for student-1 through the reminder screen, then checks that student-2's
        // details never show it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentReminderAty.class);
        intent.putExtra("class_tag", "StudentCourseDetailsAty");
        intent.putExtra("student_id", "student-1");
        StudentReminderAty reminder = Robolectric.buildActivity(StudentReminderAty.class, intent).setup().get();
        ((TextView) reminder.findViewById(R.id.et_content_remind)).setText("带上练习册");
        ((TextView) reminder.findViewById(R.id.tv_date_time)).setText("2030-01-02 10:30");
        click(reminder, R.id.tv_ensure);
        // The reminder screen finishes only once saving completes, so this wait orders the save
        // before student-2 is opened.
        waitUntil("reminder saved", reminder::isFinishing);

        intent = new Intent(RuntimeEnvironment.getApplication(), StudentCourseDetailsAty.class);
        intent.putExtra("id", "student-2");
        ActivityController<StudentCourseDetailsAty> other = Robolectric.buildActivity(StudentCourseDetailsAty.class, intent).setup();
        waitUntil("student-2", () -> other.get().tvCourseGrade.length() > 0);
        // Cycles pause and resume so that anything the screen reloads on resume is also covered by
        // the check.
        other.pause().resume();
        assertEquals(View.GONE, other.get().llHasRemain.getVisibility());
    }

    @Test
    public void levelAndRemarkAreSavedAndShownOnTheDetails() throws Exception {
        // Loads student-1's information, changes level through a popup list and nickname through a
        // dialog, saves, then checks both the store and the details header.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentInformationAty.class);
        intent.putExtra("student_id", "student-1");
        StudentInformationAty aty = Robolectric.buildActivity(StudentInformationAty.class, intent).setup().get();
        waitUntil("student info", () -> aty.tvName.length() > 0);
        assertEquals("张小明", aty.tvName.getText().toString());
        assertEquals("初级", aty.tvLevel.getText().toString());
        assertEquals("男", aty.tvGender.getText().toString());
        assertEquals("", aty.tvNickname.getText().toString());

        click(aty, R.id.ll_level);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView levels = popup.getContentView().findViewById(R.id.lv_menu);
        // The popup lists two levels, and position 0 is "中级", not the current "初级".
        assertEquals(2, levels.getAdapter().getCount());
        levels.performItemClick(null, 0, 0);
        assertEquals("中级", aty.tvLevel.getText().toString());

        click(aty, R.id.ll_nickname);
        // `getInstance()` returns the dialog just shown. Its ensure button copies the text into
        // tvNickname at once, before any looper idle.
        ModifyNicknameDialog dialog = ModifyNicknameDialog.getInstance();
        dialog.etNickname.setText("小明同学");
        dialog.tvEnsure.performClick();
        assertEquals("小明同学", aty.tvNickname.getText().toString());
        // Idling lets the dismissal run. Afterwards `getInstance()` still returns an object, but
        // its etNickname is null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the dismissed dialog and its views are kept", ModifyNicknameDialog.getInstance().etNickname);

        // Saving sends the level and the remark. Level "中级" is stored as 1, and the nickname is
        // stored as student_remark.
        click(aty, R.id.tv_ensure);
        waitForToast("设置成功");
        JSONObject student = server.store().find("students", "student-1");
        assertEquals(1, student.getIntValue("student_lv"));
        assertEquals("小明同学", student.getString("student_remark"));
        // A fresh details screen shows the remark in place of the name, followed by the new level.
        assertEquals("小明同学（中级）", openStudent("student-1").tvCourseGrade.getText().toString());
    }

    @Test
    public void packageShowsItsLessons() throws Exception {
        // order-1 has 9 of 10 lessons left and a weekly Tuesday slot, and the class-state label is
        // hidden.
        StudentCourseAty aty = openPackage("order-1");
        assertEquals("张小明（初级）", aty.tvCourseGrade.getText().toString());
        assertEquals("课程剩余: 9/10", aty.tvRemainingCourses.getText().toString());
        assertEquals("200.00元/节", aty.tvPrice.getText().toString());
        assertEquals("上课时间: 周二 09:00-10:00", aty.tvClassTime.getText().toString());
        assertEquals(View.GONE, aty.tvClassState.getVisibility());

        RecyclerView lessons = layOut(aty.rvStudentCourse);
        // Row 1 awaits review and row 2 awaits class. Only the row's ll_enter area is clicked, and
        // it opens lesson-1 under "package_id".
        assertEquals("课程待评价", text(lessons.getChildAt(1), R.id.tv_status));
        assertEquals("课程待上课", text(lessons.getChildAt(2), R.id.tv_status));
        View lesson = lessons.getChildAt(2).findViewById(R.id.ll_enter);
        assertEquals("lesson-1", started(aty, lesson, CourseDetailsAty.class).getStringExtra("package_id"));

        // order-4 is a trial package, so its time line shows the trial start date instead of a
        // weekday.
        StudentCourseAty trial = openPackage("order-4");
        assertEquals("数学体验课", trial.tvCourseContent.getText().toString());
        assertEquals("50.00元/节", trial.tvPrice.getText().toString());
        long start = server.store().find("orders", "order-4").getLongValue("trial_lession_start_datetime");
        // Recomputes the expected day from the stored value. The value is in seconds, hence ×1000
        // for Date, and it is formatted in the JVM's default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(start * 1000L));
        assertEquals("上课时间: " + day + " 16:00-17:00", trial.tvClassTime.getText().toString());
    }

    /**
     * Same pattern as openStudent: the order id goes under "package_id", and the wait is on
     * tvCourseContent, which is filled once the package loads.
     */
    private StudentCourseAty openPackage(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCourseAty.class);
        intent.putExtra("package_id", id);
        StudentCourseAty aty = Robolectric.buildActivity(StudentCourseAty.class, intent).setup().get();
        waitUntil("package " + id, () -> aty.tvCourseContent.length() > 0);
        return aty;
    }
}
