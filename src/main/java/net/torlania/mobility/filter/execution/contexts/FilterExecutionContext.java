package net.torlania.mobility.filter.execution.contexts;

import java.util.List;
import java.util.Map;

import net.torlania.mobility.filter.FilterCondition;
import net.torlania.mobility.filter.FilterOperator;
import net.torlania.mobility.filter.exceptions.InvalidFilterException;
import net.torlania.mobility.filter.transformation.ReferenceTransformation;

/**
 * What a filter is applied against, handed in by the caller: the filtered lookup's columns, the
 * lookup rows and field values the filter's value can refer to, and how a condition is written.
 */
public interface FilterExecutionContext {

    /**
     * The name under which the filtered column appears in the query, or null when the lookup has
     * no such column.
     */
    String getColumnAlias(String columnName);

    /**
     * The current row of the named lookup, by column name; lookupName is null for a plain column
     * name. Null when there is no row.
     */
    Map<String, String> getLookupRow(String lookupName);

    /**
     * The value of a field of the running routine.
     */
    String getDataValue(String name);

    /**
     * Builds the condition for the aliased column. transformation is null when the column is
     * compared as it is; values holds one value, or several for CONST('a', 'b').
     */
    FilterCondition getQueryCondition(String columnAlias, ReferenceTransformation transformation, FilterOperator operator, List<String> values) throws InvalidFilterException;

}
