/*
 * Stores a query string and per-column settings in a ColumnInformation map. from builds one by
 * merging the alias labels and search settings of a QueryInformation into a single ColumnConfig
 * per column key.
 */
package net.torlania.mobility.models;

import java.util.HashMap;
import java.util.Map;

public class QueryInformation2 {
    String query;
    ColumnInformation columns = new ColumnInformation();

    public ColumnConfig getColumn(String key) {
        // Returns null when no column has this key.
        return this.columns.get(key);
    }

    /**
     * Creates and stores an empty ColumnConfig on first use of a key, so later calls for the same
     * key return that same object.
     */
    private ColumnConfig getOrAddColumn(String key) {
        if (this.columns.containsKey(key)) {
            return columns.get(key);
        } else {
            final ColumnConfig config = new ColumnConfig();
            columns.put(key, config);
            return config;
        }
    }

    /**
     * A key present in both maps ends up with one config holding label and search. For example,
     * alias {a: Name} with search {a: X, b: Y} yields column a with label Name and search X, and
     * column b with only search Y.
     */
    public static QueryInformation2 from(QueryInformation info) {
        final QueryInformation2 out = new QueryInformation2();

        out.setQuery(info.getQuery());

        for (Map.Entry<String, String> entry : info.getAlias().entrySet()) {
           out.getOrAddColumn(entry.getKey()).setLabel(entry.getValue());
        }

        for (Map.Entry<String, ColumnConfig.Search> entry : info.getSearch().entrySet()) {
            out.getOrAddColumn(entry.getKey()).setSearch(entry.getValue());
        }

        return out;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Builds a new map on each call, holding only columns whose search is non-null.
     */
    public Map<String, ColumnConfig.Search> getSearch() {
        final Map<String, ColumnConfig.Search> search = new HashMap<>();

        for (Map.Entry<String, ColumnConfig> entry : columns.entrySet()) {
            if (entry.getValue().getSearch() != null) {
                search.put(entry.getKey(), entry.getValue().getSearch());
            }
        }

        return search;
    }

    public void setColumns(ColumnInformation columns) {
        this.columns = columns;
    }

    public ColumnInformation getColumns() {
        return columns;
    }

    /**
     * A new map with the same entries as columns, values typed as Object.
     */
    public Map<String, Object> toMap() {
        final Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, ColumnConfig> entry : columns.entrySet()) {
            out.put(entry.getKey(), entry.getValue());
        }

        return out;
    }
}
