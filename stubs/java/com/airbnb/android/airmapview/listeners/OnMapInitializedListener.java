// Stand-in for AirMapView's OnMapInitializedListener: told once the map is ready.
package com.airbnb.android.airmapview.listeners;

public interface OnMapInitializedListener {
    void onMapInitialized();
}
