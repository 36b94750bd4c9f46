package net.torlania.mobility.logic.rewriters;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.ast.NodeCreator;
import net.torlania.compiler.ast.Rewriter;
import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;
import net.torlania.mobility.logic.javascript.backend.tokens.RawJavascriptToken;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * Works in two phases: ifs that contain async calls first, then each async call. Every change
 * mutates the tree during a walk, so the walk is stopped with ChangeFoundException and started
 * again from the root.
 */
public class AsyncRewriter extends MobilityLogicBaseListener implements Rewriter<MobilityLogicParser.ProgramContext> {

    /**
     * Thrown right after a mutation so the walker never continues over a modified tree.
     */
    private class ChangeFoundException extends RuntimeException {}
    
    public static class Factory implements RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> {

        @Override
        public Rewriter<MobilityLogicParser.ProgramContext> create(MobilityBackend parameter) {
            return new AsyncRewriter(parameter);
        }
    }

    private class IfElseRewriter extends MobilityLogicBaseListener {
        /**
         * Each if is rewritten at most once, even though restarted walks visit it again.
         */
        Set<MobilityLogicParser.IfStatementContext> rewritten = new HashSet<>();
        
        private class AsyncFunctionFound extends RuntimeException {}
        
        @Override
        public void enterIfStatement(MobilityLogicParser.IfStatementContext ctx) {
            
            if (rewritten.contains(ctx)) {
                return;
            }
            rewritten.add(ctx);
            
            // The probe walks the whole if, including its condition, its else branches and any
            // nested ifs.
            try {
                new ParseTreeWalker().walk(new MobilityLogicBaseListener() {
                    @Override
                    public void enterFunctionCall(MobilityLogicParser.FunctionCallContext ctx) {
                        if (backend.isAsyncFunction(ctx)) {
                            throw new AsyncFunctionFound();
                        }
                    }
                }, ctx);
            } catch (AsyncFunctionFound afe) {
                MobilityLogicParser.IfElseContext ifElse = ctx.ifElse();
                
                if (ifElse!=null) {
                    MobilityLogicParser.IfStatementContext ifElseIf = ifElse.ifStatement();
                    if (ifElseIf!=null) {
                        AstUtil.remove(ifElseIf);
                        
                        // this is an "else if" branch.  We need to convert to "else { if ...." style
                        // so that we can make the statements "more asynchronous".  We will create
                        // an additional node in the ParseTree, and move the "if" portion up to it
                        MobilityLogicParser.StatementContext innerStatement = AstUtil.create(ifElse, MobilityLogicParser.IfBodyContext.class, MobilityLogicParser.StatementGroupContext.class, MobilityLogicParser.StatementContext.class, MobilityLogicParser.ControlFlowContext.class).statementGroup().statement(0);
                        MobilityLogicParser.ControlFlowContext childCF = innerStatement.controlFlow();
                        // The detached else-if becomes the only statement of the new else body.
                        AstUtil.addChild(childCF, ifElseIf);
                    }
                } else {
                    // there is no "else" block.  In order to effectively track our branch termination
                    // calculations and subsequent statements, we will add an "else" block with content
                    // as "statements following the if block" that are synchronous.
                    
                    // This won't interfere with the if "else {" grammar since it will just glue onto
                    // our existing if block's ifBody
                    
                    AstUtil.create(ctx, MobilityLogicParser.IfElseContext.class, MobilityLogicParser.IfBodyContext.class, MobilityLogicParser.StatementGroupContext.class);
                        // now  we have ....
                        // "ctx (IfStatement) -> IfElse -> IfBody -> StatementGroup -> <nothing>"
                    
                }
                
                // if we found an async branch then we need to move all of the 
                // subsequent statements into each of the child branches so that the
                // rest of the code is not executed synchronously.  It must be executed
                // asynchronously within the given branches themselves.
                MobilityLogicParser.StatementGroupContext parentStatementGroup = AstUtil.firstParent(ctx, MobilityLogicParser.StatementGroupContext.class);
                MobilityLogicParser.StatementContext parentStatement = AstUtil.firstParent(ctx, MobilityLogicParser.StatementContext.class);
                // Example: "if (x) { A() }; B; C" becomes "if (x) { A(); B; C } else { B; C }".
                // Each later statement is detached once and cloned into both branches.
                for (ParseTree child : AstUtil.allChildrenAfter(parentStatementGroup, parentStatement)) {
                    AstUtil.remove(child);
                    AstUtil.cloneUnder(ctx.ifBody().statementGroup(), child);
                    // The else is non-null here, because both paths above make sure one exists.
                    AstUtil.cloneUnder(ctx.ifElse().ifBody().statementGroup(), child);
                }
                
                // Thrown even when nothing followed the if. The next walk skips this if through
                // the rewritten set.
                throw new ChangeFoundException();
            }
        }
        
    }
    
    private class AsyncStatementRewriter extends MobilityLogicBaseListener {
        
        // you can have multiple functions calls per StatementContext, so we track which function calls we're done with to make sure we don't rewrite more than once
        Set<MobilityLogicParser.FunctionCallContext> rewritten = new HashSet<>();
        
        @Override
        public void enterFunctionCall(MobilityLogicParser.FunctionCallContext ctx) {
        	// for an asynchronous function call, disintegrate
        	// all statements beyond us
        	
        	if (backend.isAsyncFunction(ctx)) {
        		if (rewritten.contains(ctx)) {
                    return;
                }
                rewritten.add(ctx);
        		
        		MobilityLogicParser.StatementContext originalStatement = AstUtil.firstParent(ctx, MobilityLogicParser.StatementContext.class);
        		MobilityLogicParser.StatementGroupContext sgc = (MobilityLogicParser.StatementGroupContext)originalStatement.getParent();
        		
        		boolean canBeRawFunctionReference;
        		try {
        		    // True only when the async call is the entire expression of an expression
        		    // statement. Any other statement shape gives false.
        		    canBeRawFunctionReference = (originalStatement.expressionStatement().expression().functionCall() == ctx);
        		} catch(NullPointerException ex) {
        		    canBeRawFunctionReference = false;
        		}
        		MobilityLogicParser.StatementContext newStatement = null;
        		// A clone of the statement stays behind as the first continuation statement. The
        		// clone's async call, found by search because ctx belongs to the original tree,
        		// has its enclosing expression replaced by "result0", "result1", and so on.
        		if (canBeRawFunctionReference == false) {
            		// our reference is hidden somewhere buried in this statement.  Let's rip out ourself
        		    // and make us the current statement
            		newStatement = AstUtil.cloneUnder(sgc, originalStatement, new NodeCreator() {
                        @Override
                        public ParserRuleContext configure( ParserRuleContext ctx, ParserRuleContext node ) {
                            if (node instanceof RawJavascriptToken) {
                                // A raw token's text does not come from its children, so it has to
                                // be copied explicitly into the clone.
                                node.copyFrom(ctx);
                            }
                            return super.configure(ctx, node);
                        }
                    });
            		AstUtil.remove(newStatement);
                    AstUtil.replaceWith(
                            AstUtil.firstParent(
                                    AstUtil.findIn(newStatement, new AstUtil.Condition<MobilityLogicParser.FunctionCallContext>() {
                                        @Override
                                        public MobilityLogicParser.FunctionCallContext evaluate(ParseTree t) {
                                            if (t instanceof MobilityLogicParser.FunctionCallContext) {
                                                MobilityLogicParser.FunctionCallContext fcc = (MobilityLogicParser.FunctionCallContext)t;
                                                return backend.isAsyncFunction(fcc)?fcc:null;
                                            }
                                            return null;
                                        }
                                    }),
                                    MobilityLogicParser.ExpressionContext.class),
                            new RawJavascriptToken(null, 0, "result"+(resultIndex++)));
        		} else {
        		    // Every async call uses up one result number, whether or not a placeholder is
        		    // written.
        		    resultIndex++;
        		}
        		
    		    // we need to remove and store all of the child statements of the outer group
        		// as we are going to capture them within a synchronous statement group instead
        		List<ParseTree> children = AstUtil.allChildrenAfter(sgc, originalStatement);
        		
        		// removed our current statement itself
        		AstUtil.remove(originalStatement);
        		
        		// remove all of the statements after us so we can add them back in
        		// within the synchronous statement group
        		for (ParseTree t : children) {
    				// The later statements are captured before removal, and they are re-added
    				// below in their original order.
    				AstUtil.remove(t);
    			}
        		
        		// The continuation group hangs under the async call's parent. AsyncResolveRewriter
        		// later finds it as the first child of the async statement group.
        		MobilityLogicParser.AsyncStatementGroupContext asgc = AstUtil.create(ctx.getParent(), MobilityLogicParser.AsyncStatementGroupContext.class);
        		MobilityLogicParser.StatementGroupContext newAsyncStatementGroup = AstUtil.create(asgc, MobilityLogicParser.StatementGroupContext.class);

        		MobilityLogicParser.ExpressionContext originalExpression = AstUtil.firstParent(ctx, MobilityLogicParser.ExpressionContext.class);
    			// The original expression, which still holds the async call and its continuation,
    			// becomes a new statement at the end of the group.
    			MobilityLogicParser.ExpressionStatementContext expressionStatement = AstUtil.create(sgc, MobilityLogicParser.StatementContext.class, MobilityLogicParser.ExpressionStatementContext.class).expressionStatement();
    			AstUtil.addChild(expressionStatement, originalExpression);
        		
        		if (canBeRawFunctionReference == false) {
        		    AstUtil.addChild(newAsyncStatementGroup, newStatement);
        		}
        		
        		for (ParseTree t : children) {
    				AstUtil.addChild(newAsyncStatementGroup, t);
    			}
        		
        		throw new ChangeFoundException();
        	}
        	
        }
        
    }

    private final MobilityBackend backend;
    private int resultIndex = 0;

    public AsyncRewriter(MobilityBackend backend) {
        super();
        this.backend = backend;
    }

    @Override
    public MobilityLogicParser.ProgramContext rewrite(MobilityLogicParser.ProgramContext ctx) {

        boolean changed = true;
        int count = 0;
        // Numbering restarts at result0 for each program.
        resultIndex = 0;
        ParseTreeWalker walker = new ParseTreeWalker();
        IfElseRewriter rewriter = new IfElseRewriter();

        changed = false;
        // A walk that throws has made one change and is repeated. A walk that completes means
        // nothing is left to rewrite. At most 1000 changes are allowed.
        for (count = 0; count < 1000; count++) {
            try {
                walker.walk(rewriter, ctx);
            } catch (ChangeFoundException ex) {
                continue;
            }
            changed = true;
            break;
        }
        if (changed == false) {
            throw new IllegalStateException("Too many if statements rewritten! Probable bug!");
        }

        // This runs only after every if has been rewritten, so statements that follow an if
        // containing an async call are already inside its branches.
        AsyncStatementRewriter asyncRewriter = new AsyncStatementRewriter();
        changed = false;
        for (count = 0; count < 1000; count++) {
            try {
                walker.walk(asyncRewriter, ctx);
            } catch (ChangeFoundException ex) {
                continue;
            }
            changed = true;
            break;
        }
        if (changed == false) {
            throw new IllegalStateException("Too many async functions rewritten! Probable bug!");
        }
        
        return ctx;
    }
}
