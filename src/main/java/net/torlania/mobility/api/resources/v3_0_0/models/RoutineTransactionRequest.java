/*
 * Request body for creating a routine transaction: routine id, profile id, a payload map of string
 * fields and GPS coordinates, all set once through the constructor with no setters. The payload
 * map is stored by reference, not copied. The v3 adapter passes routineId, payload and coordinates
 * on to the v1.7 request and leaves profileId out.
 */
package net.torlania.mobility.api.resources.v3_0_0.models;

import java.util.Map;

import net.torlania.mobility.models.GPSCoordinates;

public class RoutineTransactionRequest {

    private final Long routineId;
    private final Long profileId;

    private final Map<String, String> payload;
    private GPSCoordinates gpsCoordinates;

    public RoutineTransactionRequest(Long routineId, Long profileId, Map<String, String> payload, GPSCoordinates gpsCoordinates) {
        this.routineId = routineId;
        this.profileId = profileId;
        this.payload = payload;
        this.gpsCoordinates = gpsCoordinates;
    }


    public Long getRoutineId() {
        return routineId;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public Long getProfileId() {
        return profileId;
    }

    public GPSCoordinates getGpsCoordinates() {
        return gpsCoordinates;
    }
}
