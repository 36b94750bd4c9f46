/*
 * Holds a query fragment together with its parameter list. Both are stored as given, and equality
 * and hashing use both of them.
 */
package net.torlania.mobility.filter;

import java.util.List;

public class FilterCondition {
    private final String queryPart;
    private final List<Object> parameters;

    public FilterCondition(String queryPart, List<Object> parameters) {
        this.queryPart = queryPart;
        this.parameters = parameters;
    }

    public String getQueryPart() {
        return queryPart;
    }

    public List<Object> getParameters() {
        return parameters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterCondition that = (FilterCondition) o;

        // Both fields are compared with null allowed: two nulls are equal, and a null against a
        // non-null value is not.
        if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null) return false;
        if (queryPart != null ? !queryPart.equals(that.queryPart) : that.queryPart != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For example, a null queryPart with an empty parameter list gives 31 * 0 + 1 = 1, because
        // an empty List hashes to 1.
        int result = queryPart != null ? queryPart.hashCode() : 0;
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilterCondition{" +
                "queryPart='" + queryPart + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
