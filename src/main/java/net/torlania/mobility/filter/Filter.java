/*
 * Turns a parsed filter tree into a FilterCondition. getQueryCondition resolves the left-hand
 * column name to an alias through the FilterExecutionContext, reads an optional transformer, maps
 * the operator token to a FilterOperator, and evaluates the right-hand expression into a list of
 * strings. It then passes these to the context, which builds the condition. Every lookup of
 * aliases, rows and variables goes through the context, so a single Filter can be run against
 * different contexts.
 */
package net.torlania.mobility.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.torlania.mobility.filter.exceptions.InvalidFilterException;
import net.torlania.mobility.filter.execution.contexts.FilterExecutionContext;
import net.torlania.mobility.filter.transformation.FieldTransformation;
import net.torlania.mobility.filter.transformation.MidTransformation;
import net.torlania.mobility.filter.transformation.ReferenceTransformation;

import org.antlr.v4.runtime.tree.TerminalNode;

public class Filter {
    private final MobilityFilterParser.FilterContext ast;

    public Filter(MobilityFilterParser.FilterContext ast) {
        this.ast = ast;
    }

    /**
     * A null context means no transformer was written, and null is returned. The field form passes
     * one number and one character text. The mid form passes two numbers; for example, constants 2
     * and 5 give MidTransformation(2, 5). Integer.valueOf throws NumberFormatException if a
     * number's text is not a valid int.
     */
    private ReferenceTransformation extractReferenceTransformation(MobilityFilterParser.ColumnTransformerContext ctx) {
        if (ctx == null) return null;
        if (ctx.columnTransformerField() != null) {
            MobilityFilterParser.ColumnTransformerFieldContext cctx = ctx.columnTransformerField();

            return new FieldTransformation(Integer.valueOf(cctx.constantNumber().getText()), cctx.constantChar().getText());
        } else if (ctx.columnTransformerMid() != null) {
            MobilityFilterParser.ColumnTransformerMidContext cctx = ctx.columnTransformerMid();

            return new MidTransformation(Integer.valueOf(cctx.constantNumber(0).getText()), Integer.valueOf(cctx.constantNumber(1).getText()));
        } else {
            // Reached only when the transformer node has neither known child.
            throw new IllegalStateException("Unknown transformer!");
        }
    }

    public FilterCondition getQueryCondition(FilterExecutionContext context) throws InvalidFilterException {
        MobilityFilterParser.PrimaryColumnExpressionContext ctx = ast.primaryColumnExpression();

        // Only the column name's text is given to the context. A null alias is turned into an
        // InvalidFilterException rather than an exception from further down.
        String aliasName = context.getColumnAlias(ctx.primaryColumnReference().COLUMNNAME().getText());

        if (aliasName == null)
            throw new InvalidFilterException("INVALID FILTER - ERROR GETTING FILTER COLUMN");

        ReferenceTransformation transformer = extractReferenceTransformation(ctx.columnTransformer());

        // Java evaluates the arguments left to right. An unknown operator therefore throws
        // IllegalArgumentException before the right-hand expression is evaluated.
        return context.getQueryCondition(aliasName, transformer, FilterOperator.valueOf(ast.operator()), evaluate(context, ast.expression()));
    }

    /**
     * Returns the right-hand values as a list of strings. A column or variable expression gives a
     * one-element list, which may hold null. A builtin constant gives one entry per quoted string.
     * Any other shape throws IllegalStateException.
     */
    private List<String> evaluate(FilterExecutionContext context, MobilityFilterParser.ExpressionContext ectx) {
        List<String> evaluation = null;

        if (ectx.columnExpression() != null) {
            // column expression
            MobilityFilterParser.ColumnExpressionContext cctx = ectx.columnExpression();

            ReferenceTransformation transformer = extractReferenceTransformation(cctx.columnTransformer());

            String lookupName = null;
            String columnName;

            List<TerminalNode> columnNames = cctx.columnReference().COLUMNNAME();

            // With exactly two names, the first chooses the lookup row and the second the column.
            // With any other count, only the first name is used, and lookupName stays null, so the
            // context's handling of null decides the row.
            if (columnNames.size() == 2) {
                lookupName = columnNames.get(0).getText();
                columnName = columnNames.get(1).getText();
            } else {
                columnName = columnNames.get(0).getText();
            }

            Map<String, String> row = context.getLookupRow(lookupName);

            // A missing row or an absent column leaves value null, and that null is still passed
            // on to the transformer.
            String value = null;
            if (row != null) {
                value = row.get(columnName);
            }

            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it.
            return Arrays.asList(applyTransformation(value, transformer));
        } else if (ectx.functionBuiltin() != null) {
            if (ectx.functionBuiltin().functionBuiltinConst() == null)
                throw new IllegalStateException("Unknown functionBuiltin:" + ectx.functionBuiltin().getText());

            evaluation = new ArrayList<String>();

            // strip the surrounding quotes of each constant string
            for (MobilityFilterParser.ConstStringContext cstring : ectx.functionBuiltin().functionBuiltinConst().constString()) {
                // Only the first and last characters are removed, so the text 'abc' becomes abc
                // and nothing inside is changed. Text shorter than two characters would throw
                // StringIndexOutOfBoundsException.
                evaluation.add(cstring.getText().substring(1, cstring.getText().length() - 1));
            }
        } else if (ectx.variableGet() != null) {
            // The variable name's text is used as the key into the context's data values, and the
            // single result is wrapped as a one-element list.
            evaluation = Arrays.asList(context.getDataValue(ectx.variableGet().COLUMNNAME().getText()));
        } else {
            throw new IllegalStateException("Unknown expression type:" + ectx.getText());
        }

        return evaluation;

    }

    /**
     * With no transformer the value passes through unchanged, including null.
     */
    private String applyTransformation(String value, ReferenceTransformation transformer) {
        if (transformer == null) return value;

        return transformer.transform(value);
    }


}
