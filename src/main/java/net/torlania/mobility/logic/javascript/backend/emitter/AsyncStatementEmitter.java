/*
 * Turns each async statement group into a promise continuation: entering writes
 * .then(function(resultN){ and a newline, and leaving writes an indented }, context.reject), so
 * the group's statements become the callback body. The group callbacks are reached from the
 * generic enter and exit hooks by a type check.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

import org.antlr.v4.runtime.ParserRuleContext;

public class AsyncStatementEmitter extends MobilityLogicBaseListener {

    private MobilityBackend context;
    /**
     * Never reset, so suffixes run across the whole program: the first group gets result0, the
     * second result1.
     */
    int asyncIndexCounter = 0;

    public AsyncStatementEmitter(MobilityBackend context) {
        this.context = context;
    }

    @Override
    public void enterAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx) {
        context.append(".then(function(result"+(asyncIndexCounter++) +"){\n");
    }

    @Override
    public void exitAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx) {
        context.indent();
        context.append("}, context.reject)");
    }

    @Override
    public void enterEveryRule(ParserRuleContext ctx) {
        if (ctx instanceof MobilityLogicParser.AsyncStatementGroupContext) {
            this.enterAsyncStatementGroup((MobilityLogicParser.AsyncStatementGroupContext)ctx);
        }
    }

    @Override
    public void exitEveryRule(ParserRuleContext ctx) {
        if (ctx instanceof MobilityLogicParser.AsyncStatementGroupContext) {
            this.exitAsyncStatementGroup((MobilityLogicParser.AsyncStatementGroupContext) ctx);
        }
    }
}
