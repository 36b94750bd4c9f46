/*
 * Shows the device's GPS position as a marker on a map. onResume starts listening through
 * watchGps, and onPause releases the GPS service. Fixes arrive through the event-bus subscription
 * onGpsLocation and are stored in gpsLatLng. The map is set up once, on the first acquire that
 * does not throw. updateUserPositionMarker draws only when both a fix and an initialized map
 * exist, so it is called on resume, on each fix and when the map finishes initializing.
 */
package net.torlania.mobility.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.airbnb.android.airmapview.AirMapMarker;
import com.airbnb.android.airmapview.AirMapView;
import com.airbnb.android.airmapview.listeners.OnCameraMoveListener;
import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.exceptions.GpsProviderUnavailableException;
import net.torlania.mobility.services.GpsService;

public class LocationActivity extends BaseActivity implements OnMapInitializedListener {

    private static final String TAG = LocationActivity.class.getName();

    /**
     * Passed to gpsService.requestPermission and matched in onActivityResult, so the result of
     * that request triggers another watchGps attempt.
     */
    private static final int REQUEST_CODE_GPS_PERMISSION_RESULT = 12345;

    @Inject GpsService gpsService;

    // bound by LocationActivity$$ViewBinder
    TextView locationTextView;
    AirMapView airMapView;

    /**
     * Becomes true once watchGps has done map setup, so listeners and initialize are not repeated
     * on later resumes; while false, the finally block shows the location-services message.
     */
    private boolean mapInitialized = false;
    /**
     * Latest fix; it stays null until the first GPS event, which keeps updateUserPositionMarker
     * from drawing.
     */
    private LatLng gpsLatLng = null;
    /**
     * Set by the camera move listener and reset in onResume; while true, new fixes move the marker
     * without recentering the map.
     */
    private boolean userMovedCamera = false;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == REQUEST_CODE_GPS_PERMISSION_RESULT) { //the 12345 is the constant we sent to gpsService#requestPermission
            watchGps(); //now that we probably have permission, we'll try to start up the gps again
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_location;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userMovedCamera = false;
        watchGps();
        // Redraws the marker from the previous fix, if there is one, without waiting for a new GPS
        // event.
        updateUserPositionMarker();
    }

    @Override
    protected void onPause() {
        gpsService.release(); //stop listening for gps updates
        super.onPause();
    }

    @Subscribe
    public void onGpsLocation(GpsService.GPSLocation location) {

        Log.i(TAG, "GPS Found...");

        gpsLatLng = new LatLng(location.getLocation().getLatitude(), location.getLocation().getLongitude());
        updateUserPositionMarker();
    }

    private void watchGps() {
        try {
            gpsService.acquire(); //start listening. You should ALWAYS wrap this in try/finally

            // Reached only when acquire returned without throwing, so a failed attempt leaves
            // mapInitialized false and a later resume or permission result retries setup.
            if (!mapInitialized) {
                mapInitialized = true;
                locationTextView.setText("");
                airMapView.setOnMapInitializedListener(this);
                airMapView.setOnCameraMoveListener(new OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        userMovedCamera = true;
                    }
                });
                airMapView.initialize(getSupportFragmentManager());
            }
        } catch (GpsService.GpsProviderDisabledException e) { //gps is disabled, we should ask the user to enable it
            new MaterialAlertDialogBuilder(this).setMessage("Please turn on GPS").setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).create().show();

        } catch (GpsService.GpsProviderPermissionException e) { //we don't have permission, we should ask the user for it
            gpsService.requestPermission(this, REQUEST_CODE_GPS_PERMISSION_RESULT);

        } catch (GpsProviderUnavailableException e) {
            Log.e(TAG, "GPS Provider Unavailable", e);
        } finally {
            // Update error message when no map is available.
            if (!mapInitialized) {
                // Runs after every attempt but only changes the text while map setup has never
                // happened; after a successful setup the text stays cleared.
                locationTextView.setText("Location Services are not enabled on this device. Please enable location services in settings to use this feature");
            }
        }
    }

    @Override
    public void onMapInitialized() {
        Log.i(TAG, "Map initialized...");


        updateUserPositionMarker();
    }

    private void updateUserPositionMarker() {
        if (gpsLatLng == null) {
            Log.i(TAG, "No GPS, not adding user marker...");
            return;
        } else if (!airMapView.isInitialized()) {
            Log.i(TAG, "Map not initialized, not adding user marker...");
            return;
        }

        Log.i(TAG, "Adding user marker...");

        AirMapMarker airMapMarker = new AirMapMarker.Builder()
                .id(-1)
                .position(gpsLatLng)
                .title("Current Location")
                .build();

        // Clearing before adding replaces the previous fix's marker, so only one current-location
        // marker is shown.
        airMapView.clearMarkers();
        airMapView.addMarker(airMapMarker);

        if (!userMovedCamera) {
            // Recenters on each fix until the camera move listener has fired since the last
            // resume.
            airMapView.animateCenterZoom(gpsLatLng, 15);
        }
    }
}
