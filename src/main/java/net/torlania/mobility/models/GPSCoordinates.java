package net.torlania.mobility.models;

/**
 * The position sent with a routine transaction. Any value may be null when the transaction was
 * made without a fix.
 */
public class GPSCoordinates {
    private final Double lat;
    private final Double lng;
    private final Double accuracy;

    public GPSCoordinates(Double lat, Double lng, Double accuracy) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
    }
}
