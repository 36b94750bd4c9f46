/*
 * Writes operators padded with a space on each side, translating <> to != and = to ==; any other
 * operator text is copied, so a <> b comes out as a != b. All three operator rules share this
 * mapping through emitOperator.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class OperatorEmitter extends MobilityLogicBaseListener {
    private final MobilityBackend emitter;

    public OperatorEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterOperator(MobilityLogicParser.OperatorContext ctx) {
        emitOperator(ctx.getChild(0).getText());
    }

    /**
     * The leading space is written before the checks, so := leaves just that one space and returns
     * before the trailing one.
     */
    private void emitOperator(String operator) {
        emitter.append(" ");
        if(operator.equals("<>")){
            emitter.append("!=");
        } else if(operator.equals("=")){
            emitter.append("==");
        } else if(operator.equals(":=")){
            return;
        }
        else{
            emitter.append(operator);
        }
        emitter.append(" ");
    }

    @Override
    public void enterOperatorPriority1(MobilityLogicParser.OperatorPriority1Context ctx) {
        emitOperator(ctx.getChild(0).getText());
    }

    @Override
    public void enterOperatorPriority2(MobilityLogicParser.OperatorPriority2Context ctx) {
        emitOperator(ctx.getChild(0).getText());
    }

}
