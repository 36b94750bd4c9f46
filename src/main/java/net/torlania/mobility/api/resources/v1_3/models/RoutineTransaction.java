/*
 * Request body carrying a routine id and a string-to-string payload, both set once at
 * construction; RoutineTransactionAdapter builds one from a RoutineTransactionRequest, leaving out
 * its GPS coordinates.
 */
package net.torlania.mobility.api.resources.v1_3.models;

import java.util.Map;

public class RoutineTransaction {
    private final Long routineId;
    private final Map<String, String> payload;

    public RoutineTransaction(Long routineId, Map<String, String> payload) {
        this.routineId = routineId;
        this.payload = payload;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public Map<String, String> getPayload() {
        return payload;
    }
}
