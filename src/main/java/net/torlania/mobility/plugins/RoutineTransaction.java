package net.torlania.mobility.plugins;

import java.util.Map;

/**
 * A routine transaction as script hands it to RoutineTransactionPlugin.create: the routine id and
 * the field values, plus the position, which stays null until a fix is set. It is also stored as
 * is in a batch record.
 */
public class RoutineTransaction {
    private Long routineId;
    private Map<String, String> payload;
    private Double latitude;
    private Double longitude;
    private Double accuracy;

    public Long getRoutineId() {
        return routineId;
    }

    /**
     * The map itself, not a copy; callers add values to it in place.
     */
    public Map<String, String> getPayload() {
        return payload;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}
