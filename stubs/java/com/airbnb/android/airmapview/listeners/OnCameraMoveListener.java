// Stand-in for AirMapView's OnCameraMoveListener: told when the user moves the map. The stand-in map
// draws nothing and has no user moving it.
package com.airbnb.android.airmapview.listeners;

public interface OnCameraMoveListener {
    void onCameraMove();
}
