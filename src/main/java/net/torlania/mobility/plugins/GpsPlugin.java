package net.torlania.mobility.plugins;

import android.util.Log;
import android.widget.Toast;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.exceptions.GpsProviderUnavailableException;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.models.SimpleGpsLocation;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.GpsService;

/**
 * The GpsPlugin provides access to the devices GPS sensor via a non-blocking,
 * promise style async API that eventually resolves with a SimpleGpsLocation.
 */
@Singleton
public class GpsPlugin {

    /**
     * Sent with the permission request so the activity can tell this result apart from other
     * requests.
     */
    private static final int REQUEST_CODE_GPS_PERMISSION_RESULT = 2;
    private static final String TAG = GpsPlugin.class.getName();

    private final GpsService gpsService;

    private GpsService.GPSLocation gps;
    /**
     * Callers waiting for the next fix. Access is guarded by synchronizing on the list itself, and
     * all entries are resolved together when a location arrives.
     */
    private final List<Deferred> deferreds = new ArrayList<Deferred>();
    private ActivityHolder activityHolder;
    /**
     * Limits the permission dialog to one request per plugin instance. Later calls that hit the
     * permission error request nothing and are rejected at once.
     */
    private boolean permissionRequested;

    @Inject
    public GpsPlugin(JsExecutor executor, GpsService gpsService, Bus bus, ActivityHolder activityHolder) {
        bus.register(this);
        this.gpsService = gpsService;
        this.activityHolder = activityHolder;
        executor.addInterface("GpsPlugin", this);
        permissionRequested = false;
    }

    @Subscribe
    public void onGpsLocation(GpsService.GPSLocation location) {
        Log.i(TAG, "Retrieved GPS Location");
        // Kept so that later getGps calls resolve at once from this fix instead of waiting for a
        // new one.
        this.gps = location;

        synchronized (deferreds) {
            if (deferreds.size() > 0) {
                Log.i(TAG, "Firing deferreds and releasing GPS service");

                for (Deferred deferred : deferreds) {
                    deferred.resolve(convert(location));
                }

                // Cleared under the lock, so the next getGps that finds no fix sees an empty list
                // and starts a fresh acquisition.
                deferreds.clear();
            }
        }
    }

    private SimpleGpsLocation convert(GpsService.GPSLocation gps) {
        SimpleGpsLocation location = new SimpleGpsLocation();
        location.setLatitude(gps.getLatitude());
        location.setLongitude(gps.getLongitude());
        location.setAccuracy(gps.getAccuracy());
        return location;
    }

    /**
     * Retrieves and stores current GPS or tells the watcher to re-queue for
     * a new location. The caller will be notified when the GPS result is
     * finally available.
     *
     * @param deferred Object to send resolution or rejection events to
     */
    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public void getGps(Deferred deferred, Boolean force) {
        try {
            if (isGpsEnabled()) {
                if (force != null && force) {
                    Log.i(TAG, "Forcing gps update...");
                    gpsService.forceUpdate();
                    this.gps = null;
                }

                if (this.gps != null) {
                    // We've already got a fix, so just fire away!
                    Log.i(TAG, "Auto firing deferreds because we have a gps location...");
                    deferred.resolve(convert(this.gps));
                } else {
                    Log.i(TAG, "Adding deferred and optionally starting gps acquisition...");
                    synchronized (deferreds) {
                        // Only the first waiter starts an acquisition. Later callers join the list
                        // and are resolved by the same fix in onGpsLocation.
                        if (deferreds.isEmpty()) {
                            // Only start a query if we haven't added anything previously
                            gpsService.acquireSingleFreshPosition();
                        }
                        deferreds.add(deferred);
                    }
                }
            } else {
                // This method runs in background mode, so the toast is posted to the UI thread of
                // the current activity.
                activityHolder.getCurrentActivity().runOnUiThread(() -> Toast.makeText(activityHolder.getCurrentActivity(), "Your location services are turned off, GPS features will be unavailable", Toast.LENGTH_LONG).show());
                // Thrown so that the catch below rejects the deferred the same way as a
                // provider-disabled error raised by the service.
                throw new GpsService.GpsProviderDisabledException();
            }

        } catch (GpsService.GpsProviderDisabledException e) {
            deferred.reject("GPS Unavailable");
        } catch (GpsProviderUnavailableException e) {
            deferred.reject("GPS Not Supported");
        } catch (GpsService.GpsProviderPermissionException e) {
            if (!permissionRequested) {
                gpsService.requestPermission(activityHolder.getCurrentActivity(), REQUEST_CODE_GPS_PERMISSION_RESULT);
                // A grant asks again, now with the permission; a denial rejects this call.
                Deferred permission = new Deferred();
                permission.then(granted -> getGps(deferred, true), deferred::reject);
                ((RoutinesActivity) activityHolder.getCurrentActivity()).setGpsPermissionResolver(permission);
            } else {
                deferred.reject("GPS Permission Denied");
            }
            permissionRequested = true;
        }
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public Boolean isGpsEnabled() {
        return gpsService.isGpsEnabled();
    }
}
