/*
 * Holds one batch entry: a routine prompt, its RoutineTransaction, a timestamp and lists of typed
 * file paths keyed by name, all fixed at construction.
 */
package net.torlania.mobility.models;

import java.util.List;
import java.util.Map;

import net.torlania.mobility.plugins.RoutineTransaction;

import org.joda.time.DateTime;

public class BatchRecord {
    private final String                            routinePrompt;
    private final RoutineTransaction                request;
    private final DateTime                          timestamp;
    /**
     * The caller's map is stored as given, not copied, so later changes to it show through
     * getFilePayload.
     */
    private final Map<String, List<TypedFilePath>>  filePayload;

    public BatchRecord(String routinePrompt, RoutineTransaction request, DateTime timestamp, Map<String, List<TypedFilePath>> filePayLoad) {
        this.routinePrompt = routinePrompt;
        this.request = request;
        this.timestamp = timestamp;
        this.filePayload = filePayLoad;
    }

    public RoutineTransaction getRequest() {
        return request;
    }

    public String getRoutinePrompt() {
        return routinePrompt;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public Map<String, List<TypedFilePath>> getFilePayload() {
        return filePayload;
    }
}
