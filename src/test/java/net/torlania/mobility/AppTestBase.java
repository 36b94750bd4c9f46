package net.torlania.mobility;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.halfbit.tinybus.Bus;

import net.torlania.mobility.activities.ConnectionEditActivity;
import net.torlania.mobility.activities.LoginActivity;
import net.torlania.mobility.scanner.events.ScannedDataEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the stand-in server on a free port of 127.0.0.1 for each test and drives the app's own
 * screens under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // FileProvider keeps each authority's roots in a static cache: an earlier test's data directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    protected <T> T get(Class<T> type) {
        return MainApplication.get(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Adds a connection to the stand-in server the way a user does: ConnectionEditActivity, its
     * barcode ({@code host:port:ssl:endpoint:name}) scanned in, then Save, which checks the server.
     */
    protected void addConnection(String name, String endpoint) {
        ConnectionEditActivity edit = Robolectric.buildActivity(ConnectionEditActivity.class).setup().get();
        get(Bus.class).post(new ScannedDataEvent("127.0.0.1:" + server.port() + ":0:" + endpoint + ":" + name, "QR_CODE"));
        waitFor(() -> name.equals(((TextView) edit.findViewById(R.id.connection_edit_name)).getText().toString()));
        edit.findViewById(R.id.save_button).performClick();
        waitFor(edit::isFinishing);
    }

    protected LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the login form, logs in and returns the activity the login started. */
    protected Activity login(LoginActivity login, String username, String password) {
        waitFor(() -> login.findViewById(R.id.btn_connect).getVisibility() == View.VISIBLE);
        ((TextView) login.findViewById(R.id.username)).setText(username);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_connect).performClick();
        return next(login);
    }

    /** Selects the item in the drawer of a screen that has one, as a user's tap does. */
    protected static void drawer(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Waits for the activity to start another one, then creates and resumes that one. */
    protected Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return start(started[0]);
    }

    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the activity's window shows, one per line. */
    protected static String screen(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Runs the main looper, its clock keeping pace with the real one, until the condition holds
     * while background work goes on.
     */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(15000, 20, condition);
    }

    /** Like waitFor, with a time limit of its own and the clock moved on by the step every 20 ms. */
    protected static void waitFor(long timeoutMillis, long stepMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        }
    }
}
