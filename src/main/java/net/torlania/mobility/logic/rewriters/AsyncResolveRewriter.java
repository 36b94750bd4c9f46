/*
 * Walks a program's parse tree once and changes it in place. A RESOLVE builtin call is appended to
 * the end of the top-level statement group and of each async statement group. This is skipped when
 * the group already ends in RESOLVE or in a call the backend marks as terminating or async. When a
 * group ends in an if statement, its branches are handled instead, and the last link of any
 * else-if chain is given a resolving else.
 */
package net.torlania.mobility.logic.rewriters;

import java.util.List;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.ast.Rewriter;
import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.MobilityLogic;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNodeImpl;

public class AsyncResolveRewriter extends MobilityLogicBaseListener implements Rewriter<MobilityLogicParser.ProgramContext> {

	private final MobilityBackend mobilityBackend;
	
	/**
	 * Builds a fresh rewriter bound to the given backend.
	 */
	public static class Factory implements RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> {

        @Override
        public Rewriter<MobilityLogicParser.ProgramContext> create(MobilityBackend parameter) {
            return new AsyncResolveRewriter(parameter);
        }
    }

	public AsyncResolveRewriter(MobilityBackend mobilityBackend) {
		super();
		this.mobilityBackend = mobilityBackend;
	}
	
	@Override
	public MobilityLogicParser.ProgramContext rewrite(MobilityLogicParser.ProgramContext ctx) {
		ParseTreeWalker walker = new ParseTreeWalker();
		walker.walk(this, ctx);
		return ctx;
	}
	
	/**
	 * Appends a Statement, ExpressionStatement, Expression, FunctionCall and
	 * FunctionBuiltinResolve chain under the group; its terminal child reports the text RESOLVE.
	 */
	private void addResolve(MobilityLogicParser.StatementGroupContext ctx) {
		AstUtil.create(ctx, MobilityLogicParser.StatementContext.class, MobilityLogicParser.ExpressionStatementContext.class, MobilityLogicParser.ExpressionContext.class, MobilityLogicParser.FunctionCallContext.class, MobilityLogicParser.FunctionBuiltinResolveContext.class)
			.expressionStatement().expression().functionCall().functionBuiltinResolve().addChild(new TerminalNodeImpl(null) {
				@Override
				public String getText() {
					return "RESOLVE";
				}
			});
	}
	
	@Override
	public void enterProgram(MobilityLogicParser.ProgramContext ctx) {
		addResolveIfNecessary(ctx.statementGroup());
	}
	
	/**
	 * Decides only from the group's last statement; an empty group always gets a RESOLVE.
	 */
	private void addResolveIfNecessary( MobilityLogicParser.StatementGroupContext ctx ) {
		List<MobilityLogicParser.StatementContext> lst = ctx.statement();
		if (lst.size()>0) {
			MobilityLogicParser.StatementContext end = lst.get(lst.size()-1);
			// The chain succeeds only when the last statement is an expression statement whose
			// call is the RESOLVE builtin.
			try {
				List<ParseTree> children = end.expressionStatement().expression().functionCall().functionBuiltinResolve().children;
				return; // we have a valid RESOLVE statement... we are valid
			} catch(NullPointerException ex) {
				// the last statement is not a RESOLVE
			}
			
			// it's hard to check out if it's an async function.  People in JavaScript don't explicitly return normally
			
			if (end.controlFlow() != null) {
				// A trailing control flow is treated as an if statement. Its if body is handled
				// recursively, the end of its else-if chain gets a resolving else if it has none,
				// and then each branch from branchesFor is handled too.
				MobilityLogicParser.IfStatementContext ifStatement = end.controlFlow().ifStatement();
				addResolveIfNecessary(ifStatement.ifBody().statementGroup());
				guaranteeTerminationOfIfStatement(ifStatement);
                
			    try {
			    	for (MobilityLogicParser.StatementGroupContext blockToTerminate : MobilityLogic.branchesFor(ifStatement.ifElse())) {
				        addResolveIfNecessary(blockToTerminate);
				    }
			    } catch (NullPointerException ex) {
			    	// didn't have an else clause
			    	addResolve(AstUtil.create(ifStatement, MobilityLogicParser.IfElseContext.class, MobilityLogicParser.IfBodyContext.class, MobilityLogicParser.StatementGroupContext.class).ifBody().statementGroup());
			    }
				return;
			}
			
			try {
				// A group ending in a terminating or async call is left alone. Any other ending
				// gets a RESOLVE, including one where a NullPointerException shows the statement
				// is not a function call.
				if (this.mobilityBackend.isTerminatingFunction(end.expressionStatement().expression().functionCall())) {
					return;
				} else if (this.mobilityBackend.isAsyncFunction(end.expressionStatement().expression().functionCall())) {
					return;
				}
				addResolve(ctx);
			} catch(NullPointerException ex) {
				addResolve(ctx);
			}
		} else {
			addResolve(ctx);
			return;
		}
	}

	/**
	 * Follows else-if links down to the last if in the chain. Only when that if has no else does
	 * it create an else body holding one RESOLVE statement; an existing plain else is left
	 * unchanged.
	 */
	private void guaranteeTerminationOfIfStatement(MobilityLogicParser.IfStatementContext ifStatement) {
		
		if (ifStatement.ifElse()!=null && ifStatement.ifElse().ifStatement()!=null) {
			guaranteeTerminationOfIfStatement(ifStatement.ifElse().ifStatement());
		} else {
			if (ifStatement.ifElse()==null) {
				AstUtil.create(ifStatement, MobilityLogicParser.IfElseContext.class, MobilityLogicParser.IfBodyContext.class, MobilityLogicParser.StatementGroupContext.class, MobilityLogicParser.StatementContext.class, MobilityLogicParser.ExpressionStatementContext.class, MobilityLogicParser.ExpressionContext.class, MobilityLogicParser.FunctionCallContext.class, MobilityLogicParser.FunctionBuiltinResolveContext.class);
				ifStatement.ifElse().ifBody()
					.statementGroup().statement().get(0)
					.expressionStatement().expression().functionCall().functionBuiltinResolve().addChild(new TerminalNodeImpl(null) {
						@Override
						public String getText() {
							return "RESOLVE";
						}
					});
			}
		}
	}
	
	@Override
	public void enterAsyncStatementGroup( MobilityLogicParser.AsyncStatementGroupContext ctx ) {
	    // The group's first child is cast to a statement group and checked the same way as the
	    // top-level program.
	    addResolveIfNecessary((MobilityLogicParser.StatementGroupContext)ctx.getChild(0));
	}
	
    
}
