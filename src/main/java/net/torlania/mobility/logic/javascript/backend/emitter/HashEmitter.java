/*
 * Writes hash literals as JavaScript object literals: { on entry, ", " at each entry separator, :
 * after each key and } on exit. Two entries therefore come out as {k1:v1, k2:v2}, with keys and
 * values written by other listeners.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class HashEmitter extends MobilityLogicBaseListener {
    private final MobilityBackend emitter;

    public HashEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterHash(MobilityLogicParser.HashContext ctx) {
        emitter.append("{");
    }

    @Override
    public void enterHashEntrySeparator(MobilityLogicParser.HashEntrySeparatorContext ctx) {
        emitter.append(", ");

    }

    /**
     * The colon is written on exit so it follows the key's own text.
     */
    @Override
    public void exitHashKey(MobilityLogicParser.HashKeyContext ctx) {
        emitter.append(":");
    }

    @Override
    public void exitHash(MobilityLogicParser.HashContext ctx) {
        emitter.append("}");
    }

}
