/*
 * Map screen for picking a location and showing the address under the map centre. The first attach
 * inflates the layout, has services injected, binds views and wires the map listeners; every
 * attach registers on the event bus and every detach unregisters. Entering through a ViewSlider
 * starts GPS, hides the action bar and initializes the map, which then centres on a preset
 * coordinate or the last cached fix. GPS fixes from the bus and camera moves each start a
 * background geocode whose address lines fill mapAddress. The select button hands the map centre
 * to the registered handler, and exiting releases GPS and shows the action bar.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.android.airmapview.AirMapView;
import com.airbnb.android.airmapview.listeners.OnCameraMoveListener;
import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;
import com.google.android.gms.maps.model.LatLng;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.BaseActivity;
import net.torlania.mobility.exceptions.GpsProviderUnavailableException;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.util.Debouncer;
import net.torlania.mobility.util.Handler;

public class GpsView extends RelativeLayout implements ViewSlider.OnViewSlideHandler, OnMapInitializedListener, OnCameraMoveListener {


    private static final String TAG = GpsView.class.getName();

    @Inject
    JsExecutor jsExecutor;

    @Inject
    ActivityHolder activityHolder;

    @Inject
    GpsService gpsService;

    @Inject
    Reactor reactor;

    @Inject
    Bus bus;

    @Inject
    Debouncer debouncer;

    /**
     * Latest fix received from the bus; null until the first event arrives.
     */
    private GpsService.GPSLocation gps = null;

    private AirMapView map;

    @Bind(R.id.map_address)
    TextView mapAddress;
    /**
     * Created on first attach, after injection, because its field initializer needs the injected
     * debouncer.
     */
    private AddressUpdater addressUpdater;
    private Handler<GpsView.Coord> coordsPickedHandler;
    /**
     * Optional centre set by the caller. When present, onMapInitialized prefers it over the cached
     * GPS fix.
     */
    private Coord initialCenter;

    public GpsView(Context context) {
        super(context);
    }

    public GpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GpsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by the bus for each GPSLocation event while the view is registered. The fix is stored
     * even if the map cannot show it yet.
     */
    @Subscribe
    public void onGpsLocation(GpsService.GPSLocation gps) {
        Log.i(TAG, "Retrieved gps location!");
        this.gps = gps;
        tryMapLocation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The map field doubles as a first-attach flag, so inflation, injection and listener setup
        // happen only once even if the view is detached and attached again.
        if (map == null) {
            inflate(getContext(), R.layout.view_gps_map, this);
            MainApplication.inject(getContext(), this);
            ButterKnife.bind(this);
            map = findViewById(R.id.map);
            map.setOnMapInitializedListener(this);
            map.setOnCameraMoveListener(this);
            // This must come after MainApplication.inject, because AddressUpdater's field
            // initializer calls debouncer.debounce.
            addressUpdater = new AddressUpdater();
        }
        // Registering on every attach pairs with unregistering on every detach, so bus events
        // arrive only while the view is in a window.
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void onSelectLocation() {
        // setCooordsPickedHandler must have been called first. The picked coordinate is the map
        // centre, not the GPS fix.
        coordsPickedHandler.handle(new Coord(map.getCenter()));
    }

    @Override
    public void onViewEntered(ViewSlider slider) {
        // GPS failures are only logged, so the map still initializes and can fall back to the
        // preset centre or the cached fix.
        try {
            gpsService.acquire();
        } catch (GpsService.GpsProviderDisabledException | GpsService.GpsProviderPermissionException | GpsProviderUnavailableException e) {
            Log.e(TAG, "Error initializing gps service", e);
        }
        AirMapView map = findViewById(R.id.map);
        BaseActivity activity = (BaseActivity) activityHolder.getCurrentActivity();
        activity.getSupportActionBar().hide();
        // Initialization reports back through onMapInitialized, since this view is the registered
        // listener.
        map.initialize(activity.getSupportFragmentManager());
    }

    @Override
    public void onViewExited(ViewSlider slider) {
        gpsService.release();
        ((BaseActivity) activityHolder.getCurrentActivity()).getSupportActionBar().show();
    }

    @Override
    public void onMapInitialized() {
        // If there is neither a preset centre nor a cached fix, the map keeps its default view.
        if (initialCenter != null) {
            this.map.setCenterZoom(from(initialCenter), 15);
        } else {
            GpsService.GPSLocation lastCachedGps = this.gpsService.getLastCachedGps();
            if (lastCachedGps != null) {
                this.map.setCenterZoom(from(lastCachedGps), 15);
            }
        }
    }

    private LatLng from(Coord coord) {
        return new LatLng(coord.getLatitude(), coord.getLongitude());
    }

    private LatLng from(GpsService.GPSLocation gps) {
        return new LatLng(gps.getLocation().getLatitude(), gps.getLocation().getLongitude());
    }

    private void tryMapLocation() {
        // Nothing happens until both a fix and an initialized map exist. A fix that arrives
        // earlier stays in gps and is used only when the next event calls this method.
        if (gps != null && map.isInitialized()) {
            map.animateCenterZoom(from(gps), 15);
            map.setMyLocationEnabled(true);
            // The address of the fix is looked up at once, bypassing the debouncer used for camera
            // moves.
            reactor.start(new ActionUpdateAddress(gps.getLocation()));
        }
    }

    public void setCooordsPickedHandler(Handler<Coord> coordsPickedHandler) {
        this.coordsPickedHandler = coordsPickedHandler;
    }

    @Override
    public void onCameraMove() {
        // The placeholder shows at once, and the debounced lookup later replaces it with the
        // address of the latest centre.
        mapAddress.setText("Loading...");
        LatLng center = map.getCenter();
        // The centre is wrapped in a Location because the address lookup takes one; only latitude,
        // longitude and time are set.
        Location loc = new Location("Test");
        loc.setLatitude(center.latitude);
        loc.setLongitude(center.longitude);
        loc.setTime(new Date().getTime());
        addressUpdater.update(loc);
    }

    private class ActionUpdateAddress extends Reactor.RunnableAction<Void> {
        private Location location;
        /**
         * Built up in runInBackground and read by onSuccess. It starts empty, so a lookup with no
         * result leaves it empty.
         */
        String addressString = "";

        public ActionUpdateAddress(Location location) {
            this.location = location;
        }

        @Override
        protected void onSuccess() {
            mapAddress.setText(addressString);
        }

        @Override
        protected void runInBackground() throws Throwable {
            Geocoder gcd = new Geocoder(GpsView.this.getContext(), Locale.getDefault());
            // Geocoder.getFromLocation is synchronous and asks for at most one address here, so it
            // belongs in runInBackground.
            List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            final Address address = addresses.get(0);
            // getMaxAddressLineIndex is inclusive, hence the <= test. For lines "A" and "B" (max
            // index 1) the text becomes "A\nB\n", and an index of -1 adds nothing.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressString += address.getAddressLine(i);
                addressString += "\n";
            }
        }
    }

    // Looks up the address of the latest camera position, at most once per two seconds.
    private class AddressUpdater {
        /**
         * Holds the newest location. The lambda reads this field when the debounced action fires,
         * not when update was called.
         */
        private Location location;
        private final Runnable action = debouncer.debounce(() -> {
            reactor.start(new ActionUpdateAddress(location));
        }, TimeUnit.SECONDS, 2);

        public AddressUpdater() {
        }

        public void update(Location location) {
            this.location = location;
            // This runs the debounced wrapper, not the lookup itself; the Debouncer decides when
            // ActionUpdateAddress actually starts.
            action.run();
        }
    }

    /**
     * Latitude and longitude pair, built from a GPS fix or a map LatLng, that callers use for the
     * preset centre and the picked location.
     */
    public static class Coord {
        private double latitude;
        private double longitude;

        public Coord(GpsService.GPSLocation gpsLocation) {
            this.latitude = Double.valueOf(gpsLocation.getLatitude());
            this.longitude = Double.valueOf(gpsLocation.getLongitude());
        }

        public Coord(LatLng latLng) {
            this.latitude = latLng.latitude;
            this.longitude = latLng.longitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public double getLatitude() {
            return this.latitude;
        }
    }

    public Coord getInitialCenter() {
        return initialCenter;
    }

    /**
     * The value is read only in onMapInitialized, so it must be set before the map initializes to
     * take effect.
     */
    public void setInitialCenter(Coord initialCenter) {
        this.initialCenter = initialCenter;
    }
}
