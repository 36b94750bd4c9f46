// Stand-in for AirMapView: a view that draws no map. It keeps its centre, zoom and markers, and
// reports itself initialised as soon as it is initialised.
package com.airbnb.android.airmapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.airbnb.android.airmapview.listeners.OnCameraMoveListener;
import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class AirMapView extends FrameLayout {
    private OnMapInitializedListener onMapInitializedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private boolean initialized;
    private LatLng center = new LatLng(0, 0);
    private int zoom;
    private boolean myLocationEnabled;
    private final List<AirMapMarker> markers = new ArrayList<>();

    public AirMapView(Context context) {
        super(context);
    }

    public AirMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AirMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMapInitializedListener(OnMapInitializedListener listener) {
        onMapInitializedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    /**
     * Sets the flag and calls the listener at once, ignoring the fragment manager; the real view
     * reports readiness only after its map has loaded.
     */
    public void initialize(FragmentManager fragmentManager) {
        initialized = true;
        if (onMapInitializedListener != null) {
            onMapInitializedListener.onMapInitialized();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenterZoom(LatLng center, int zoom) {
        this.center = center;
        this.zoom = zoom;
    }

    /**
     * Moves at once, unlike the real view, which animates.
     */
    public void animateCenterZoom(LatLng center, int zoom) {
        setCenterZoom(center, zoom);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void addMarker(AirMapMarker marker) {
        markers.add(marker);
    }

    public void clearMarkers() {
        markers.clear();
    }
}
