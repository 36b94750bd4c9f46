package net.torlania.mobility.logic.rewriters;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.ast.Rewriter;
import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * Moves else branches under the first if statement found in a walk, repeating until a walk finds
 * no if and else pair.
 */
public class IfElseFuckifier extends MobilityLogicBaseListener implements Rewriter<MobilityLogicParser.ProgramContext> {
    private MobilityLogicParser.IfStatementContext firstIfStatement = null;
    private MobilityLogicParser.IfElseContext       firstElseStatement = null;

    @Override
    public MobilityLogicParser.ProgramContext rewrite(MobilityLogicParser.ProgramContext program) {
        final ParseTreeWalker walker = new ParseTreeWalker();
        ParserRuleContext rewritePoint = program;

        // Each pass resets both markers and walks inside the else found by the previous pass (its
        // moved copy, if it was moved), so later passes look deeper inside it.
        do {
            firstIfStatement = null;
            firstElseStatement = null;
            for (int i = 0; i < rewritePoint.getChildCount(); i++) {
                walker.walk(this, rewritePoint.getChild(i));
            }

            // do the loop if we found both if and else. Keep hunting for else.
            rewritePoint = firstElseStatement;

            // Both must be found; a pass with no if before an else, or with no else at all, ends
            // the loop.
            if (firstIfStatement != null && rewritePoint != null) {
                // The cast assumes an ifElse is always parented by an if statement.
                final MobilityLogicParser.IfStatementContext ifParent = (MobilityLogicParser.IfStatementContext) firstElseStatement.parent;

                // Lets fucking pull out the else statement!

                if (firstIfStatement.ifElse() != firstElseStatement) {
                    // This relies on an existing else being the last child of its if; it is
                    // dropped so the moved else replaces it.
                    if (firstIfStatement.ifElse() != null) {
                        firstIfStatement.removeLastChild();
                    }

                    // And now we need to fucking put it next to the if!

                    ifParent.removeLastChild();

                    // Clone our else and place it under our if.

                    rewritePoint = AstUtil.cloneUnder(firstIfStatement, firstElseStatement);
                }
            }

        } while (firstIfStatement != null && firstElseStatement != null);

        return program;
    }

    @Override
    public void enterIfStatement(MobilityLogicParser.IfStatementContext ifStatementContext) {
        // Only an if entered before any else is kept, so the chosen if precedes the chosen else in
        // walk order.
        if (firstIfStatement == null && firstElseStatement == null) { // Make sure we don't do it twice
            firstIfStatement = ifStatementContext;
        }
    }

    @Override
    public void enterIfElse(MobilityLogicParser.IfElseContext ctx) {
        // Keeps the first else in walk order; later ones are picked up by following passes.
        if (firstElseStatement == null) {
            this.firstElseStatement = ctx;
        }
    }

    public static class Factory implements RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> {
        @Override
        public Rewriter<MobilityLogicParser.ProgramContext> create(MobilityBackend backend) {
            return new IfElseFuckifier();
        }
    }
}
