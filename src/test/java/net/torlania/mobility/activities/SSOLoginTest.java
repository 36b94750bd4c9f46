/*
 * Runs a full single sign-on login through Robolectric against the test server. A scanned
 * connection is saved with its confirmation dialog accepted. The login screen then sends the user
 * to SSOLoginActivity instead of asking for credentials. Once the gateway cookie is set and the
 * page reports it has finished loading, that screen ends with RESULT_OK. The test hands that
 * result back to the login screen, which then opens the routines screen.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.halfbit.tinybus.Bus;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.scanner.events.ScannedDataEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Log in through the SSO gateway: redirect, gateway sign-in, login again. */
public class SSOLoginTest extends AppTestBase {

    @Test
    public void redirectedLoginGoesThroughOnceTheGatewayCookieIsSet() {
        // The gateway redirects the server check too, so the user enables SSO on the connection.
        ConnectionEditActivity edit = Robolectric.buildActivity(ConnectionEditActivity.class).setup().get();
        get(Bus.class).post(new ScannedDataEvent("127.0.0.1:" + server.port() + ":0:/sso/catsmob/rest/api/1.0/:Gateway", "QR_CODE"));
        // The scanned text ends in Gateway, so seeing that name in the field shows the edit screen
        // has applied the scan.
        waitFor(() -> "Gateway".equals(((TextView) edit.findViewById(R.id.connection_edit_name)).getText().toString()));
        edit.findViewById(R.id.save_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(edit::isFinishing);

        LoginActivity login = launch();
        waitFor(() -> login.findViewById(R.id.btn_connect).getVisibility() == View.VISIBLE);
        // The credential fields stay hidden for this connection, so the connect button alone
        // starts the login.
        assertEquals(View.GONE, login.findViewById(R.id.login_credentials_container).getVisibility());
        login.findViewById(R.id.btn_connect).performClick();
        Intent redirected = nextIntent(login);
        assertEquals(SSOLoginActivity.class.getName(), redirected.getComponent().getClassName());
        String url = redirected.getStringExtra(SSOLoginActivity.INTENT_SSO_REDIRECTED_URL);
        // The URL doubles as the failure message; it must point under the gateway path on the
        // server's own port.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/sso/catsmob/rest/api/1.0/"));

        // The gateway page signs the user in, sets its cookie and finishes loading.
        SSOLoginActivity sso = (SSOLoginActivity) start(redirected);
        WebView webView = sso.findViewById(R.id.sso_login_webview);
        // The cookie is set on the server root so that it also covers the gateway path.
        CookieManager.getInstance().setCookie("http://127.0.0.1:" + server.port() + "/", server.signInToGateway("sam", "sam1"));
        // Calls the page client's onPageFinished directly, as if the gateway page had loaded; the
        // SSO screen is expected to finish from this callback.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        waitFor(sso::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sso).getResultCode());

        // Results are not passed between screens here, so the test gives login the same intent it
        // started, together with RESULT_OK.
        shadowOf(login).receiveResult(redirected, Activity.RESULT_OK, null);
        assertTrue(next(login) instanceof RoutinesActivity);
    }

    private static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started one; the one-slot array carries it out of the lambda.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
