package net.torlania.mobility.models;

import java.util.Map;

import net.torlania.mobility.api.models.Routine;

/**
 * Model for a routine to run on load, with its payload.
 */
public class RunOnLoad {
    /**
     * Both references are kept as given; the payload map is not copied.
     */
    private final Routine routine;
    private final Map<String, Object> payload;

    public RunOnLoad(Routine routine, Map<String, Object> payload) {
        this.routine = routine;
        this.payload = payload;
    }

    public Routine getRoutine() {
        return routine;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }
}
