/*
 * Request body for 1.12 SQL results: routine id, query, a startsWith filter, named string
 * parameters and a firstColumnExactMatch flag. Values are set only through the five-argument
 * constructor. The no-argument constructor leaves every field null.
 */
package net.torlania.mobility.api.resources.v1_12.models;

import java.util.Map;

public class SqlResultsRequest {
    private Long routineId;
    private String query;
    private String startsWith;
    /**
     * The map is stored and returned by reference, not copied.
     */
    private Map<String,String> parameters;
    /**
     * Boxed Boolean, so it can be null as well as true or false. The 1.12 adapter to 1.3 drops it.
     */
    private Boolean firstColumnExactMatch;

    public SqlResultsRequest() {}

    public SqlResultsRequest(Long routineId, String query, String startsWith, Map<String, String> parameters, Boolean firstColumnExactMatch) {
        this.routineId = routineId;
        this.query = query;
        this.startsWith = startsWith;
        this.parameters = parameters;
        this.firstColumnExactMatch = firstColumnExactMatch;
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

    public Boolean getFirstColumnExactMatch() {
        return firstColumnExactMatch;
    }
}
