/*
 * Rewrites a parsed filter so that a test against a constant holding several strings becomes a
 * test against the first string plus one or-test per remaining string, placed under the test's
 * parent. rewrite walks the tree with this listener, and exitTestAgainst makes the change as each
 * test node is left.
 */
package net.torlania.mobility.filter2.rewriters;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.ast.Rewriter;
import net.torlania.mobility.filter2.MobilityFilterBaseListener;
import net.torlania.mobility.filter2.MobilityFilterParser;
import net.torlania.mobility.filter2.javascript.Backend;

import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;

// this one's easy: in test against constants, convert a const array into an 'or' test against all items
public class ConstArrayRewriter extends MobilityFilterBaseListener implements Rewriter<MobilityFilterParser.FilterContext> {
    /**
     * Builds a fresh rewriter on each call and ignores the backend, so each rewriter gets its own
     * changes flag.
     */
    public static class Factory implements RewriterFactory<Backend, MobilityFilterParser.FilterContext> {
        @Override
        public Rewriter<MobilityFilterParser.FilterContext> create(Backend instance) {
            return new ConstArrayRewriter();
        }
    }

    boolean changes = false;

    @Override
    public MobilityFilterParser.FilterContext rewrite(MobilityFilterParser.FilterContext tree) {
        // Walks the whole tree at least once and repeats while the changes flag is set; the tree
        // is changed in place and then returned.
        do {
            new ParseTreeWalker().walk(this, tree);
        } while (changes);

        return tree;
    }

    @Override
    public void exitTestAgainst(MobilityFilterParser.TestAgainstContext ctx) {
        MobilityFilterParser.ConstantContext constWithChildren = ctx.constant();

        // A test with no constant, or with a constant of one string, is left alone.
        // removeLastChild assumes the constant is ctx's last child. Example: a constant with
        // 'a','b','c' leaves this test on 'a' and adds or-tests for 'b' and 'c' under the parent.
        if (constWithChildren != null && constWithChildren.STRING().size() > 1) {

            // remove the lone const child,
            ctx.removeLastChild();

            // create a new expression
            boolean isFirst = true;
            for (TerminalNode string : constWithChildren.STRING()) {
                if (isFirst) {
                    // we can re-use this one
                    AstUtil.create(ctx, MobilityFilterParser.ConstantContext.class)
                            .addChild(string);

                    isFirst = false;
                } else {
                    // create an ortest
                    AstUtil.create(ctx.getParent(), MobilityFilterParser.TestAgainstOrContext.class,
                            MobilityFilterParser.TestAgainstContext.class,
                            MobilityFilterParser.ConstantContext.class)
                            .testAgainst()
                            .constant()
                            .addChild(string);
                }
            }
        }
    }
}
