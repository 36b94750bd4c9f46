/*
 * Request body for the v1_7 routine transaction call: the routine id and string payload are final,
 * while the GPS coordinates field is not final but is assigned only in the constructor.
 */
package net.torlania.mobility.api.resources.v1_7.models;

import java.util.Map;

import net.torlania.mobility.models.GPSCoordinates;

public class RoutineTransactionRequest {
    private final Long routineId;
    private final Map<String, String> payload;
    private GPSCoordinates gpsCoordinates;

    public RoutineTransactionRequest(Long routineId, Map<String, String> payload, GPSCoordinates gpsCoordinates) {
        this.routineId = routineId;
        this.payload = payload;
        this.gpsCoordinates = gpsCoordinates;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public GPSCoordinates getGpsCoordinates() {
        return gpsCoordinates;
    }
}
