/*
 * Follows the launch chain until an activity stays open, then lets queued main-thread work run. It
 * walks the decor view for its texts and draws it, and every dialog still showing, onto one
 * bitmap. launch resolves an intent's component to an activity class and runs it through
 * Robolectric's lifecycle. printTexts does the recursive walk over the views.
 */
package cn.ralvotra.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

import stub.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README: mvn -q test -Pstart): the API stand-in, then the app through the
 * manifest's launcher intent; prints the first screen's visible texts and saves a picture of it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from the same URL the app calls, so the app's requests reach this server.
        ApiServer.start(URI.create(app.getString(R.string.api_base_url)).getPort());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(intent);
        // An activity that finishes during setup is replaced by the activity it started, repeating
        // until one stays open.
        while (screen.isFinishing()) {
            screen = launch(shadowOf(screen).getNextStartedActivity());
        }
        // Runs tasks posted to the main looper, so the screen is settled before it is read and
        // drawn.
        ShadowLooper.idleMainLooper();

        System.out.println("== " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // Drawing into the bitmap yields real pixels because of the NATIVE graphics mode on the
        // class.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                printTexts(window);
                canvas.save();
                // Centers the dialog over the screen: for a 1080x1920 screen and a 900x600 dialog
                // window the offset is (90, 660).
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the component's class by name and checks that it is an Activity subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity from create through resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses are printed too; empty texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
