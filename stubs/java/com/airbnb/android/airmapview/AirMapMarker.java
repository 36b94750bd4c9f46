// Stand-in for AirMapView's AirMapMarker: a marker's id, position and title.
package com.airbnb.android.airmapview;

import com.google.android.gms.maps.model.LatLng;

/**
 * Holds only the id, position and title its Builder sets, and has no getters.
 */
public class AirMapMarker {
    private final long id;
    private final LatLng position;
    private final String title;

    private AirMapMarker(Builder builder) {
        id = builder.id;
        position = builder.position;
        title = builder.title;
    }

    public static class Builder {
        private long id;
        private LatLng position;
        private String title;

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public AirMapMarker build() {
            return new AirMapMarker(this);
        }
    }
}
