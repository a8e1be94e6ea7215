/*
 * Exercises the lesson detail screen and the screens it opens: sign-in, problem evidence, leave,
 * comment and reminder. Tests build each screen with Robolectric from an intent, then type and
 * click through the static helpers, which HomeTabsPartsTest also imports. They check both the UI
 * and the records in server.store(). A screen started from the details is built from the intent
 * its click started, using follow. returnResult hands its answer back, after which reloaded waits
 * for the details screen to show the new status.
 */
package cn.ralvotra.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

import cn.ralvotra.android.R;
import cn.ralvotra.android.StubServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonTest extends StubServerTest {

    /**
     * Runs before each test so the requests the screens send are made by a signed-in user.
     */
    @Before
    public void signInFirst() {
        signIn();
    }

    /** lets ButterKnife's click debouncing re-enable clicks for the next test */
    static <T extends View> T layOut(T view) {
        // Measures at exactly 1080 pixels wide and at most 1920 tall, then lays out at the
        // measured height. For a RecyclerView this creates the visible children that getChildCount
        // and getChildAt read. It returns the same view so calls can be chained.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * does not contain it.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click so posted work, toasts and started activities are
     * visible to the next assertion.
     */
    static void click(Activity aty, int id) {
        aty.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity aty, int id, String text) {
        ((EditText) aty.findViewById(id)).setText(text);
    }

    /**
     * Returns the store's record itself, so a read after an action sees what the server wrote.
     */
    private JSONObject lesson(String id) {
        return server.store().find("lessons", id);
    }

    /**
     * The lesson id travels under the package_id extra; a filled course content field shows that
     * the detail request has answered.
     */
    private CourseDetailsAty openLesson(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsAty.class);
        intent.putExtra("package_id", id);
        CourseDetailsAty aty = Robolectric.buildActivity(CourseDetailsAty.class, intent).setup().get();
        waitUntil("lesson " + id, () -> aty.tvCourseContent.length() > 0);
        return aty;
    }

    /** Clicks the view and builds the activity it starts, from the intent it started. */
    private static <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        click(from, id);
        // Only peeks at the request so returnResult can later take the same request with
        // getNextStartedActivityForResult.
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity finished) throws Exception {
        // The screen must finish with RESULT_OK; a screen that stays open makes waitUntil fail.
        waitUntil("finished", finished::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        // Consumes the request follow peeked at, so the result is delivered as the answer to that
        // request.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(finished).getResultIntent());
    }

    /**
     * Waits until the status field shows the given text, which marks that the details have
     * reloaded after a change.
     */
    private static void reloaded(CourseDetailsAty aty, String status) throws Exception {
        waitUntil("status " + status, () -> status.equals(aty.tvClassState.getText().toString()));
    }

    @Test
    public void lessonShowsStudentCourseAndHistory() throws Exception {
        CourseDetailsAty aty = openLesson("lesson-1");
        Calendar born = Calendar.getInstance();
        // The birthday is stored in seconds and converted to milliseconds.
        born.setTimeInMillis(server.store().find("students", "student-1").getLongValue("birthday") * 1000L);

        assertEquals("张小明（初级）", aty.tvCourseGrade.getText().toString());
        // Age is the difference in calendar years only, so someone born eight years before the
        // current year shows 8岁 whatever the month.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - born.get(Calendar.YEAR)) + "岁", aty.tvAge.getText().toString());
        assertEquals("数学", aty.tvCourseContent.getText().toString());
        assertEquals("课程待上课", aty.tvClassState.getText().toString());
        assertEquals("09:00-10:00", aty.tvTime.getText().toString());
        assertEquals("13900001111", aty.tvPhone.getText().toString());
        assertEquals("上海市浦东新区世纪公园世纪大道100号", aty.tvAddr.getText().toString());
        assertEquals("签到", aty.tvComment.getText().toString());
        assertEquals(View.VISIBLE, aty.llNoRemain.getVisibility());
        RecyclerView history = layOut(aty.rvCourseDynamic);
        // lesson-1 starts with a single history entry.
        assertEquals(1, history.getChildCount());
        assertEquals("课程待确认", text(history.getChildAt(0), R.id.tv_status));

        click(aty, R.id.ll_phone);
        // Tapping the phone row opens the dialer with the number, not a call.
        Intent dial = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());

        click(aty, R.id.civ_header);
        Intent student = shadowOf(aty).getNextStartedActivity();
        assertEquals(StudentCourseDetailsAty.class.getName(), student.getComponent().getClassName());
        assertEquals("student-1", student.getStringExtra("id"));
    }

    @Test
    public void addressOpensAnInstalledMapApp() throws Exception {
        CourseDetailsAty aty = openLesson("lesson-1");
        click(aty, R.id.ll_location);
        // With no map app installed, tapping the address only shows a toast.
        waitForToast("请安装地图应用");

        // Installs a package under that name so the screen's installed-app check finds one; its
        // ApplicationInfo carries the same package name.
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.autonavi.minimap";
        mapApp.applicationInfo = new ApplicationInfo();
        mapApp.applicationInfo.packageName = mapApp.packageName;
        shadowOf(aty.getPackageManager()).installPackage(mapApp);
        click(aty, R.id.ll_location);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView maps = layOut((RecyclerView) popup.getContentView().findViewById(R.id.rv_map));
        // Only one map app is installed, so the popup lists exactly one entry.
        assertEquals(1, maps.getChildCount());
        TextView amap = (TextView) maps.getChildAt(0);
        assertEquals("高德地图", amap.getText().toString());

        amap.performClick();
        Intent map = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().startsWith("androidamap://route?"));
        // The destination's coordinates and name come from the lesson's address.
        assertTrue(map.getDataString(), map.getDataString().contains("&dlat=31.2165&dlon=121.5509&dname="));
        assertEquals("上海市浦东新区世纪公园世纪大道100号", map.getData().getQueryParameter("dname"));
        // Picking an entry also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void signInWithTheStudentsCodeFinishesTheLesson() throws Exception {
        CourseDetailsAty details = openLesson("lesson-1");
        CourseSigninAty signIn = follow(details, R.id.tv_comment, CourseSigninAty.class);
        // The grade row is hidden for a lesson that is not a trial.
        assertEquals(View.GONE, signIn.llGrade.getVisibility());

        // The verification code the stub store accepts for lesson-1.
        type(signIn, R.id.et_verification_code, "482913");
        click(signIn, R.id.acs_submit);
        returnResult(details, signIn);
        // A successful sign-in moves the lesson to status 2, which the details show as 课程待评价.
        assertEquals(2, lesson("lesson-1").getIntValue("status"));

        reloaded(details, "课程待评价");
        assertEquals("我要评价", details.tvComment.getText().toString());
        // After sign-in the leave button is hidden.
        assertEquals(View.GONE, details.tvLeave.getVisibility());
        RecyclerView history = layOut(details.rvCourseDynamic);
        // History grows to two entries, with the newest first.
        assertEquals(2, history.getChildCount());
        assertEquals("课程待评价", text(history.getChildAt(0), R.id.tv_status));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersReason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSigninAty.class);
        intent.putExtra(CourseSigninAty.COURSE_ID, "lesson-1");
        CourseSigninAty aty = Robolectric.buildActivity(CourseSigninAty.class, intent).setup().get();
        click(aty, R.id.acs_submit);
        // An empty code is refused before anything is sent.
        waitForToast("请输入确认码");

        type(aty, R.id.et_verification_code, "000000");
        click(aty, R.id.acs_submit);
        // A wrong code shows the server's message, keeps the screen open and leaves the status at
        // 1.
        waitForToast("确认码错误");
        assertFalse(aty.isFinishing());
        assertEquals(1, lesson("lesson-1").getIntValue("status"));
    }

    @Test
    public void trialLessonSendsTheLevelPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSigninAty.class);
        intent.putExtra(CourseSigninAty.COURSE_ID, "lesson-4");
        intent.putExtra(CourseSigninAty.COURSE_IS_TRIAL, true);
        CourseSigninAty aty = Robolectric.buildActivity(CourseSigninAty.class, intent).setup().get();
        // COURSE_IS_TRIAL makes the grade row visible, and a level then becomes required.
        assertEquals(View.VISIBLE, aty.llGrade.getVisibility());
        type(aty, R.id.et_verification_code, "905571");
        click(aty, R.id.acs_submit);
        waitForToast("请选择学员等级");

        click(aty, R.id.rel_grade);
        WheelView levels = aty.findViewById(R.id.options1);
        // The wheel offers two levels; index 1 shows 中级 and is stored as student_lv 1.
        assertEquals(2, levels.getAdapter().getItemsCount());
        levels.setCurrentItem(1);
        click(aty, R.id.btnSubmit);
        assertEquals("中级", aty.tvGrade.getText().toString());

        click(aty, R.id.acs_submit);
        waitUntil("signed in", aty::isFinishing);
        assertEquals(1, server.store().find("students", "student-4").getIntValue("student_lv"));
        assertEquals(2, lesson("lesson-4").getIntValue("status"));
    }

    @Test
    public void aCheckedProblemOpensItsEvidenceScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSigninAty.class);
        intent.putExtra(CourseSigninAty.COURSE_ID, "lesson-1");
        CourseSigninAty aty = Robolectric.buildActivity(CourseSigninAty.class, intent).setup().get();
        Class<?>[] screens = {StudentsFailedAttendClassAty.class, TeacherFailedAttendClassAty.class, OtherFailedAttendClassAty.class};
        // Each of the three feedback rows, once checked, makes submit open its own evidence screen
        // instead of signing in, passing the lesson under course_id.
        for (int i = 0; i < screens.length; i++) {
            View row = layOut(aty.lvFeedback).getChildAt(i);
            aty.lvFeedback.performItemClick(row, i, i);
            click(aty, R.id.acs_submit);
            Intent started = shadowOf(aty).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("lesson-1", started.getStringExtra("course_id"));
        }

        // Clicking the last checked row again clears it, so submit falls back to signing in with a
        // code and asks for one.
        View checked = layOut(aty.lvFeedback).getChildAt(2);
        aty.lvFeedback.performItemClick(checked, 2, 2);
        click(aty, R.id.acs_submit);
        waitForToast("请输入确认码");
    }

    @Test
    public void studentAbsentEvidenceUploadsTwoGalleryPhotos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentsFailedAttendClassAty.class);
        intent.putExtra(StudentsFailedAttendClassAty.COURSE_ID, "lesson-1");
        StudentsFailedAttendClassAty aty = Robolectric.buildActivity(StudentsFailedAttendClassAty.class, intent).setup().get();
        RecyclerView pictures = layOut(aty.rvStudentsFailedAttendClass);
        // Before any photo, the list holds a single cell that opens the picture popup.
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        Intent gallery = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // The gallery request asks for any image type and allows several to be picked.
        assertTrue(gallery.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Two files in the cache directory are returned as the gallery's ClipData, one item per
        // file.
        File one = new File(aty.getCacheDir(), "one.jpg");
        File two = new File(aty.getCacheDir(), "two.jpg");
        Files.write(one.toPath(), "photo one".getBytes(StandardCharsets.UTF_8));
        Files.write(two.toPath(), "photo two".getBytes(StandardCharsets.UTF_8));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(one));
        clip.addItem(new ClipData.Item(Uri.fromFile(two)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(aty).receiveResult(gallery, Activity.RESULT_OK, picked);
        // Both photos join the add cell, giving three cells.
        assertEquals(3, layOut(aty.rvStudentsFailedAttendClass).getChildCount());

        type(aty, R.id.et_comment, "学生没有来");
        click(aty, R.id.tv_commit_comment);
        waitUntil("evidence sent", aty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());

        JSONObject evidence = server.store().list("evidences").getJSONObject(0);
        assertEquals("lesson-1", evidence.getString("lesson_id"));
        assertEquals("0", evidence.getString("reason_type"));
        assertEquals("学生没有来", evidence.getString("description"));
        JSONArray uploads = server.store().list("uploads");
        HashSet<String> urls = new HashSet<>();
        HashSet<String> contents = new HashSet<>();
        for (int i = 0; i < uploads.size(); i++) {
            // Expected URLs are built from the stub server's upload path and each upload's object
            // id; the evidence must list exactly these images.
            urls.add("http://127.0.0.1:18080/uploads/" + uploads.getJSONObject(i).getString("object_id"));
            contents.add(new String((byte[]) uploads.getJSONObject(i).get("bytes"), StandardCharsets.UTF_8));
        }
        assertEquals(new HashSet<>(Arrays.asList("photo one", "photo two")), contents);
        assertEquals(urls, new HashSet<>(evidence.getJSONArray("images").toJavaList(String.class)));
        // Sending student-absence evidence, reason type 0, moves the lesson to status 8.
        assertEquals(8, lesson("lesson-1").getIntValue("status"));
    }

    @Test
    public void refusedEvidenceClosesEveryLoadingDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentsFailedAttendClassAty.class);
        // lesson-9 is not in the store, so the server answers with a not-found error.
        intent.putExtra(StudentsFailedAttendClassAty.COURSE_ID, "lesson-9");
        StudentsFailedAttendClassAty aty = Robolectric.buildActivity(StudentsFailedAttendClassAty.class, intent).setup().get();
        type(aty, R.id.et_comment, "学生没有来");
        click(aty, R.id.tv_commit_comment);
        waitForToast("未找到: lesson-9");
        // Every dialog shown during the failed send must be closed, and the screen stays open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertFalse(aty.isFinishing());
    }

    @Test
    public void cameraPhotoIsAddedToTheSelection() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentsFailedAttendClassAty.class);
        intent.putExtra(StudentsFailedAttendClassAty.COURSE_ID, "lesson-1");
        StudentsFailedAttendClassAty aty = Robolectric.buildActivity(StudentsFailedAttendClassAty.class, intent).setup().get();
        layOut(aty.rvStudentsFailedAttendClass).getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is handed a content URI to write into, not a file path.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The test writes the picture the camera would have saved, under the cache pictures folder
        // with the URI's last segment as its name.
        File photo = new File(new File(aty.getCacheDir(), "pictures"), output.getLastPathSegment());
        Files.write(photo.toPath(), "camera photo".getBytes(StandardCharsets.UTF_8));

        // The result carries no data because the photo is expected at the output URI.
        shadowOf(aty).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo joins the add cell, giving two cells.
        assertEquals(2, layOut(aty.rvStudentsFailedAttendClass).getChildCount());
    }

    @Test
    public void teacherAbsentAndOtherReasonsAreExplained() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherFailedAttendClassAty.class);
        intent.putExtra(TeacherFailedAttendClassAty.COURSE_ID, "lesson-1");
        TeacherFailedAttendClassAty teacher = Robolectric.buildActivity(TeacherFailedAttendClassAty.class, intent).setup().get();
        click(teacher, R.id.atfac_submit);
        // An empty explanation is refused with a toast.
        waitForToast("请添加情况说明!");
        type(teacher, R.id.et_teacher_failed_attend_class, "我生病了");
        click(teacher, R.id.atfac_submit);
        waitUntil("teacher evidence", teacher::isFinishing);

        intent = new Intent(RuntimeEnvironment.getApplication(), OtherFailedAttendClassAty.class);
        intent.putExtra(OtherFailedAttendClassAty.COURSE_ID, "lesson-2");
        OtherFailedAttendClassAty other = Robolectric.buildActivity(OtherFailedAttendClassAty.class, intent).setup().get();
        type(other, R.id.et_other_failed_attend_class, "暴雨停课");
        click(other, R.id.aofac_submit);
        waitUntil("other evidence", other::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());

        JSONArray evidences = server.store().list("evidences");
        // Teacher absence is stored as reason type 1 and asks for no resource; other reasons are
        // type 2.
        assertEquals("1", evidences.getJSONObject(0).getString("reason_type"));
        assertEquals("我生病了", evidences.getJSONObject(0).getString("description"));
        assertFalse(evidences.getJSONObject(0).getBooleanValue("need_resource"));
        assertEquals("lesson-2", evidences.getJSONObject(1).getString("lesson_id"));
        assertEquals("2", evidences.getJSONObject(1).getString("reason_type"));
        assertEquals("暴雨停课", evidences.getJSONObject(1).getString("description"));
    }

    @Test
    public void leaveShowsTheLessonCancelled() throws Exception {
        CourseDetailsAty details = openLesson("lesson-1");
        TeacherOffAty leave = follow(details, R.id.tv_leave, TeacherOffAty.class);
        click(leave, R.id.tv_take_off);
        // An empty reason is refused with a toast before anything is sent.
        waitForToast("请输入请假原因");

        type(leave, R.id.et_content_remind, "家中有事");
        click(leave, R.id.tv_take_off);
        returnResult(details, leave);
        // The reason is stored on the lesson, which then shows 课程已取消 with the leave and comment
        // row hidden.
        assertEquals("家中有事", lesson("lesson-1").getString("cancel_reason"));

        reloaded(details, "课程已取消");
        assertEquals(View.GONE, details.llLeaveComment.getVisibility());
    }

    @Test
    public void finishedLessonTakesAComment() throws Exception {
        CourseDetailsAty details = openLesson("lesson-6");
        // lesson-6 already offers a comment before the test acts.
        assertEquals("我要评价", details.tvComment.getText().toString());
        StudentCommentAty comment = follow(details, R.id.tv_comment, StudentCommentAty.class);

        type(comment, R.id.et_comment, "进步很大");
        click(comment, R.id.tv_commit_comment);
        returnResult(details, comment);
        assertEquals("进步很大", lesson("lesson-6").getString("comment"));

        // After the comment the lesson shows 课程待结算, and the leave and comment row is hidden.
        reloaded(details, "课程待结算");
        assertEquals(View.GONE, details.llLeaveComment.getVisibility());
    }

    @Test
    public void reminderIsShownOnTheLessonUntilDone() throws Exception {
        CourseDetailsAty details = openLesson("lesson-1");
        StudentReminderAty reminder = follow(details, R.id.img_add_student_reminder, StudentReminderAty.class);
        // The reminder screen receives the lesson's student under student_id.
        assertEquals("student-1", reminder.getIntent().getStringExtra("student_id"));
        type(reminder, R.id.et_content_remind, "带上练习册");
        click(reminder, R.id.tv_ensure);
        // Text without a time is refused.
        waitForToast("请设置提醒时间");

        // Tomorrow at 10:30, in local time.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 10);
        when.set(Calendar.MINUTE, 30);
        click(reminder, R.id.ll_date_time);
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = (WheelView) reminder.findViewById(wheels[i]);
            // The month wheel counts from 1 while Calendar.MONTH counts from 0, so 1 is added for
            // that field only.
            int value = when.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0);
            wheel.setCurrentItem(wheel.getAdapter().indexOf(value));
        }
        click(reminder, R.id.btnSubmit);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(when.getTime());
        assertEquals(time, ((TextView) reminder.findViewById(R.id.tv_date_time)).getText().toString());

        click(reminder, R.id.tv_ensure);
        returnResult(details, reminder);
        JSONObject stored = server.store().find("students", "student-1").getJSONObject("reminder");
        assertEquals("带上练习册", stored.getString("remark"));
        // remind_time is in seconds rounded down to the minute: a time of 10:30:45.123 divided by
        // 60000 drops the seconds, and multiplying by 60 gives the seconds at 10:30:00.
        assertEquals(when.getTimeInMillis() / 60000 * 60, stored.getLongValue("remind_time"));
        assertEquals(View.VISIBLE, details.llHasRemain.getVisibility());
        assertEquals("带上练习册", details.tvRemainContent.getText().toString());
        assertEquals(time, details.tvRemainDate.getText().toString());

        // lesson-2 belongs to the same student, so the same reminder shows there.
        CourseDetailsAty sameStudent = openLesson("lesson-2");
        assertEquals(View.VISIBLE, sameStudent.llHasRemain.getVisibility());
        click(sameStudent, R.id.tv_remain_ensure);
        // Marking it done switches the details back to the no-reminder view and sets the
        // reminder's status to 1.
        waitUntil("reminder done", () -> sameStudent.llNoRemain.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sameStudent.llHasRemain.getVisibility());
        assertEquals(1, stored.getIntValue("status"));
    }
}
