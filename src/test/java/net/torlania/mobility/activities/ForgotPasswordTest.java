/*
 * Checks the forgot-password flow from the login screen. The link appears only for a server path
 * with the mobility backend, and the send button starts disabled. A known address yields an "Email
 * sent" toast, and an unknown one yields an error toast carrying the server's message. The same
 * screen sends both addresses in turn.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: the e-mail address goes to the server, which mails a reset link. */
public class ForgotPasswordTest extends AppTestBase {

    @Test
    public void sendsTheEmailAddress() {
        // The login screen offers the link only for a server with the "mobility" backend.
        addConnection("Stand-in", "/mobility-backend/catsmob/rest/api/1.0/");
        LoginActivity login = launch();
        View link = login.findViewById(R.id.forgot_password);
        // The link becomes visible only after the login screen has learned about the server, so
        // the test waits rather than checking at once.
        waitFor(() -> link.getVisibility() == View.VISIBLE);
        link.performClick();
        Activity forgot = next(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        View button = forgot.findViewById(R.id.forgot_password_button);
        // The button is disabled while the address field is empty; typing an address below enables
        // it.
        assertFalse(button.isEnabled());

        ((TextView) forgot.findViewById(R.id.forgot_password_email)).setText("bob@example.com");
        button.performClick();
        waitFor(() -> "Email sent".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) forgot.findViewById(R.id.forgot_password_email)).setText("nobody@example.com");
        button.performClick();
        // Waits for the prefix, because "Email sent" stays the latest toast until the second reply
        // arrives.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertEquals("Error: No account uses that e-mail address", ShadowToast.getTextOfLatestToast());
    }
}
