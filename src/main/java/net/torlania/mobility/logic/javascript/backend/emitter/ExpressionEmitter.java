/*
 * Writes the prefix for negated or sign-negated expressions and the parentheses around expression
 * groups; operands are written by other listeners as the walk descends.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class ExpressionEmitter extends MobilityLogicBaseListener {
    private final MobilityBackend emitter;

    public ExpressionEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterExpression(MobilityLogicParser.ExpressionContext ctx) {
        // NOT is checked first, so an expression carrying both tokens only gets !.
        if(ctx.KEYWORD_NOT() != null){
            emitter.append("!");
        } else if(ctx.OPERATOR_SUB() != null){
            emitter.append("-");

        }
    }

    @Override
    public void enterExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx) {
        emitter.append("(");
    }

    @Override
    public void exitExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx) {
        emitter.append(")");
    }

}
