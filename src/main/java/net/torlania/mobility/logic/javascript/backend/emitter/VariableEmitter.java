/*
 * Emits variable reads as context.getValue(...) and writes as a call on context to the compiler's
 * renamed ASSIGNVALUE. Other listeners write the variable and value between the parentheses.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class VariableEmitter extends MobilityLogicBaseListener{
    private final MobilityBackend emitter;

    public VariableEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterVariableGet(MobilityLogicParser.VariableGetContext ctx) {
        emitter.append("context.getValue(");
    }

    @Override
    public void exitVariableGet(MobilityLogicParser.VariableGetContext ctx) {
        emitter.append(")");
    }

    @Override
    public void enterVariableSet(MobilityLogicParser.VariableSetContext ctx) {
        emitter.append("context.");
        // Unlike the getter, the setter name goes through renameFunction.
        emitter.append(emitter.renameFunction("ASSIGNVALUE"));
        emitter.append("(");
    }

    @Override
    public void exitVariableSet(MobilityLogicParser.VariableSetContext ctx) {
        emitter.append(")");
    }

}
