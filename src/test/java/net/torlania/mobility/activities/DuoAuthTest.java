/*
 * Drives the Duo second factor that follows a password login. Each test logs in as a different
 * user, and the server answers with a push approval, a passcode prompt, a denial or an enrolment
 * offer; the test then checks which screen starts next, or which dialog and toast appear. Before
 * each test, the process-wide default HTTPS socket factory is replaced by one built from the
 * server's SSL context. After each test, the saved factory is put back so later tests see the
 * original one.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Duo two-factor after the login, against the stand-in Duo host (HTTPS on server.duoPort()). */
public class DuoAuthTest extends AppTestBase {

    /**
     * Holds the factory that was the default before trustTheStandIn ran, so trustAsBefore can
     * restore it. Without the restore, the replaced factory would stay in effect for every later
     * test in the same JVM.
     */
    private SSLSocketFactory defaultFactory;

    @Before
    public void trustTheStandIn() {
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext().getSocketFactory());
    }

    @After
    public void trustAsBefore() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
    }

    /** Logs in on the Duo site; the login opens DuoAuthActivity. */
    private DuoAuthActivity duo(String username, String password) {
        // The /duo prefix routes this login through Duo; the assertion below fails if the login
        // lands on any other screen.
        addConnection("Duo", "/duo/catsmob/rest/api/1.0/");
        LoginActivity login = launch();
        Activity next = login(login, username, password);
        assertTrue(next instanceof DuoAuthActivity);
        return (DuoAuthActivity) next;
    }

    private Activity started(Activity from) {
        // Peeks rather than takes the started intent, so next(from) can still consume it. The
        // longer limits (15000 and 500) leave time for an approval that arrives only after
        // polling.
        waitFor(15000, 500, () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    private static AlertDialog dialog() {
        // The dialog comes from an asynchronous server reply, so the wait also requires it to be
        // showing; reading buttons from a dialog that is not yet shown would fail.
        waitFor(15000, 500, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pushIsApprovedAfterPolling() {
        DuoAuthActivity duo = duo("alice", "alice1");
        // Approval for a user with several profiles leads to the profile chooser, and the Duo
        // screen finishes so it does not stay on the back stack.
        assertTrue(started(duo) instanceof ProfilesActivity);
        assertTrue(duo.isFinishing());
    }

    @Test
    public void passcodeLogsIn() {
        DuoAuthActivity duo = duo("bob", "bob1");
        // Each box takes one digit; all six set to "2" give the passcode 222222, the same value
        // the RADIUS login tests send.
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int box : boxes) {
            ((TextView) duo.findViewById(box)).setText("2");
        }
        duo.findViewById(R.id.otp_code_submit).performClick();
        assertTrue(started(duo) instanceof RoutinesActivity);
    }

    @Test
    public void aUserWithSeveralProfilesChoosesOneAfterAUserWithOne() {
        // Runs a single-profile passcode login first; the second login must still reach the
        // profile chooser, so nothing from the first user's login carries over.
        passcodeLogsIn();
        Activity duo = login(launch(), "alice", "alice1");
        assertTrue(started(duo) instanceof ProfilesActivity);
    }

    @Test
    public void denialIsShownAndClosesTheScreen() {
        DuoAuthActivity duo = duo("frank", "frank1");
        AlertDialog denied = dialog();
        assertEquals("Login Denied.  Contact Duo Administrator.",
                ((TextView) denied.findViewById(android.R.id.message)).getText().toString());
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping OK on the denial must finish the screen.
        waitFor(duo::isFinishing);
    }

    @Test
    public void enrolmentIsOfferedAndCompletes() {
        DuoAuthActivity duo = duo("grace", "grace1");
        AlertDialog offer = dialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the offer leads to further server calls before the screen finishes, hence the
        // longer wait. Afterwards the success toast is shown and the enrolment view stays visible.
        waitFor(15000, 500, duo::isFinishing);
        assertEquals("Duo 2FA Enrollment success!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, duo.findViewById(R.id.view_duo_auth_enroll).getVisibility());
    }
}
