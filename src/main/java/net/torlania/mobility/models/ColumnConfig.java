package net.torlania.mobility.models;

/**
 * Settings for one column of a query result: the label shown for it and how it is searched.
 * Either may be null.
 */
public class ColumnConfig {
    private String label;
    private Search search;

    public void setLabel(String label) {
        this.label = label;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    /**
     * How a column is searched. type holds the search types separated by commas, in any case,
     * e.g. "fulltext" or "startsWith, contains"; toString gives it back for SearchType.parse.
     */
    public static class Search {
        private String type;

        @Override
        public String toString() {
            return type;
        }
    }
}
