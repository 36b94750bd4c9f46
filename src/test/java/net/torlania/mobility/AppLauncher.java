/*
 * Launches the app for a manual look at its first screen. It starts StubServer on the port from
 * the port system property, then resolves the launcher activity from the package manager's launch
 * intent. It builds and resumes that activity under Robolectric and walks its window's view tree,
 * printing each visible text, before stopping the server.
 */
package net.torlania.mobility;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the program the way its host does: the stand-in server on 127.0.0.1, then MainApplication and
 * the launcher activity named by the manifest under Robolectric; prints the texts the screen shows.
 * Run: mvn -B test -Dtest=AppLauncher [-Dport=8080]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Integer.getInteger falls back to 8080 when the property is unset or not an integer.
        StubServer server = StubServer.start(Integer.getInteger("port", 8080));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // A view that is not shown is skipped with its whole subtree, since isShown is false
        // whenever the view or any ancestor is not VISIBLE.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint in brackets. A view with neither text nor hint
            // yields "[null]", which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
