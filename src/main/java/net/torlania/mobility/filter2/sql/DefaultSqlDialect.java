/*
 * Supplies the substr halves shared by the dialects; subclasses add their own split-index halves.
 */
package net.torlania.mobility.filter2.sql;

import net.torlania.mobility.filter2.FilterCompiler;

/**
 * Provide SQL specific implementations...
 */
public abstract class DefaultSqlDialect implements FilterCompiler.SqlDialect {
    @Override
    public void enterSubstr(StringBuilder builder) {
        builder.append("substr(");
    }

    @Override
    public void exitSubstr(StringBuilder builder, Integer start, Integer length) {
        // The caller writes the operand between the two halves. Example: start 2 and length 3 give
        // substr(<operand>, 2, 3).
        builder.append(", ").append(start).append(", ").append(length).append(")");
    }
}
