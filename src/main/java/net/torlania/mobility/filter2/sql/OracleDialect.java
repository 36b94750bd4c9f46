/*
 * Writes Oracle split-index calls as a regular-expression match around the operand.
 */
package net.torlania.mobility.filter2.sql;

/**
 * Provide SQL specific implementations... for Oracle...
 */
public class OracleDialect extends DefaultSqlDialect {
    @Override
    public void enterSplitIndex(StringBuilder builder) {
        builder.append("regexp_substr(");
    }

    @Override
    public void exitSplitIndex(StringBuilder builder, Character seperator, Integer index) {
        // Example: ',' and 2 give regexp_substr(<operand>, '[^,]+', 1, 2). An empty field between
        // adjacent separators is not counted.
        builder.append(", '[^" + seperator + "]+', 1, " + index + ")");
    }
}
