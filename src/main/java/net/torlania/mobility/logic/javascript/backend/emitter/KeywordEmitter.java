/*
 * Turns a keyword expression into a call context.<name>( ... ). The name is the keyword text
 * without spaces, passed through the compiler's renaming, with ! in front when the expression
 * carries NOT.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class KeywordEmitter extends MobilityLogicBaseListener {
    private final MobilityBackend emitter;

    public KeywordEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx) {
        if(ctx.KEYWORD_NOT() != null) {
            emitter.append("!");
        }
        String functionName = functionNameFor(ctx.keyword());
        emitter.append("context.");
        emitter.append(emitter.renameFunction(functionName));
        emitter.append("(");
    }

    /**
     * Removes space characters only; for example, keyword text A B becomes AB.
     */
    private String functionNameFor(MobilityLogicParser.KeywordContext keyword) {
        return keyword.getText().replaceAll(" ", "");
    }

    @Override
    public void enterKeyword(MobilityLogicParser.KeywordContext ctx) {
        // Writes an argument separator each time a keyword node is entered.
        emitter.append(", ");
    }

    @Override
    public void exitExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx) {
        emitter.append(")");
    }

}
