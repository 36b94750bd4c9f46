/*
 * Wraps the whole generated program in an anonymous function(context){ ... } so the emitted
 * context. calls refer to its parameter.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class ProgramEmitter extends MobilityLogicBaseListener {
    private final MobilityBackend emitter;

    public ProgramEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterProgram(MobilityLogicParser.ProgramContext ctx) {
        // Ends with a newline because each statement writes its own indent first.
        emitter.append("function(context){\n");
    }

    @Override
    public void exitProgram(MobilityLogicParser.ProgramContext ctx) {
        emitter.append("}");
    }

}
