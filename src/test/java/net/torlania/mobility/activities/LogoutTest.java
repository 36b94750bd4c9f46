/*
 * Tests two things: that logging out from the drawer returns to the login screen and drops the
 * session cookie, and that the keep-alive ping runs only while the app is in the foreground with a
 * connection. The ping helper runs the service on its own thread and counts the success lines it
 * has logged. ShadowLog keeps every line logged during a test, so each count is cumulative and the
 * expected values rise over the test (0, 1, 1, 2). The second test drives the lifecycle by hand
 * through Instrumentation to move the app to the background and back.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.webkit.CookieManager;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.services.ActiveConnectionPingerService;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Log out from the drawer; the keep-alive ping while the app is in the foreground. */
public class LogoutTest extends AppTestBase {

    /** Runs the ping off the main thread, as the app's pool does every five minutes; returns the pings so far. */
    private static long ping(Runnable pinger) throws InterruptedException {
        // A separate thread matches how the pool runs the ping. Joining it before reading the log
        // ensures this run's line is already there when it is counted.
        Thread thread = new Thread(pinger);
        thread.start();
        thread.join();
        return ShadowLog.getLogsForTag(ActiveConnectionPingerService.class.getName()).stream()
                .filter(log -> log.msg.equals("Successfully pinged")).count();
    }

    @Test
    public void logOutFromTheDrawerReturnsToTheLoginScreenAndClearsTheSession() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity routines = login(launch(), "bob", "bob1");
        String site = "http://127.0.0.1:" + server.port() + "/";
        CookieManager.getInstance().setCookie(site, "SSOSESSION=abc");

        drawer(routines, R.id.menu_item_log_out);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in a one-slot array that the lambda can write to. A second call would return null.
        waitFor(() -> (started[0] = shadowOf(routines).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Comparing flags with equals, rather than masking, also fails if any flag besides
        // CLEAR_TOP is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        // After logout, the session cookie set for the server's address must be gone.
        assertNull(CookieManager.getInstance().getCookie(site));

        // The login screen reached after logout must still work, so the same credentials log in
        // again and lead to the routines screen.
        LoginActivity login = (LoginActivity) start(next);
        assertTrue(login(login, "bob", "bob1") instanceof RoutinesActivity);
    }

    @Test
    public void keepAlivePingIsScheduledAtStartAndPingsOnlyInTheForegroundWithAConnection() throws Exception {
        ActiveConnectionPingerService pinger = get(ActiveConnectionPingerService.class);
        // No connection has been added yet, so the ping logs no success.
        assertEquals("no connection yet", 0, ping(pinger));

        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        BaseActivity routines = (BaseActivity) login(launch(), "bob", "bob1");
        // MainApplication's injection scheduled it every five minutes on the app's pool
        long periodic = ((ScheduledThreadPoolExecutor) routines.executorService).getQueue().stream()
                .filter(task -> ((RunnableScheduledFuture<?>) task).isPeriodic()
                        && ((RunnableScheduledFuture<?>) task).getDelay(TimeUnit.MINUTES) < 5)
                .count();
        // getDelay in MINUTES truncates, so "< 5" counts only a periodic task whose next run is
        // less than five minutes away. Exactly one such task must be queued.
        assertEquals(1, periodic);
        assertEquals(1, ping(pinger));

        // the Home key: every started activity stops, the app is in the background
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Every resumed activity is paused before any is stopped, in the order Android uses.
        // PAUSED is read only after this loop, so it includes the activities just paused.
        for (Activity activity : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))) {
            instrumentation.callActivityOnPause(activity);
        }
        for (Activity activity : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.PAUSED))) {
            instrumentation.callActivityOnStop(activity);
        }
        // The count stays at 1 because a ping made while no activity is started logs no success.
        assertEquals(1, ping(pinger));

        // back to the app
        instrumentation.callActivityOnRestart(routines);
        // Restart, start and resume on the routines screen alone bring the app back to the
        // foreground, and the next ping succeeds again, raising the count to 2.
        instrumentation.callActivityOnStart(routines);
        instrumentation.callActivityOnResume(routines);
        assertEquals(2, ping(pinger));
    }
}
