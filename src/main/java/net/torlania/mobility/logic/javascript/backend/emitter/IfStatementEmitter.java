/*
 * Writes if statements: the condition inside if( and ), condition groups in parentheses, logical
 * keywords as && or ||, and each body as a braced block. The opening brace ends its line because
 * the body's statements write their own indentation, and the closing brace is indented to the
 * current depth.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class IfStatementEmitter extends MobilityLogicBaseListener {

    private final MobilityBackend emitter;

    public IfStatementEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterIfElse(MobilityLogicParser.IfElseContext ctx) {
        // An else node without children writes nothing, so an if with no else part produces no
        // stray else.
        if(ctx.children != null)
            emitter.append(" else ");
    }

    @Override
    public void enterIfCondition(MobilityLogicParser.IfConditionContext ctx) {
        emitter.append("if(");
    }

    @Override
    public void enterIfBody(MobilityLogicParser.IfBodyContext ctx) {
        emitter.append("{\n");
    }

    @Override
    public void exitIfBody(MobilityLogicParser.IfBodyContext ctx) {
        emitter.indent();
        emitter.append("}");

    }

    @Override
    public void exitIfCondition(MobilityLogicParser.IfConditionContext ctx) {
        emitter.append(")");
    }

    @Override
    public void enterLogicalKeyword(MobilityLogicParser.LogicalKeywordContext ctx) {
        // Only the exact text AND becomes &&; any other logical keyword is written as ||.
        if(ctx.getText().equals("AND")){
            emitter.append(" && ");
        } else {
            emitter.append(" || ");
        }
    }

    @Override
    public void enterIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx) {
        emitter.append("(");
    }

    @Override
    public void exitIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx) {
        emitter.append(")");
    }

}
