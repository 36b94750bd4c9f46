/*
 * Records each constant change field found while the parse tree is walked, giving its text to the
 * backend both as a change field and as an offline SQL statement.
 */
package net.torlania.mobility.logic.javascript.backend.listener;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class ChangeFieldListener extends MobilityLogicBaseListener {

    private final MobilityBackend emitter;
    
    public ChangeFieldListener( MobilityBackend emitter ) {
        this.emitter = emitter;
    }
    
    @Override
    public void enterConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx) {
        emitter.addChangeField(ctx.getText());
        // The same text serves as title and query, so it is stored as a hardcoded query keyed by
        // itself.
        emitter.addOfflineSqlStatement(ctx.getText(), ctx.getText());
    }

}
