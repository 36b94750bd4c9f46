/*
 * Holds the body of a v1_12_1 lookup query, extending the six v1_3 lookup fields with queryType,
 * isDynamic and pickAllowed. It can be built empty and partly filled through setters, or set in
 * full through the constructor. lookupRecords, queryType, isDynamic and pickAllowed have no
 * setters, so only the constructor gives them values; otherwise they stay null or false.
 */
package net.torlania.mobility.api.resources.v1_12_1.models;

import java.util.List;
import java.util.Map;

public class LookupRequest {

    private Long routineId;
    private String query;
    private String startsWith;
    private List<String> filters;
    private Map<String, String> dataValues;
    private Map<String, Map<String, String>> lookupRecords;
    /**
     * Uses the query type enum from the v1_12_1 SqlResultsRequest, but no default is given here,
     * so a request made with the no-argument constructor has a null queryType.
     */
    private SqlResultsRequest.QUERY_TYPE queryType;
    private boolean isDynamic;
    private boolean pickAllowed;

    public LookupRequest() {
    }

    public LookupRequest(Long routineId, String query, String startsWith, List<String> filters, Map<String, String> dataValues,
                         Map<String, Map<String, String>> lookupRecords, SqlResultsRequest.QUERY_TYPE queryType,
                         boolean isDynamic, boolean pickAllowed) {
        this.routineId = routineId;
        this.query = query;
        this.startsWith = startsWith;
        // The list and maps are stored by reference, so later changes to the caller's collections
        // show through this request.
        this.filters = filters;
        this.dataValues = dataValues;
        this.lookupRecords = lookupRecords;
        this.queryType = queryType;
        this.isDynamic = isDynamic;
        this.pickAllowed = pickAllowed;

    }


    public Map<String, String> getDataValues() {
        return dataValues;
    }

    public List<String> getFilters() {
        return filters;
    }

    public Map<String, Map<String, String>> getLookupRecords() {
        return lookupRecords;
    }

    public String getQuery() {
        return query;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public String getStartsWith() {
        // Never returns null: with startsWith unset, or after setStartsWith(null), the getter
        // gives "".
        return startsWith == null ? "" : startsWith;
    }

    public void setStartsWith(String startsWith) {
        this.startsWith = startsWith;
    }

    public SqlResultsRequest.QUERY_TYPE getQueryType() {
        return queryType;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public boolean isPickAllowed() {
        return pickAllowed;
    }

    public void setRoutineId(Long routineId) {
        this.routineId = routineId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

    public void setDataValues(Map<String, String> dataValues) {
        this.dataValues = dataValues;
    }
}
