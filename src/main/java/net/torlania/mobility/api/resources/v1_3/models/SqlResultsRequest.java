/*
 * Holds the four inputs of a SQL results call: a routine id, a query string, a starts-with string
 * and a map of string parameters; all are assigned once in the constructor and exposed only
 * through getters.
 */
package net.torlania.mobility.api.resources.v1_3.models;

import java.util.Map;

public class SqlResultsRequest {
    private final Long routineId;
    private final String query;
    private final String startsWith;
    private final Map<String, String> parameters;

    public SqlResultsRequest(Long routineId, String query, String startsWith, Map<String, String> parameters) {
        this.routineId = routineId;
        this.query = query;
        this.startsWith = startsWith;
        // The map is stored as passed in, so later changes made by the caller show through
        // getParameters.
        this.parameters = parameters;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public String getQuery() {
        return query;
    }

    public String getStartsWith() {
        return startsWith;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
