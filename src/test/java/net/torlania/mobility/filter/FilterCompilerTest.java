/*
 * Compiles filter text with FilterCompiler and renders it through CONTEXT, which turns each
 * condition into a readable string and value list. The result is compared with an expected
 * FilterCondition. The tests cover operators and the three value sources: braces for data values,
 * column lookups and CONST literals. They also cover column and value transformations and the two
 * error cases.
 */
package net.torlania.mobility.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torlania.compiler.exceptions.ParseException;
import net.torlania.mobility.filter.exceptions.InvalidFilterException;
import net.torlania.mobility.filter.execution.contexts.FilterExecutionContext;
import net.torlania.mobility.filter.transformation.ReferenceTransformation;

import org.junit.Test;

/**
 * A filter becomes a FilterCondition written by the caller's context, from the aliased column,
 * its transformation, the operator and the evaluated values.
 */
public class FilterCompilerTest {

    /**
     * Writes "alias operator ?" for each value; a transformation shows what it makes of the
     * column's value ABCDEF.
     */
    private static final FilterExecutionContext CONTEXT = new FilterExecutionContext() {
        @Override
        public String getColumnAlias(String columnName) {
            // A null alias for UNKNOWN is what makes the compiler throw InvalidFilterException
            // below.
            return columnName.equals("UNKNOWN") ? null : "d." + columnName;
        }

        @Override
        public Map<String, String> getLookupRow(String lookupName) {
            Map<String, String> row = new HashMap<>();
            // A bare column on the right, as in ZONE *= ZONE, asks with a null lookup name and
            // gets Z1. WAREHOUSE.ZONE gets WAREHOUSE|N|S.
            row.put("ZONE", lookupName == null ? "Z1" : lookupName + "|N|S");
            return row;
        }

        @Override
        public String getDataValue(String name) {
            // A braced name such as {item} becomes value of item.
            return "value of " + name;
        }

        @Override
        public FilterCondition getQueryCondition(String columnAlias, ReferenceTransformation transformation, FilterOperator operator, List<String> values) {
            // The transformation is applied to ABCDEF. MID(2, 3) gives BCD, three characters from
            // the second. MID(5, 9) gives EF, cut off at the end of the text.
            String column = transformation == null ? columnAlias : columnAlias + "[" + transformation.transform("ABCDEF") + "]";
            return new FilterCondition(column + " " + operator + " ?", new ArrayList<Object>(values));
        }
    };

    private static FilterCondition condition(String filter) throws Exception {
        return new FilterCompiler().compile(filter).getQueryCondition(CONTEXT);
    }

    @Test
    public void compilesFilterToCondition() throws Exception {
        assertEquals(new FilterCondition("d.ITEM OP_EQUALS ?", Arrays.<Object>asList("value of item")), condition("ITEM = {item}"));
    }

    @Test
    public void mapsOperatorsAndEvaluatesValues() throws Exception {
        assertEquals(new FilterCondition("d.ZONE OP_EQUALS_ALLOW_LEFT_NULL ?", Arrays.<Object>asList("Z1")), condition("ZONE *= ZONE"));
        assertEquals(new FilterCondition("d.ZONE OP_EQUALS_ALLOW_RIGHT_NULL ?", Arrays.<Object>asList("WAREHOUSE|N|S")), condition("ZONE =* WAREHOUSE.ZONE"));
        // CONST takes single- and double-quoted literals alike and keeps each of them as a
        // separate value.
        assertEquals(new FilterCondition("d.CODE OP_BEGINS_WITH ?", Arrays.<Object>asList("A", "B")), condition("CODE =% CONST('A', \"B\")"));
        assertEquals(new FilterCondition("d.CODE OP_ENDS_WITH ?", Arrays.<Object>asList("Z")), condition("CODE %= CONST('Z')"));
    }

    @Test
    public void transformsColumnsAndValues() throws Exception {
        // FIELD(2, |) of WAREHOUSE|N|S takes the second |-separated part, N.
        assertEquals(new FilterCondition("d.CODE[BCD] OP_EQUALS ?", Arrays.<Object>asList("N")), condition("CODE.MID(2, 3) = WAREHOUSE.ZONE.FIELD(2, |)"));
        // There are only three parts, so FIELD(4, |) yields null rather than failing.
        assertEquals(new FilterCondition("d.CODE[EF] OP_EQUALS ?", Arrays.<Object>asList((Object) null)), condition("CODE.MID(5, 9) = WAREHOUSE.ZONE.FIELD(4, |)"));
    }

    @Test
    public void rejectsUnknownColumnsAndBadSyntax() {
        assertThrows(InvalidFilterException.class, () -> condition("UNKNOWN = {item}"));
        // An operator with nothing after it fails while parsing, before any context is consulted.
        assertThrows(ParseException.class, () -> condition("ITEM = "));
    }
}
