package net.torlania.mobility.logic.rewriters;

import java.util.HashSet;
import java.util.Set;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.ast.Rewriter;
import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * <p>
 * Adds IsNaN fuckarounds for comparisons and arithmetic:
 *
 * <p>
 * Example:
 * </p>
 *
 * <p>
 * {@code
 *   IF {supply} > 1 {
 *   }
 * }
 * </p>
 *
 * <p>
 * Is rewritten to:
 * </p>
 *
 * <p>
 * {@code
 *    IF (isNaN(Number({supply})) ? {supply} : Number({supply})) > 1 {
 *     }
 *  }
 * </p>
 */
public class StringSafeNumericComparisonRewriter extends MobilityLogicBaseListener implements Rewriter<MobilityLogicParser.ProgramContext> {
    /**
     * Operators whose two operands get wrapped, matched on the operator node's full text; any
     * other operator text is left untouched.
     */
    Set<String> validOperators = new HashSet<String>() {
        {
            add("<");
            add(">");
            add("<=");
            add(">=");
            add("-");
            add("+");
            add("/");
            add("*");
        }
    };

    /**
     * Iterate over every expression, find those
     * that contain a numeric operator.
     */
    @Override
    public MobilityLogicParser.ProgramContext rewrite(MobilityLogicParser.ProgramContext program) {
        final ParseTreeWalker walker = new ParseTreeWalker();
        walker.walk(this, program);

        return program;
    }

    @Override
    public void enterExpression(MobilityLogicParser.ExpressionContext context) {
        // Only binary expressions with a listed operator qualify; operands 0 and 1 are wrapped
        // independently.
        if (isValid(context)) {
            final MobilityLogicParser.ExpressionContext leftExpression = context.expression(0);
            final MobilityLogicParser.ExpressionContext rightExpression = context.expression(1);

            rewriteExpressionWithStringSafeNumericExpression(leftExpression);
            rewriteExpressionWithStringSafeNumericExpression(rightExpression);
            System.out.println();
        }
    }

    /**
     * Example: operand {supply} becomes (isNaN(Number({supply})) ? {supply} : Number({supply})),
     * so non-numeric text stays as is while numeric text compares as a number. The operand appears
     * three times in the output.
     */
    private void rewriteExpressionWithStringSafeNumericExpression(MobilityLogicParser.ExpressionContext expression) {
        // If this already has a number, we don't care
        if (expression.constant() != null) {
            // Only numeric literals are skipped; string constants and compound expressions are
            // still wrapped.
            if (expression.constant().constantNumber() != null) {
                return;
            }
        }

        // A bare context gathers the raw JavaScript pieces and operand copies, then takes the
        // operand's place as a single child.
        final ParserRuleContext parent = new ParserRuleContext();
        AstUtil.setText(AstUtil.create(parent, MobilityLogicParser.RawJavaScriptTokenContext.class), "(isNaN(Number("); // Open isNaN and open number
        // Three separate clones are made because the operand appears once in each part of the
        // emitted ternary.
        AstUtil.cloneUnder(parent, expression);                                                // Theoretically pull in a more complex expression, or whatever

        AstUtil.setText(AstUtil.create(parent, MobilityLogicParser.RawJavaScriptTokenContext.class), ")) ? ");               // Close the Number, and prepare for our isNaN result
        AstUtil.cloneUnder(parent, expression);                                                // Use the raw value when it is not numeric

        AstUtil.setText(AstUtil.create(parent, MobilityLogicParser.RawJavaScriptTokenContext.class), " : Number(");                          // Otherwise convert it to a Number
        AstUtil.cloneUnder(parent, expression);
        AstUtil.setText(AstUtil.create(parent, MobilityLogicParser.RawJavaScriptTokenContext.class), "))"); // Close the Number and the group

        // Swaps the operand out of its parent for the assembled group.
        AstUtil.replaceWith(expression, parent);
    }

    private boolean isValid(MobilityLogicParser.ExpressionContext expression) {
        // The operator can sit in any of three operator rules depending on precedence; the first
        // one present is used.
        ParserRuleContext operator = expression.operator();
        if (operator == null) {
            operator = expression.operatorPriority1();
        }
        if (operator == null) {
            operator = expression.operatorPriority2();
        }

        return operator != null && validOperators.contains(operator.getText());
    }

    public static class Factory implements RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> {
        @Override
        public Rewriter<MobilityLogicParser.ProgramContext> create(MobilityBackend backend) {
            return new StringSafeNumericComparisonRewriter();
        }
    }


}
