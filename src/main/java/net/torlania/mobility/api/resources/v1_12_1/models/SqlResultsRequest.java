package net.torlania.mobility.api.resources.v1_12_1.models;

import java.util.Map;

/**
 * param Routine ID
 *       query string
 *       starts with string for filtering the results
 *       parameters key, value parameters for the query
 *       first column exact match: Force the results to match the first column exactly.
 *       query type of the values, STRING by default
 *
 */
public class SqlResultsRequest {

    /**
     * STRING only when the no-argument constructor is used. The six-argument constructor
     * overwrites it, even with null.
     */
    private QUERY_TYPE queryType = QUERY_TYPE.STRING;
    private Long routineId;
    private String query;
    private String startsWith;
    private Map<String, String> parameters;
    private Boolean firstColumnExactMatch;

    public SqlResultsRequest() {}

    public SqlResultsRequest(Long routineId, String query, String startsWith,
                             Map<String, String> parameters, Boolean firstColumnExactMatch, QUERY_TYPE queryType) {
        this.routineId = routineId;
        this.query = query;
        this.startsWith = startsWith;
        this.parameters = parameters;
        this.firstColumnExactMatch = firstColumnExactMatch;
        this.queryType = queryType;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Unlike LookupRequest, a null startsWith is returned as null.
     */
    public String getStartsWith() {
        return startsWith;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * Boxed, so this can be null as well as true or false.
     */
    public Boolean getFirstColumnExactMatch() {
        return firstColumnExactMatch;
    }

    public QUERY_TYPE getQueryType() {
        return queryType;
    }

    public enum QUERY_TYPE {STRING, DATE};
}
