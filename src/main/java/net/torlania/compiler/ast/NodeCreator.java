/*
 * Recreates a rule context as an empty node of the same runtime class attached under a new parent.
 * It then calls configure, a subclass hook that returns the node unchanged by default, which may
 * copy extra state from the original.
 */
package net.torlania.compiler.ast;

import org.antlr.v4.runtime.ParserRuleContext;

public class NodeCreator {

    public ParserRuleContext recreate(ParserRuleContext parent, ParserRuleContext original) {
        return configure(original, create(parent, original));
    }

    private ParserRuleContext create(ParserRuleContext parent, ParserRuleContext original) {
        return AstUtil.create(parent, original.getClass());
    }

    public ParserRuleContext configure(ParserRuleContext original, ParserRuleContext node) {
        return node;
    }

}
