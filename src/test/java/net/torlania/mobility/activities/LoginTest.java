/*
 * Tests the login screen against three server paths: a plain one, a RADIUS one that shows a
 * separate one-time-password field, and an inline one where the passcode follows the password
 * after a comma. Helpers fill the form and then wait either for the next activity (through the
 * base's login) or for the toast that ends a refused attempt. The batch helper long-presses Log in
 * and checks the password against the hash stored by an earlier login. Other tests cover
 * empty-field validation, an expired password changed in a dialog, and the messages the server's
 * codes produce for particular accounts.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Network login from the launcher against the stand-in server. */
public class LoginTest extends AppTestBase {

    private static final String PLAIN = "/catsmob/rest/api/1.0/";
    private static final String RADIUS = "/radius/catsmob/rest/api/1.0/";
    private static final String RADIUS_INLINE = "/radius-inline/catsmob/rest/api/1.0/";

    /** Adds the connection, opens the launcher and waits until it shows the login button. */
    private LoginActivity launch(String endpoint) {
        addConnection("Site", endpoint);
        LoginActivity login = launch();
        // The button becomes visible only once the screen is ready for this connection, so forms
        // are filled only after this wait.
        waitFor(() -> login.findViewById(R.id.btn_connect).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Fills the form, taps Log in and waits for the toast the login ends with. */
    private static String refused(LoginActivity login, String username, String password, String otp) {
        // Clears the last toast, so the wait below ends on this attempt's toast rather than an
        // earlier one.
        ShadowToast.reset();
        ((TextView) login.findViewById(R.id.username)).setText(username);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        ((TextView) login.findViewById(R.id.otp_password)).setText(otp);
        login.findViewById(R.id.btn_connect).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rightPasswordLeadsToProfilesOrToRoutinesOfTheOnlyProfile() {
        LoginActivity login = launch(PLAIN);
        // On the plain path the OTP field is gone.
        assertEquals(View.GONE, login.findViewById(R.id.otp_password_container).getVisibility());
        assertTrue(login(login, "alice", "alice1") instanceof ProfilesActivity);

        // A second launch on the same connection; a single-profile user goes straight to routines.
        LoginActivity again = launch();
        assertTrue(login(again, "bob", "bob1") instanceof RoutinesActivity);
    }

    @Test
    public void wrongPasswordShowsTheBadCredentialsMessage() {
        LoginActivity login = launch(PLAIN);
        assertEquals("Invalid username or password", refused(login, "alice", "wrong", ""));
    }

    @Test
    public void emptyUsernameOrPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = launch(PLAIN);
        // Records the latest dialog before clicking, so the final assertion shows that no new
        // dialog, and so no login, was started.
        Dialog before = ShadowDialog.getLatestDialog();
        TextView username = login.findViewById(R.id.username);
        TextView password = login.findViewById(R.id.password);
        login.findViewById(R.id.btn_connect).performClick();
        // Both fields empty give both errors. Once a username is entered, its error clears while
        // the password error stays.
        waitFor(() -> true);
        assertEquals("Username cannot be empty", username.getError());
        assertEquals("Password cannot be empty", password.getError());

        username.setText("alice");
        login.findViewById(R.id.btn_connect).performClick();
        waitFor(() -> true);
        assertNull(username.getError());
        assertEquals("Password cannot be empty", password.getError());
        assertEquals("no login started", before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void radiusSiteShowsTheOtpFieldAndSendsItsValue() {
        LoginActivity login = launch(RADIUS);
        // The OTP field appears only after the screen learns that the site uses RADIUS, hence the
        // wait.
        waitFor(() -> login.findViewById(R.id.otp_password_container).getVisibility() == View.VISIBLE);
        assertTrue(screen(login).contains("One-Time Password"));

        ((TextView) login.findViewById(R.id.otp_password)).setText("222222");
        assertTrue(login(login, "bob", "bob1") instanceof RoutinesActivity);
    }

    @Test
    public void expiredPasswordIsChangedAndTheLoginGoesOn() {
        LoginActivity login = launch(PLAIN);
        ((TextView) login.findViewById(R.id.username)).setText("erin");
        ((TextView) login.findViewById(R.id.password)).setText("erin1");
        login.findViewById(R.id.btn_connect).performClick();
        // For an expired password, the server's answer opens a dialog instead of starting the next
        // screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's fields are found by hint text, and both must hold the same new password.
        byHint(dialog.getWindow().getDecorView(), "Enter New Password").setText("erin2");
        byHint(dialog.getWindow().getDecorView(), "Confirm New Password").setText("erin2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(login) instanceof RoutinesActivity);
    }

    @Test
    public void batchLoginChecksTheStoredPasswordHash() {
        LoginActivity login = launch(PLAIN);
        // This first network login stores the hash that the batch login checks later.
        assertTrue(login(login, "alice", "alice1") instanceof ProfilesActivity);

        LoginActivity offline = launch();
        waitFor(() -> offline.findViewById(R.id.btn_connect).getVisibility() == View.VISIBLE);
        // A wrong password gets the same message as a network refusal. The right one yields null,
        // since no toast was shown, and then opens profiles.
        assertEquals("Invalid username or password", batch(offline, "alice", "wrong"));
        assertNull(batch(offline, "alice", "alice1"));
        assertTrue(next(offline) instanceof ProfilesActivity);
    }

    /** Long-presses Log in and picks Batch; returns the toast of a refusal, or null. */
    private static String batch(LoginActivity login, String username, String password) {
        ShadowToast.reset();
        ((TextView) login.findViewById(R.id.username)).setText(username);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        // The long-press opens a dialog whose positive button must read "Batch".
        login.findViewById(R.id.btn_connect).performLongClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Batch", choose.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for whichever comes first, a refusal toast or a started activity. Because the
        // toast was reset, success is reported as null.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void serverCodesShowTheirMessages() {
        LoginActivity login = launch(RADIUS);
        // Each account gets its own server code, and the screen shows a fixed message for each
        // one.
        assertEquals("Your account is currently set to inactive status", refused(login, "carol", "carol1", ""));
        assertEquals("Your account is locked from too many login attempts, please contact your system administrator",
                refused(login, "dave", "dave1", ""));
        assertEquals("Cannot connect to 2FA Provider.  Contact System Administrator to verify 2FA Settings",
                refused(login, "ivan", "ivan1", ""));
    }

    @Test
    public void blankOtpIsSentAsAutoAndAWrongOneIsRefused() {
        LoginActivity login = launch(RADIUS);
        // An empty OTP on the RADIUS site gets the unapproved-push message, and a wrong passcode
        // gets "Incorrect passcode".
        assertEquals("The push was not approved, enter a passcode", refused(login, "bob", "bob1", ""));
        assertEquals("Incorrect passcode", refused(login, "bob", "bob1", "999999"));
    }

    @Test
    public void withoutTheOtpFieldTheOtpFollowsThePasswordAfterAComma() {
        LoginActivity login = launch(RADIUS_INLINE);
        assertEquals(View.GONE, login.findViewById(R.id.otp_password_container).getVisibility());
        // The password field carries the password, a comma and the passcode 222222.
        assertTrue(login(login, "bob", "bob1,222222") instanceof RoutinesActivity);
    }

    /**
     * Depth-first search by hint. String.valueOf turns a null hint into "null", so the comparison
     * never throws.
     */
    private static EditText byHint(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        // The loop condition checks for ViewGroup on every pass, so a leaf view skips the loop and
        // yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = byHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
