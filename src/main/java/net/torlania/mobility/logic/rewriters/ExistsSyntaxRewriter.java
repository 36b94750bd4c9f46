/*
 * Walks a parsed program and rebuilds each expression whose function call is an exists built-in
 * whose text does not already start with EXISTS. The expression's children are replaced by the old
 * NOT keyword, if any, then a new call node holding a fixed EXISTS token and the original field
 * name. The tree is changed in place during the walk, and the same program object is returned.
 */
package net.torlania.mobility.logic.rewriters;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.ast.Rewriter;
import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ExistsSyntaxRewriter extends MobilityLogicBaseListener implements Rewriter<MobilityLogicParser.ProgramContext> {

    /**
     * A single walk fires enterExpression for every expression node; nothing is copied, so the
     * returned context is the one passed in.
     */
    @Override
    public MobilityLogicParser.ProgramContext rewrite(MobilityLogicParser.ProgramContext program) {

        final ParseTreeWalker walker = new ParseTreeWalker();
        walker.walk(this, program);

        return program;
    }

    @Override
    public void enterExpression(MobilityLogicParser.ExpressionContext context) {
        final MobilityLogicParser.FunctionCallContext call = context.functionCall();
        if (call == null) {
            return;
        }

        final MobilityLogicParser.FunctionBuiltinExistsContext exists = call.functionBuiltinExists();
        if (exists == null) {
            return;
        }

        // Already in canonical form, which includes nodes this rewriter built, since their
        // ExistsRawToken reads as EXISTS; skipping them keeps a second run from rebuilding them.
        if (exists.getText().startsWith("EXISTS")) {
            return;
        }

        // Start turning this exists into something legit.
        final MobilityLogicParser.ConstantStringFieldNameContext fieldName = exists.constantStringFieldName();
        // Drop the original expression children; they are rebuilt below.
        context.children.clear();

        // The NOT keyword is taken from the old exists node and placed first in the expression, so
        // it comes before the rebuilt call.
        final TerminalNode notNode = exists.KEYWORD_NOT();
        if (notNode != null) {
            AstUtil.addChild(context, notNode);
        }

        // A fresh call node is built with the expression as parent, and a fresh exists node with
        // that call as parent, in place of the cleared children.
        final MobilityLogicParser.FunctionCallContext functionCall = AstUtil.<MobilityLogicParser.FunctionCallContext>create(context, MobilityLogicParser.FunctionCallContext.class);
        final MobilityLogicParser.FunctionBuiltinExistsContext functionBuiltinExists = AstUtil.create(functionCall, MobilityLogicParser.FunctionBuiltinExistsContext.class);
        final ExistsRawToken token = new ExistsRawToken(functionBuiltinExists, 0);
        functionBuiltinExists.addChild(token);
        // The original field name node is reused as the exists node's second child, after the
        // EXISTS token, so the field is kept as written.
        AstUtil.addChild(functionBuiltinExists, fieldName);
    }

    /**
     * Each create call returns a new rewriter; the backend argument is not used.
     */
    public static class Factory implements RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> {
        @Override
        public Rewriter<MobilityLogicParser.ProgramContext> create(MobilityBackend backend) {
            return new ExistsSyntaxRewriter();
        }
    }

    /**
     * Childless rule node that stands in for the keyword: getText returns EXISTS whatever its
     * parent or state number.
     */
    public static class ExistsRawToken extends ParserRuleContext {
        public ExistsRawToken(ParserRuleContext parent, int invokingStateNumber) {
            super(parent, invokingStateNumber);
        }

        @Override
        public String getText() {
            return "EXISTS";
        }
    }
}
