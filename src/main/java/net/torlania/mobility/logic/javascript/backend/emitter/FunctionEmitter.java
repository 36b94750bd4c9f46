/*
 * Emits each function call as context.<renamed name>( on entry, ", " at each argument separator
 * and ) on exit. Calls the compiler treats as terminating are prefixed with return, and their
 * position in the tree is checked before anything is written.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.compiler.exceptions.SneakyCompilationException;
import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class FunctionEmitter extends MobilityLogicBaseListener {

    private final MobilityBackend emitter;

    public FunctionEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override
    public void enterFunctionArgumentSeparator(MobilityLogicParser.FunctionArgumentSeparatorContext ctx) {
        emitter.append(", ");
    }

    @Override
    public void enterFunctionCall(MobilityLogicParser.FunctionCallContext ctx) {
        // The name is the first grandchild's text, the same node the backend reads for its
        // terminating check.
        String functionName = ctx.getChild(0).getChild(0).getText();

        if(emitter.isTerminatingFunction(ctx)) {
            try {
                // Any enclosing if condition, at whatever depth, makes a terminating call an
                // error.
                if (AstUtil.firstParent(ctx, MobilityLogicParser.IfConditionContext.class) != null) {
                    throw new CompilationException("Cannot use terminating functions within an if condition");
                }

                // A terminating call nested in another call is rejected unless some ancestor is an
                // async statement group; f(g()) with a terminating g fails, but the same call
                // inside an async group passes.
                if (AstUtil.firstParent(ctx, MobilityLogicParser.FunctionCallContext.class) != null && AstUtil.firstParent(ctx, MobilityLogicParser.AsyncStatementGroupContext.class) == null) {
                    throw new CompilationException("Cannot use terminating functions as arguments!");
                }
            } catch (CompilationException e){
                // Listener methods cannot throw checked exceptions, so the error leaves the walk
                // wrapped.
                throw new SneakyCompilationException(e);
            }
            emitter.append("return ");
        }

        emitter.append("context.");
        emitter.append(emitter.renameFunction(functionName));
        emitter.append("(");
    }

    @Override
    public void exitFunctionCall(MobilityLogicParser.FunctionCallContext ctx) {
        emitter.append(")");
    }

}
