package net.torlania.mobility.models;

/**
 * The GPS fix handed to script: latitude, longitude and accuracy in metres.
 */
public class SimpleGpsLocation {
    private double latitude;
    private double longitude;
    private double accuracy;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}
