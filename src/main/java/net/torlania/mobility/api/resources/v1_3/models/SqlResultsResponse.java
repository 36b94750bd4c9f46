/*
 * Response shape with getters and no constructor or setters: meta maps string keys to attribute
 * maps, and results is a list of rows, each a list of objects.
 */
package net.torlania.mobility.api.resources.v1_3.models;

import java.util.List;
import java.util.Map;

public class SqlResultsResponse {
    private Map<String, Map<String, Object>> meta;
    private List<List<Object>> results;

    public List<List<Object>> getResults() {
        return results;
    }

    public Map<String, Map<String, Object>> getMeta() {
        return meta;
    }
}
