/*
 * Copies raw JavaScript tokens into the output as they stand.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class RawJavaScriptEmitter extends MobilityLogicBaseListener {

    private final MobilityBackend emitter;

    public RawJavaScriptEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterRawJavaScriptToken(MobilityLogicParser.RawJavaScriptTokenContext ctx) {
        // No escaping, quoting or indentation is added; the token text goes out exactly as parsed.
        emitter.append(ctx.getText());
    }
}
