/*
 * Tests the location screen's map. Opened from the drawer, the map centres on each simulated GPS
 * fix. With the GPS provider disabled, the screen leaves the map uninitialised, shows a message
 * and offers a dialog that opens the location settings. After a resume with GPS on, the map starts
 * and follows fixes, and pausing removes the screen's GPS location requests.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.android.airmapview.AirMapView;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The device position on the map, from the GPS provider. */
public class LocationTest extends AppTestBase {

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(fix);
        // the screen asks for a fix a second at most
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static AirMapView map(LocationActivity location) {
        return location.findViewById(R.id.location_activity_map_view);
    }

    @Test
    public void showsTheDevicePositionOnTheMapAndFollowsIt() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity routines = login(launch(), "bob", "bob1");
        drawer(routines, R.id.menu_item_location);
        LocationActivity location = (LocationActivity) next(routines);
        // Opened with GPS left enabled, the map must be ready before any fix arrives.
        assertTrue(map(location).isInitialized());

        fix(48.2, 16.37);
        assertEquals(new LatLng(48.2, 16.37), map(location).getCenter());
        fix(48.25, 16.4);
        assertEquals(new LatLng(48.25, 16.4), map(location).getCenter());
    }

    @Test
    public void withGpsOffAsksToTurnItOnAndShowsTheMapOnceItIs() {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Built directly through a controller, without a login, so the test can pause and resume
        // this same instance.
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity location = controller.get();
        assertFalse(map(location).isInitialized());
        assertEquals("Location Services are not enabled on this device. Please enable location services in settings to use this feature",
                ((TextView) location.findViewById(R.id.locationTextView)).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that holds at once, used only so queued work runs before the started intent
        // is read.
        waitFor(() -> true);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(location).getNextStartedActivity().getAction());

        // back from the settings with GPS on
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The pause and resume stand for coming back from the settings screen. Only after them is
        // the map initialised and the message text cleared.
        controller.pause().resume();
        assertTrue(map(location).isInitialized());
        assertEquals("", ((TextView) location.findViewById(R.id.locationTextView)).getText().toString());
        fix(10, 20);
        assertEquals(new LatLng(10, 20), map(location).getCenter());

        // paused, the screen stops listening
        controller.pause();
        // Once paused, no GPS requests remain registered on the shadowed manager.
        assertTrue(shadowOf(locationManager()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
