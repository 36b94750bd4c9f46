/*
 * Checks that filter expressions compile into SQL conditions, both as exact text and by the rows
 * those conditions select. Each compile is evaluated against a fresh context of routine field
 * values, lookup records and column aliases. One test runs the conditions in an in-memory SQLite
 * table to see which rows they select. Another compares the split and substring forms the SQLite
 * and Oracle dialects produce from one filter.
 */
package net.torlania.mobility.filter2;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torlania.mobility.filter2.sql.CustomSqliteDialect;
import net.torlania.mobility.filter2.sql.OracleDialect;

import org.junit.Test;

/**
 * A lookup filter becomes the SQL condition LookupService adds to its query on a downloaded
 * lookup: values come from the routine's fields and lookup records, columns through the lookup's
 * aliases.
 */
public class FilterCompilerTest {

    /**
     * Shared by every test; only the Oracle assertion builds its own compiler, so the same filter
     * yields each dialect's SQL.
     */
    private static final FilterCompiler COMPILER = new FilterCompiler(new CustomSqliteDialect());

    /**
     * The field values and lookup record become quoted SQL literals. The aliases turn a filter's
     * column name back into the data column, so ITEM becomes "Item Number".
     */
    private static FilterCompiler.DefaultContext context() {
        Map<String, String> dataValues = new HashMap<>();
        dataValues.put("item", "A1");
        dataValues.put("digit", "1");
        Map<String, Map<String, String>> lookupRecords = new HashMap<>();
        lookupRecords.put("WAREHOUSE", Collections.singletonMap("ZONE", "N"));
        // data column -> the column name filters use
        Map<String, String> aliases = new HashMap<>();
        aliases.put("Item Number", "ITEM");
        aliases.put("ZONE", "ZONE");
        aliases.put("ALTZONE", "ALTZONE");
        return new FilterCompiler.DefaultContext(lookupRecords, dataValues, aliases);
    }

    @Test
    public void compilesFilterToSqlCondition() throws Exception {
        // ITEM resolves through the aliases to the quoted identifier "Item Number", item resolves
        // to its field value as the literal 'A1', and the comparison is wrapped in parentheses.
        assertEquals("(\"Item Number\" = 'A1')", COMPILER.compile("ITEM = item").evaulate(context()));
    }

    @Test
    public void operatorsSelectTheMatchingRows() throws Exception {
        try (Connection connection = new org.sqlite.JDBC().connect("jdbc:sqlite::memory:", new java.util.Properties())) {
            Statement statement = connection.createStatement();
            statement.execute("CREATE TABLE data(\"Item Number\" TEXT, ZONE TEXT, ALTZONE TEXT)");
            // Rows are chosen so each operator splits them: two zone columns hold NULLs on
            // opposite sides, and item codes differ by first letter and last digit.
            statement.execute("INSERT INTO data VALUES ('A1', 'N', NULL), ('A2', NULL, 'S'), ('B1', 'S', 'S'), ('C1', 'S', NULL)");

            assertEquals(Arrays.asList("A1"), select(statement, "ITEM = item"));
            // Matches item codes starting with A or C, so A1, A2 and C1 but not B1.
            assertEquals(Arrays.asList("A1", "A2", "C1"), select(statement, "ITEM =% 'A' OR 'C'"));
            // The field digit is 1, so this keeps codes ending in 1.
            assertEquals(Arrays.asList("A1", "B1", "C1"), select(statement, "ITEM %= digit"));
            // WAREHOUSE.ZONE is N; A1 matches on N and A2 matches because its ZONE is NULL, while
            // the S rows are dropped.
            assertEquals(Arrays.asList("A1", "A2"), select(statement, "ZONE *= WAREHOUSE.ZONE"));
            // A row matches when the zones are equal (B1) or ALTZONE is NULL (A1, C1); A2 is
            // dropped because the NULL is on the left side.
            assertEquals(Arrays.asList("A1", "B1", "C1"), select(statement, "ZONE =* ALTZONE"));
            assertEquals(Arrays.asList("A2", "C1"), select(statement, "ITEM = CONST('A2', 'C1')"));
            // Takes one character from position 2, so only A2 yields '2'.
            assertEquals(Arrays.asList("A2"), select(statement, "ITEM.SUBSTR(2, 1) = '2'"));
        }
    }

    /**
     * Puts the compiled condition into the WHERE clause; ORDER BY 1 fixes the row order so lists
     * can be compared.
     */
    private static List<String> select(Statement statement, String filter) throws Exception {
        List<String> items = new ArrayList<>();
        try (ResultSet rows = statement.executeQuery("SELECT \"Item Number\" FROM data WHERE "
                + COMPILER.compile(filter).evaulate(context()) + " ORDER BY 1")) {
            while (rows.next()) {
                items.add(rows.getString(1));
            }
        }
        return items;
    }

    @Test
    public void splitAndSubstrFollowTheDialect() throws Exception {
        // BIN has no alias and is still quoted as a column. The unquoted separator | becomes the
        // literal '|', and 2 selects the second part.
        String filter = "BIN.SPLIT(|, 2) = item.SUBSTR(1, 1)";

        assertEquals("(split(\"BIN\", '|', 2) = substr('A1', 1, 1))", COMPILER.compile(filter).evaulate(context()));
        // Oracle has no split, so the second part is taken with regexp_substr on runs of
        // characters other than the separator.
        assertEquals("(regexp_substr(\"BIN\", '[^|]+', 1, 2) = substr('A1', 1, 1))",
                new FilterCompiler(new OracleDialect()).compile(filter).evaulate(context()));
        // modifiers apply in the order written, each to the one before
        assertEquals("(\"BIN\" = substr(split('A1', '-', 1), 1, 1))",
                COMPILER.compile("BIN = item.SPLIT(-, 1).SUBSTR(1, 1)").evaulate(context()));
    }
}
