/*
 * A parse-tree node whose getText returns a fixed string instead of joining its children's text,
 * so rewriters can splice literal JavaScript into the tree.
 */
package net.torlania.mobility.logic.javascript.backend.tokens;

import net.torlania.mobility.logic.MobilityLogicParser;

import org.antlr.v4.runtime.ParserRuleContext;

public class RawJavascriptToken extends MobilityLogicParser.RawJavaScriptTokenContext {

    private String text;
    
    public RawJavascriptToken(ParserRuleContext parent, int invokingStateNumber) {
        this(parent, invokingStateNumber, "");
    }
    
    public RawJavascriptToken(ParserRuleContext parent, int invokingStateNumber, String text) {
        super(parent, invokingStateNumber);
        this.text = text;
    }

    @Override
    public void copyFrom(ParserRuleContext ctx) {
        super.copyFrom(ctx);
        // Text is copied only from another token of this type; copying from any other context
        // keeps this node's own text.
        if (ctx instanceof RawJavascriptToken) {
            text = ctx.getText();
        }
    }

    @Override
    public String getText() {
        return text;
    }
    
}
