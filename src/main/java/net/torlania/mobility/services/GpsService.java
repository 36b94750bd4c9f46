package net.torlania.mobility.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import de.halfbit.tinybus.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.exceptions.GpsProviderUnavailableException;

/**
 * Reads the device position from the GPS provider. Every fix is kept as the last cached one and
 * posted on the bus as a GPSLocation, which is how screens and plugins receive it. Listeners are
 * called on the main looper, so the requests may be made from any thread.
 */
@Singleton
public class GpsService {
    private static final String TAG = GpsService.class.getName();
    private static final String PROVIDER = LocationManager.GPS_PROVIDER;
    /**
     * Minimum time between two fixes while acquired, in milliseconds.
     */
    private static final long MIN_UPDATE_TIME = 1000;

    private final Context context;
    private final Bus bus;
    private final LocationManager locationManager;

    private volatile GPSLocation lastCachedGps;
    /**
     * Non-null while acquire is in effect, until release.
     */
    private LocationListener continuousListener;
    /**
     * Non-null while a single fresh position is awaited, so a second request joins the pending one.
     */
    private LocationListener singleListener;

    @Inject
    public GpsService(Context context, Bus bus) {
        this.context = context;
        this.bus = bus;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts listening for fixes until release is called. Calling it again while acquired changes
     * nothing, so one release always stops the updates.
     */
    public synchronized void acquire() throws GpsProviderDisabledException, GpsProviderPermissionException, GpsProviderUnavailableException {
        checkProvider();
        if (continuousListener == null) {
            continuousListener = new GpsListener(false);
            locationManager.requestLocationUpdates(PROVIDER, MIN_UPDATE_TIME, 0, continuousListener, Looper.getMainLooper());
        }
    }

    /**
     * Stops the updates started by acquire. Without a matching acquire it does nothing.
     */
    public synchronized void release() {
        if (continuousListener != null) {
            locationManager.removeUpdates(continuousListener);
            continuousListener = null;
        }
    }

    /**
     * Asks for one new fix. It is posted on the bus when it arrives; the caller does not wait.
     */
    public synchronized void acquireSingleFreshPosition() throws GpsProviderDisabledException, GpsProviderPermissionException, GpsProviderUnavailableException {
        checkProvider();
        if (singleListener == null) {
            singleListener = new GpsListener(true);
            locationManager.requestLocationUpdates(PROVIDER, 0, 0, singleListener, Looper.getMainLooper());
        }
    }

    /**
     * Asks for a new fix like acquireSingleFreshPosition, but only logs a provider that cannot
     * deliver one.
     */
    public void forceUpdate() {
        try {
            acquireSingleFreshPosition();
        } catch (GpsProviderDisabledException | GpsProviderPermissionException | GpsProviderUnavailableException e) {
            Log.w(TAG, "Unable to force a gps update", e);
        }
    }

    /**
     * The last fix received, or null before the first one.
     */
    public GPSLocation getLastCachedGps() {
        return lastCachedGps;
    }

    public boolean hasGpsPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(PROVIDER);
    }

    /**
     * Shows the system permission prompt. The answer reaches the activity's
     * onRequestPermissionsResult with the given request code.
     */
    public void requestPermission(final Activity activity, final int requestCode) {
        activity.runOnUiThread(() -> ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode));
    }

    private void checkProvider() throws GpsProviderDisabledException, GpsProviderPermissionException, GpsProviderUnavailableException {
        if (locationManager == null || !locationManager.getAllProviders().contains(PROVIDER)) {
            throw new GpsProviderUnavailableException();
        }
        if (!hasGpsPermission()) {
            throw new GpsProviderPermissionException();
        }
        if (!isGpsEnabled()) {
            throw new GpsProviderDisabledException();
        }
    }

    private void onFix(Location location) {
        GPSLocation gps = new GPSLocation(location);
        lastCachedGps = gps;
        bus.post(gps);
    }

    private class GpsListener implements LocationListener {
        private final boolean single;

        GpsListener(boolean single) {
            this.single = single;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (single) {
                synchronized (GpsService.this) {
                    locationManager.removeUpdates(this);
                    singleListener = null;
                }
            }
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * One fix: its coordinates, its accuracy in metres and the Location it came from.
     */
    public static class GPSLocation {
        private final double latitude;
        private final double longitude;
        private final double accuracy;
        private final Location location;

        public GPSLocation(Location location) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.location = location;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public Location getLocation() {
            return location;
        }
    }

    /**
     * The GPS provider is switched off in the device settings.
     */
    public static class GpsProviderDisabledException extends Exception {
    }

    /**
     * The app has not been granted the fine location permission.
     */
    public static class GpsProviderPermissionException extends Exception {
    }
}
