/*
 * Writes SQLite split calls around an operand that the caller emits between the enter and exit
 * halves.
 */
package net.torlania.mobility.filter2.sql;

/**
 * Provide SQL specific implementations... for SQLite...
 */
public class CustomSqliteDialect extends DefaultSqlDialect {
    @Override
    public void enterSplitIndex(StringBuilder builder) {
        builder.append("split(");
    }

    @Override
    public void exitSplitIndex(StringBuilder builder, Character seperator, Integer index) {
        // Example: separator ',' and index 2 give split(<operand>, ',', 2).
        builder.append(", '").append(seperator).append("', ").append(index).append(")");
    }
}
