/*
 * Tests the info screen, opened from the login screen and from the drawer. It shows client, server
 * and CATS versions, the registered scanners, the last code posted on the event bus, and a GPS fix
 * simulated through Robolectric's location manager shadow. The help dialog's buttons are checked
 * by the intents they start. The last test stops the server and denies the location permission,
 * then walks the permission request through a denial and a grant.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.halfbit.tinybus.Bus;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.scanner.events.ScannedDataEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The info screen: versions, scanners, the last scan, a GPS fix, and the help dialog. */
public class InfoTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a hidden container
     * hides its children too.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void fix(double latitude, double longitude) {
        // Builds a GPS-provider fix with accuracy 5, which the screen prints as "5.0".
        // simulateLocation hands it to listeners registered on the shadowed manager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /** Opens Info with the login screen's info button, the connection chosen there. */
    private Activity infoFromLogin() {
        LoginActivity login = launch();
        // Waits until the connection added by the test is the selected one, so Info opens with it.
        waitFor(() -> "Stand-in".equals(text(login, R.id.my_connections)));
        login.findViewById(R.id.info_button).performClick();
        Activity info = next(login);
        assertTrue(info instanceof InfoActivity);
        return info;
    }

    @Test
    public void fromTheLoginScreenShowsVersionsScannersLastScanAndGpsFix() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity info = infoFromLogin();
        // The server version container appears only after the server has answered.
        waitFor(() -> shown(info, R.id.info_server_version_container));
        assertEquals("Android-1.16.2.1151012", text(info, R.id.info_client_version));
        assertEquals("3.0.0.stub-server-1", text(info, R.id.info_server_version));
        assertEquals("CATS-7.6.0", text(info, R.id.info_cats_version));
        assertFalse(shown(info, R.id.info_has_no_remote_version_container));
        // Each scanner name is followed by a newline, so a single camera scanner gives
        // "CameraScanner\n".
        assertEquals("CameraScanner\n", text(info, R.id.info_scanners));
        // Until a fix arrives, the refreshing indicator shows and force refresh is disabled; both
        // flip once the fix below is delivered.
        assertTrue(shown(info, R.id.info_gps_refreshing));
        assertFalse(info.findViewById(R.id.info_force_refresh).isEnabled());

        get(Bus.class).post(new ScannedDataEvent("4006381333931", "EAN_13"));
        fix(48.2, 16.37);
        waitFor(() -> shown(info, R.id.info_gps_results));
        assertEquals("Last Scan: EAN_13\n4006381333931", text(info, R.id.info_scan));
        assertEquals("48.2", text(info, R.id.info_latitude));
        assertEquals("16.37", text(info, R.id.info_longitude));
        assertEquals("5.0", text(info, R.id.info_accuracy));
        assertFalse(shown(info, R.id.info_gps_refreshing));
        assertTrue(info.findViewById(R.id.info_force_refresh).isEnabled());
    }

    @Test
    public void fromTheDrawerHelpOffersDocumentationSupportAndLogs() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity routines = login(launch(), "bob", "bob1");
        drawer(routines, R.id.menu_item_app_info);
        Activity info = next(routines);
        assertTrue(info instanceof InfoActivity);
        waitFor(() -> "3.0.0.stub-server-1".equals(text(info, R.id.info_server_version)));

        info.findViewById(R.id.info_help_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog help = ShadowDialog.getLatestDialog();
        ShadowActivity shadow = shadowOf(info);
        button(help, "Documentation").performClick();
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        button(help, "Call Support").performClick();
        // "Call Support" starts a view of a fixed tel: URI. "Email Support" starts a chooser,
        // whose wrapped intent sits under EXTRA_INTENT.
        assertEquals("tel:15550100000", shadow.getNextStartedActivity().getDataString());
        button(help, "Email Support").performClick();
        Intent email = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@vendor.example", email.getData().getSchemeSpecificPart());

        // The logs come from running logcat, which this host (a JVM, not a device) does not have:
        // the failure is only printed and nothing is shared.
        button(help, "Send Logs").performClick();
        // No activity is started, because sending the logs fails in this environment.
        assertNull(shadow.getNextStartedActivity());
    }

    /** The dialog's button with the given label. */
    private static View button(Dialog dialog, String label) {
        // Searches the dialog's whole decor view by label rather than by id; Button extends
        // TextView, so buttons are found too.
        View found = find(dialog.getWindow().getDecorView(), label);
        assertTrue(label, found != null);
        return found;
    }

    /**
     * Depth-first, in child index order: returns the first TextView whose text equals the label,
     * or null when none matches.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutServerOrLocationPermissionTheScreenSaysSoAndAsks() throws Exception {
        // The permission is denied before the screen starts, so its first GPS attempt finds no
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        // the connection's server goes away; the test base stops this new one at the end
        server.stop();
        server = StubServer.start(0);
        Activity info = infoFromLogin();
        // Waits for both the no-remote-version container and a filled client version, so the
        // failed server call and the local fields have both finished.
        waitFor(() -> shown(info, R.id.info_has_no_remote_version_container) && !text(info, R.id.info_client_version).isEmpty());
        assertFalse(shown(info, R.id.info_server_version_container));
        assertTrue(shown(info, R.id.info_gps_no_results));
        // With no fix pending, force refresh is enabled, unlike the waiting state in the first
        // test.
        assertTrue(info.findViewById(R.id.info_force_refresh).isEnabled());

        info.findViewById(R.id.info_force_refresh).performClick();
        waitFor(() -> shadowOf(info).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        // Robolectric does not answer permission requests, so the test calls the result callback
        // itself, using the request code and permissions that were asked for. A denial produces
        // the toast.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("GPS Permissions not granted.  GPS Services will be disabled until permission is granted", ShadowToast.getTextOfLatestToast());

        // The grant is made on the application before the granted result is delivered, so the
        // screen's own permission check passes when it starts listening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shown(info, R.id.info_gps_refreshing));
        fix(1.5, 2.5);
        waitFor(() -> shown(info, R.id.info_gps_results));
        assertEquals("1.5", text(info, R.id.info_latitude));
    }
}
