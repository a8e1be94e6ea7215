/*
 * Checks that the teacher details screen is declared in the app manifest and is still open right
 * after a plain launch.
 */
package cn.ralvotra.android.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.ralvotra.android.StubServerTest;

import static org.junit.Assert.assertFalse;

public class TeacherDetailsAtyTest extends StubServerTest {

    @Test
    public void isDeclaredAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException for an undeclared activity, which fails the
        // test before any launch.
        app.getPackageManager().getActivityInfo(new ComponentName(app, TeacherDetailsAty.class), 0);
        assertFalse(open(TeacherDetailsAty.class, new Intent(app, TeacherDetailsAty.class)).isFinishing());
    }
}
