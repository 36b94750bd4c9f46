package net.torlania.mobility.models;

import java.util.Map;

/**
 * The v1.11 query info: column labels under alias and column search settings under search, both
 * keyed by column. QueryInformation2.from turns it into per-column configs.
 */
public class QueryInformation {
    private String query;
    private Map<String, String> alias;
    private Map<String, ColumnConfig.Search> search;

    public String getQuery() {
        return query;
    }

    public Map<String, String> getAlias() {
        return alias;
    }

    public Map<String, ColumnConfig.Search> getSearch() {
        return search;
    }
}
