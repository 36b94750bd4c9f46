/*
 * Lays out statements: a statement group raises the indent depth by one until it is left, and each
 * statement starts with the indent for the current depth and ends with a newline. An expression
 * statement adds ; when it is exited. A statement two groups deep thus gets the compiler's indent
 * for depth 2.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class StatementEmitter extends MobilityLogicBaseListener {
    private final MobilityBackend emitter;

    public StatementEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterStatementGroup(MobilityLogicParser.StatementGroupContext ctx) {
        // Only changes the depth; nothing is written until a statement inside calls indent().
        emitter.indent(1);
    }

    @Override
    public void exitStatementGroup(MobilityLogicParser.StatementGroupContext ctx) {
        emitter.indent(-1);
    }

    @Override
    public void enterStatement(MobilityLogicParser.StatementContext ctx) {
        emitter.indent();
    }

    @Override
    public void exitStatement(MobilityLogicParser.StatementContext ctx) {
        emitter.append("\n");

    }

    @Override
    public void exitExpressionStatement(MobilityLogicParser.ExpressionStatementContext ctx) {
        emitter.append(";");
    }
}
