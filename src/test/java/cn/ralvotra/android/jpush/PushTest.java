/*
 * Robolectric tests that feed push payloads to PushService.notify and check which activity, if
 * any, the application starts next. The helper open builds a payload from a page name and an
 * object id, passes true as the third argument, runs the main looper and returns the started
 * intent. The last test signs in, then sets up and destroys MainAty while the JPush connect flag
 * is false. Only after that does it call JPushInterface.init, and it checks the server's teacher
 * record has no registration_id.
 */
package cn.ralvotra.android.jpush;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;
import cn.ralvotra.android.StubServerTest;
import cn.ralvotra.android.activity.CourseDetailsAty;
import cn.ralvotra.android.activity.MainAty;
import cn.ralvotra.android.activity.OrderDetailsAty;
import cn.ralvotra.android.activity.ScheduleDetailsInfoAty;
import cn.ralvotra.android.activity.StudentCourseDetailsAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends StubServerTest {

    /**
     * The payload is built by plain string joining, so page and objectId must not contain a quote
     * or backslash. For example, open("orderDetails", "order-1") sends
     * {"page":"orderDetails","object_id":"order-1"}.
     */
    private Intent open(String page, String objectId) {
        Application app = RuntimeEnvironment.getApplication();
        PushService.notify(app, "{\"page\":\"" + page + "\",\"object_id\":\"" + objectId + "\"}", true);
        // Runs the tasks queued on the main looper, so an activity started from a posted task is
        // recorded before the shadow is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call to open sees only
        // what its own notification started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOpensThePageItNames() {
        Intent student = open("studentDetails", "student-1");
        assertEquals(StudentCourseDetailsAty.class.getName(), student.getComponent().getClassName());
        // studentDetails carries the object id as the "id" extra, while courseDetails carries it
        // as "package_id".
        assertEquals("student-1", student.getStringExtra("id"));

        assertEquals(ScheduleDetailsInfoAty.class.getName(), open("scheduleDetails", "schedule-1").getComponent().getClassName());
        assertEquals(OrderDetailsAty.class.getName(), open("orderDetails", "order-1").getComponent().getClassName());

        Intent lesson = open("courseDetails", "lesson-1");
        assertEquals(CourseDetailsAty.class.getName(), lesson.getComponent().getClassName());
        assertEquals("lesson-1", lesson.getStringExtra("package_id"));
    }

    @Test
    public void arrivedNotificationOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // This is the same payload as an opened order notification, but with false as the third
        // argument.
        PushService.notify(app, "{\"page\":\"orderDetails\",\"object_id\":\"order-1\"}", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeClosedBeforeThePushServiceConnectsSendsNothingWhenItConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        AppJpushHelper.getInstance().setConnectJPush(false);
        signIn();
        // MainAty is created and destroyed while the connect flag is false, so the home screen is
        // gone before the push service connects.
        Robolectric.buildActivity(MainAty.class, new Intent(app, MainAty.class)).setup().destroy();

        JPushInterface.init(app);
        closeScreens(); // waits for the app's calls
        // A registration_id is stored on the teacher only by the jpush_signin route, so null means
        // no sign-in request reached the server.
        assertNull(teacher().getString("registration_id"));
    }
}
