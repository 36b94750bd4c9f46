/*
 * Fans out parse-tree listener callbacks for the MobilityLogic grammar. One instance is handed to
 * a tree walker, and each enter, exit, terminal and error callback it receives is passed on to
 * every listener registered through addListener, with the same context or node object. The
 * registered listeners sit in one list that each callback iterates from start to end, so
 * registration order fixes delivery order for enter and exit alike. The async statement group
 * enter and exit pair reaches no listener. Listeners should be added before a walk begins, because
 * every callback reads the list and changing it mid-walk disturbs the iteration.
 */
package net.torlania.mobility.logic.listeners;

import java.util.ArrayList;
import java.util.List;

import net.torlania.mobility.logic.MobilityLogicListener;
import net.torlania.mobility.logic.MobilityLogicParser;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Passes along the callbacks of a MobilityLogicListener to every added
 * MobilityLogicListener, in the order they were added.
 */
public class CombinedMobilityLogicListener implements MobilityLogicListener
{
	/**
	 * Registered listeners in delivery order. The list starts empty, so until addListener is
	 * called every callback does nothing. Duplicates and nulls are kept as given, and the class
	 * has no method that removes an entry, so the list only grows for the life of this object and
	 * holds each listener strongly until then.
	 */
	private List<MobilityLogicListener> listeners = new ArrayList<>();
	
	/**
	 * Adds a listener that receives the forwarded callbacks.
	 *
	 * @param listener Extension or implementation of MobilityLogicListener
	 */
	public void addListener(MobilityLogicListener listener){
		// Appends to the end of the list, so a listener added later is called after all earlier
		// ones. Adding the same listener twice makes it receive each callback twice: after adding
		// A, B, A, every callback runs A, B, A. A null is accepted here, but the next forwarded
		// callback throws NullPointerException when the loop reaches that slot. Calling this from
		// inside a callback changes the list while a for-each loop is iterating it, which
		// ArrayList's fail-fast iterator reports with ConcurrentModificationException.
		listeners.add(listener);
	}
	
	/**
	 * Every forwarding method has this shape: a for-each over the list that calls the same
	 * callback on each listener with the unchanged ctx. All listeners therefore share one context
	 * object, so anything one listener stores on it is visible to the listeners after it.
	 */
	@Override
	public void enterExpression(MobilityLogicParser.ExpressionContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterExpression(ctx);
		}
	}
	
	/**
	 * Exits also go out in registration order, not reversed. With listeners A then B, A's
	 * enterExpression runs before B's, and A's exitExpression also runs before B's, so the nesting
	 * between listeners is not mirrored.
	 */
	@Override
	public void exitExpression(MobilityLogicParser.ExpressionContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitExpression(ctx);
		}
	}
	
	/**
	 * Nothing is caught here. If the second of three listeners throws, the third never receives
	 * enterHash for this node, and the exception leaves this method and ends the walk that called
	 * it.
	 */
	@Override
	public void enterHash(MobilityLogicParser.HashContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterHash(ctx);
		}
	}
	
	/**
	 * If an earlier listener throws during this exit, the later ones have already received
	 * enterHash for the node but never get the matching exitHash. A listener that pushes state on
	 * enter and pops it on exit can then be left with an extra entry.
	 */
	@Override
	public void exitHash(MobilityLogicParser.HashContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitHash(ctx);
		}
	}
	
	/**
	 * No filtering by rule happens: every listener receives this call whether or not it has any
	 * use for it. Each one must therefore supply a method for it, even an empty one.
	 */
	@Override
	public void enterHashEntrySeparator(MobilityLogicParser.HashEntrySeparatorContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterHashEntrySeparator(ctx);
		}
	}
	
	@Override
	public void exitHashEntrySeparator(MobilityLogicParser.HashEntrySeparatorContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitHashEntrySeparator(ctx);
		}
	}
	
	/**
	 * addListener and these loops share the ArrayList without synchronization. Registration and
	 * walking are therefore expected to happen on one thread, or be ordered by the caller.
	 */
	@Override
	public void enterHashEntry(MobilityLogicParser.HashEntryContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterHashEntry(ctx);
		}
	}
	
	@Override
	public void exitHashEntry(MobilityLogicParser.HashEntryContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitHashEntry(ctx);
		}
	}
	
	/**
	 * The loop reads the field each time the method runs. A listener added between two walks
	 * therefore takes part in the second walk from its first callback on.
	 */
	@Override
	public void enterHashKey(MobilityLogicParser.HashKeyContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterHashKey(ctx);
		}
	}
	
	@Override
	public void exitHashKey(MobilityLogicParser.HashKeyContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitHashKey(ctx);
		}
	}
	
	@Override
	public void enterOperatorPriority1(MobilityLogicParser.OperatorPriority1Context ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterOperatorPriority1(ctx);
		}
	}
	
	@Override
	public void exitOperatorPriority1(MobilityLogicParser.OperatorPriority1Context ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitOperatorPriority1(ctx);
		}
	}
	
	@Override
	public void enterOperatorPriority2(MobilityLogicParser.OperatorPriority2Context ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterOperatorPriority2(ctx);
		}
	}
	
	@Override
	public void exitOperatorPriority2(MobilityLogicParser.OperatorPriority2Context ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitOperatorPriority2(ctx);
		}
	}
	
	/**
	 * The combined listener keeps no state of its own about the walk. Any stack or depth tracking
	 * for nested groups lives in the listeners it forwards to.
	 */
	@Override
	public void enterExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterExpressionGroup(ctx);
		}
	}
	
	@Override
	public void exitExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitExpressionGroup(ctx);
		}
	}
	
	/**
	 * Listener methods return void, so nothing one listener computes reaches the next except
	 * through shared objects such as ctx.
	 */
	@Override
	public void enterNumericOperatorExpression(MobilityLogicParser.NumericOperatorExpressionContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterNumericOperatorExpression(ctx);
		}
	}
	
	@Override
	public void exitNumericOperatorExpression(MobilityLogicParser.NumericOperatorExpressionContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitNumericOperatorExpression(ctx);
		}
	}
	
	@Override
	public void enterRawJavaScriptToken(MobilityLogicParser.RawJavaScriptTokenContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterRawJavaScriptToken(ctx);
		}
	}
	
	@Override
	public void exitRawJavaScriptToken(MobilityLogicParser.RawJavaScriptTokenContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitRawJavaScriptToken(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinLPad(MobilityLogicParser.FunctionBuiltinLPadContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinLPad(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinLPad(MobilityLogicParser.FunctionBuiltinLPadContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinLPad(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinListDef(MobilityLogicParser.FunctionBuiltinListDefContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinListDef(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinListDef(MobilityLogicParser.FunctionBuiltinListDefContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinListDef(ctx);
		}
	}
	
	/**
	 * Because this class itself implements MobilityLogicListener, one combined listener can be
	 * added to another, nesting the fan-outs. The inner one's listeners then run at the position
	 * where it was added in the outer list. Adding an instance to itself makes every callback call
	 * itself again until the stack overflows.
	 */
	@Override
	public void enterIfElse(MobilityLogicParser.IfElseContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterIfElse(ctx);
		}
	}
	
	@Override
	public void exitIfElse(MobilityLogicParser.IfElseContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitIfElse(ctx);
		}
	}
	
	@Override
	public void enterConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstantChangeField(ctx);
		}
	}
	
	@Override
	public void exitConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstantChangeField(ctx);
		}
	}
	
	/**
	 * When ANTLR's ParseTreeWalker drives this, it walks the children of ctx only after this
	 * method returns. Every listener therefore finishes its enter callback before any callback for
	 * a child starts.
	 */
	@Override
	public void enterExpressionStatement(MobilityLogicParser.ExpressionStatementContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterExpressionStatement(ctx);
		}
	}
	
	/**
	 * ParseTreeWalker calls this only after all children of ctx have been walked. Each listener's
	 * exit callback therefore sees whatever the listeners left while handling those children.
	 */
	@Override
	public void exitExpressionStatement(MobilityLogicParser.ExpressionStatementContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitExpressionStatement(ctx);
		}
	}
	
	/**
	 * Listeners are called one after another on the calling thread, with no parallel delivery, so
	 * a slow listener delays every listener after it and the walk itself.
	 */
	@Override
	public void enterVariableGet(MobilityLogicParser.VariableGetContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterVariableGet(ctx);
		}
	}
	
	@Override
	public void exitVariableGet(MobilityLogicParser.VariableGetContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitVariableGet(ctx);
		}
	}
	
	@Override
	public void enterVariableGetProperty(MobilityLogicParser.VariableGetPropertyContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterVariableGetProperty(ctx);
		}
	}
	
	@Override
	public void exitVariableGetProperty(MobilityLogicParser.VariableGetPropertyContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitVariableGetProperty(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinHide(MobilityLogicParser.FunctionBuiltinHideContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinHide(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinHide(MobilityLogicParser.FunctionBuiltinHideContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinHide(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinSubstr(MobilityLogicParser.FunctionBuiltinSubstrContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinSubstr(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinSubstr(MobilityLogicParser.FunctionBuiltinSubstrContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinSubstr(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinTrim(MobilityLogicParser.FunctionBuiltinTrimContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinTrim(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinTrim(MobilityLogicParser.FunctionBuiltinTrimContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinTrim(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinToNum(MobilityLogicParser.FunctionBuiltinToNumContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinToNum(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinToNum(MobilityLogicParser.FunctionBuiltinToNumContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinToNum(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinAssignValue(MobilityLogicParser.FunctionBuiltinAssignValueContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinAssignValue(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinAssignValue(MobilityLogicParser.FunctionBuiltinAssignValueContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinAssignValue(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinChr(MobilityLogicParser.FunctionBuiltinChrContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinChr(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinChr(MobilityLogicParser.FunctionBuiltinChrContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinChr(ctx);
		}
	}
	
	@Override
	public void enterFunctionCall(MobilityLogicParser.FunctionCallContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionCall(ctx);
		}
	}
	
	@Override
	public void exitFunctionCall(MobilityLogicParser.FunctionCallContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionCall(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinGetValidationData(MobilityLogicParser.FunctionBuiltinGetValidationDataContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinGetValidationData(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinGetValidationData(MobilityLogicParser.FunctionBuiltinGetValidationDataContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinGetValidationData(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinPopulateValidationData(MobilityLogicParser.FunctionBuiltinPopulateValidationDataContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinPopulateValidationData(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinPopulateValidationData(MobilityLogicParser.FunctionBuiltinPopulateValidationDataContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinPopulateValidationData(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltInPopulateGps(MobilityLogicParser.FunctionBuiltInPopulateGpsContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltInPopulateGps(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltInPopulateGps(MobilityLogicParser.FunctionBuiltInPopulateGpsContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltInPopulateGps(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltInSetInfo(MobilityLogicParser.FunctionBuiltInSetInfoContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltInSetInfo(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltInSetInfo(MobilityLogicParser.FunctionBuiltInSetInfoContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltInSetInfo(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltInSetPrompt(MobilityLogicParser.FunctionBuiltInSetPromptContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltInSetPrompt(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltInSetPrompt(MobilityLogicParser.FunctionBuiltInSetPromptContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltInSetPrompt(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltInGpsEnabled(MobilityLogicParser.FunctionBuiltInGpsEnabledContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltInGpsEnabled(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltInGpsEnabled(MobilityLogicParser.FunctionBuiltInGpsEnabledContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltInGpsEnabled(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinConcat(MobilityLogicParser.FunctionBuiltinConcatContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinConcat(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinConcat(MobilityLogicParser.FunctionBuiltinConcatContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinConcat(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinResolve(MobilityLogicParser.FunctionBuiltinResolveContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinResolve(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinResolve(MobilityLogicParser.FunctionBuiltinResolveContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinResolve(ctx);
		}
	}
	
	@Override
	public void enterIfBody(MobilityLogicParser.IfBodyContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterIfBody(ctx);
		}
	}
	
	@Override
	public void exitIfBody(MobilityLogicParser.IfBodyContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitIfBody(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinLTrim(MobilityLogicParser.FunctionBuiltinLTrimContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinLTrim(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinLTrim(MobilityLogicParser.FunctionBuiltinLTrimContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinLTrim(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinEmit(MobilityLogicParser.FunctionBuiltinEmitContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinEmit(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinEmit(MobilityLogicParser.FunctionBuiltinEmitContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinEmit(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinDynamcListSql(MobilityLogicParser.FunctionBuiltinDynamcListSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinDynamcListSql(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinDynamcListSql(MobilityLogicParser.FunctionBuiltinDynamcListSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinDynamcListSql(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinSubmit(MobilityLogicParser.FunctionBuiltinSubmitContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinSubmit(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinSubmit(MobilityLogicParser.FunctionBuiltinSubmitContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinSubmit(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinSubmitRoutine(MobilityLogicParser.FunctionBuiltinSubmitRoutineContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinSubmitRoutine(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinSubmitRoutine(MobilityLogicParser.FunctionBuiltinSubmitRoutineContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinSubmitRoutine(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinIsNumeric(MobilityLogicParser.FunctionBuiltinIsNumericContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinIsNumeric(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinIsNumeric(MobilityLogicParser.FunctionBuiltinIsNumericContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinIsNumeric(ctx);
		}
	}
	
	@Override
	public void enterLogicalKeyword(MobilityLogicParser.LogicalKeywordContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterLogicalKeyword(ctx);
		}
	}
	
	@Override
	public void exitLogicalKeyword(MobilityLogicParser.LogicalKeywordContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitLogicalKeyword(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinLength(MobilityLogicParser.FunctionBuiltinLengthContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinLength(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinLength(MobilityLogicParser.FunctionBuiltinLengthContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinLength(ctx);
		}
	}
	
	/**
	 * This pair forwards, unlike the async statement group pair, whose methods are empty. Any rule
	 * nodes below an async group are still walked and forwarded, because an empty callback does
	 * not stop ParseTreeWalker from descending into the children of ctx.
	 */
	@Override
	public void enterStatementGroup(MobilityLogicParser.StatementGroupContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterStatementGroup(ctx);
		}
	}
	
	@Override
	public void exitStatementGroup(MobilityLogicParser.StatementGroupContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitStatementGroup(ctx);
		}
	}
	
	@Override
	public void enterFunctionTransactionIndex(MobilityLogicParser.FunctionTransactionIndexContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionTransactionIndex(ctx);
		}
	}
	
	@Override
	public void exitFunctionTransactionIndex(MobilityLogicParser.FunctionTransactionIndexContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionTransactionIndex(ctx);
		}
	}
	
	@Override
	public void enterVariableSet(MobilityLogicParser.VariableSetContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterVariableSet(ctx);
		}
	}
	
	@Override
	public void exitVariableSet(MobilityLogicParser.VariableSetContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitVariableSet(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinGoto(MobilityLogicParser.FunctionBuiltinGotoContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinGoto(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinGoto(MobilityLogicParser.FunctionBuiltinGotoContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinGoto(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinGotoRoutine(MobilityLogicParser.FunctionBuiltinGotoRoutineContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinGotoRoutine(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinGotoRoutine(MobilityLogicParser.FunctionBuiltinGotoRoutineContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinGotoRoutine(ctx);
		}
	}
	
	@Override
	public void enterConstantNumber(MobilityLogicParser.ConstantNumberContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstantNumber(ctx);
		}
	}
	
	@Override
	public void exitConstantNumber(MobilityLogicParser.ConstantNumberContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstantNumber(ctx);
		}
	}
	
	@Override
	public void enterStatement(MobilityLogicParser.StatementContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterStatement(ctx);
		}
	}
	
	@Override
	public void exitStatement(MobilityLogicParser.StatementContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitStatement(ctx);
		}
	}
	
	@Override
	public void enterConstantString(MobilityLogicParser.ConstantStringContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstantString(ctx);
		}
	}
	
	@Override
	public void exitConstantString(MobilityLogicParser.ConstantStringContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstantString(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltInValidationOverride(MobilityLogicParser.FunctionBuiltInValidationOverrideContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltInValidationOverride(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltInValidationOverride(MobilityLogicParser.FunctionBuiltInValidationOverrideContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltInValidationOverride(ctx);
		}
	}
	
	/**
	 * When a walk starts at a program context, this and exitProgram bracket the whole walk for
	 * each listener. That gives listeners a place to reset per-program state, though any reset is
	 * up to the listeners, not this class.
	 */
	@Override
	public void enterProgram(MobilityLogicParser.ProgramContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterProgram(ctx);
		}
	}
	
	/**
	 * The list is not cleared after a walk. The same listeners, with whatever state they hold,
	 * receive the next walk's callbacks too.
	 */
	@Override
	public void exitProgram(MobilityLogicParser.ProgramContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitProgram(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinStay(MobilityLogicParser.FunctionBuiltinStayContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinStay(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinStay(MobilityLogicParser.FunctionBuiltinStayContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinStay(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinInStr(MobilityLogicParser.FunctionBuiltinInStrContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinInStr(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinInStr(MobilityLogicParser.FunctionBuiltinInStrContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinInStr(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinStaticViewSql(MobilityLogicParser.FunctionBuiltinStaticViewSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinStaticViewSql(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinStaticViewSql(MobilityLogicParser.FunctionBuiltinStaticViewSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinStaticViewSql(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinRequired(MobilityLogicParser.FunctionBuiltinRequiredContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinRequired(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinRequired(MobilityLogicParser.FunctionBuiltinRequiredContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinRequired(ctx);
		}
	}
	
	@Override
	public void enterConstantStringNumber(MobilityLogicParser.ConstantStringNumberContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstantStringNumber(ctx);
		}
	}
	
	@Override
	public void exitConstantStringNumber(MobilityLogicParser.ConstantStringNumberContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstantStringNumber(ctx);
		}
	}
	
	@Override
	public void enterConstantStringFieldName(MobilityLogicParser.ConstantStringFieldNameContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstantStringFieldName(ctx);
		}
	}
	
	@Override
	public void exitConstantStringFieldName(MobilityLogicParser.ConstantStringFieldNameContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstantStringFieldName(ctx);
		}
	}
	
	@Override
	public void enterFunctionArguments(MobilityLogicParser.FunctionArgumentsContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionArguments(ctx);
		}
	}
	
	@Override
	public void exitFunctionArguments(MobilityLogicParser.FunctionArgumentsContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionArguments(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinReject(MobilityLogicParser.FunctionBuiltinRejectContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinReject(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinReject(MobilityLogicParser.FunctionBuiltinRejectContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinReject(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinChangeField(MobilityLogicParser.FunctionBuiltinChangeFieldContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinChangeField(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinChangeField(MobilityLogicParser.FunctionBuiltinChangeFieldContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinChangeField(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinEnable(MobilityLogicParser.FunctionBuiltinEnableContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinEnable(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinEnable(MobilityLogicParser.FunctionBuiltinEnableContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinEnable(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinConfirm(MobilityLogicParser.FunctionBuiltinConfirmContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinConfirm(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinConfirm(MobilityLogicParser.FunctionBuiltinConfirmContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinConfirm(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinNetwork(MobilityLogicParser.FunctionBuiltinNetworkContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinNetwork(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinNetwork(MobilityLogicParser.FunctionBuiltinNetworkContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinNetwork(ctx);
		}
	}
	
	@Override
	public void enterArgumentsDynamicTitledSql(MobilityLogicParser.ArgumentsDynamicTitledSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterArgumentsDynamicTitledSql(ctx);
		}
	}
	
	@Override
	public void exitArgumentsDynamicTitledSql(MobilityLogicParser.ArgumentsDynamicTitledSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitArgumentsDynamicTitledSql(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinNext(MobilityLogicParser.FunctionBuiltinNextContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinNext(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinNext(MobilityLogicParser.FunctionBuiltinNextContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinNext(ctx);
		}
	}
	
	@Override
	public void enterFunctionArgumentSeparator(MobilityLogicParser.FunctionArgumentSeparatorContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionArgumentSeparator(ctx);
		}
	}
	
	@Override
	public void exitFunctionArgumentSeparator(MobilityLogicParser.FunctionArgumentSeparatorContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionArgumentSeparator(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinExists(MobilityLogicParser.FunctionBuiltinExistsContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinExists(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinExists(MobilityLogicParser.FunctionBuiltinExistsContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinExists(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinPopulateSql(MobilityLogicParser.FunctionBuiltinPopulateSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinPopulateSql(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinPopulateSql(MobilityLogicParser.FunctionBuiltinPopulateSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinPopulateSql(ctx);
		}
	}
	
	@Override
	public void enterConstantStringSql(MobilityLogicParser.ConstantStringSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstantStringSql(ctx);
		}
	}
	
	@Override
	public void exitConstantStringSql(MobilityLogicParser.ConstantStringSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstantStringSql(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinStaticListSql(MobilityLogicParser.FunctionBuiltinStaticListSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinStaticListSql(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinStaticListSql(MobilityLogicParser.FunctionBuiltinStaticListSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinStaticListSql(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinStayMessage(MobilityLogicParser.FunctionBuiltinStayMessageContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinStayMessage(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinStayMessage(MobilityLogicParser.FunctionBuiltinStayMessageContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinStayMessage(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinValidationColumnValue(MobilityLogicParser.FunctionBuiltinValidationColumnValueContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinValidationColumnValue(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinValidationColumnValue(MobilityLogicParser.FunctionBuiltinValidationColumnValueContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinValidationColumnValue(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinDisable(MobilityLogicParser.FunctionBuiltinDisableContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinDisable(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinDisable(MobilityLogicParser.FunctionBuiltinDisableContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinDisable(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinEmptyString(MobilityLogicParser.FunctionBuiltinEmptyStringContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinEmptyString(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinEmptyString(MobilityLogicParser.FunctionBuiltinEmptyStringContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinEmptyString(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinMessage(MobilityLogicParser.FunctionBuiltinMessageContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinMessage(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinMessage(MobilityLogicParser.FunctionBuiltinMessageContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinMessage(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltInAddFilter(MobilityLogicParser.FunctionBuiltInAddFilterContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltInAddFilter(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltInAddFilter(MobilityLogicParser.FunctionBuiltInAddFilterContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltInAddFilter(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltin2DTypeMParse(MobilityLogicParser.FunctionBuiltin2DTypeMParseContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltin2DTypeMParse(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltin2DTypeMParse(MobilityLogicParser.FunctionBuiltin2DTypeMParseContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltin2DTypeMParse(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinListSort(MobilityLogicParser.FunctionBuiltinListSortContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinListSort(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinListSort(MobilityLogicParser.FunctionBuiltinListSortContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinListSort(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinRTrim(MobilityLogicParser.FunctionBuiltinRTrimContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinRTrim(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinRTrim(MobilityLogicParser.FunctionBuiltinRTrimContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinRTrim(ctx);
		}
	}
	
	@Override
	public void enterArgumentsStaticTitledSql(MobilityLogicParser.ArgumentsStaticTitledSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterArgumentsStaticTitledSql(ctx);
		}
	}
	
	@Override
	public void exitArgumentsStaticTitledSql(MobilityLogicParser.ArgumentsStaticTitledSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitArgumentsStaticTitledSql(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinBatch(MobilityLogicParser.FunctionBuiltinBatchContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinBatch(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinBatch(MobilityLogicParser.FunctionBuiltinBatchContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinBatch(ctx);
		}
	}
	
	// Not forwarded to the listeners.
	@Override
	public void enterAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx){
	
	}
	
	// Not forwarded to the listeners.
	@Override
	public void exitAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx){
	
	}
	
	@Override
	public void enterConstant(MobilityLogicParser.ConstantContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstant(ctx);
		}
	}
	
	@Override
	public void exitConstant(MobilityLogicParser.ConstantContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstant(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinRPad(MobilityLogicParser.FunctionBuiltinRPadContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinRPad(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinRPad(MobilityLogicParser.FunctionBuiltinRPadContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinRPad(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinDynamcViewSql(MobilityLogicParser.FunctionBuiltinDynamcViewSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinDynamcViewSql(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinDynamcViewSql(MobilityLogicParser.FunctionBuiltinDynamcViewSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinDynamcViewSql(ctx);
		}
	}
	
	/**
	 * In ANTLR-generated code the context chooses which enter or exit method to call on the
	 * listener it is given. This class never inspects the type of ctx; it only relays the call it
	 * was handed.
	 */
	@Override
	public void enterIfCondition(MobilityLogicParser.IfConditionContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterIfCondition(ctx);
		}
	}
	
	@Override
	public void exitIfCondition(MobilityLogicParser.IfConditionContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitIfCondition(ctx);
		}
	}
	
	@Override
	public void enterIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterIfConditionGroup(ctx);
		}
	}
	
	@Override
	public void exitIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitIfConditionGroup(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinPrevious(MobilityLogicParser.FunctionBuiltinPreviousContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinPrevious(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinPrevious(MobilityLogicParser.FunctionBuiltinPreviousContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinPrevious(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinNotRequired(MobilityLogicParser.FunctionBuiltinNotRequiredContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinNotRequired(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinNotRequired(MobilityLogicParser.FunctionBuiltinNotRequiredContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinNotRequired(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinDynamicValidation(MobilityLogicParser.FunctionBuiltinDynamicValidationContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinDynamicValidation(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinDynamicValidation(MobilityLogicParser.FunctionBuiltinDynamicValidationContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinDynamicValidation(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinIsMatch(MobilityLogicParser.FunctionBuiltinIsMatchContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinIsMatch(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinIsMatch(MobilityLogicParser.FunctionBuiltinIsMatchContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinIsMatch(ctx);
		}
	}
	
	@Override
	public void enterKeyword(MobilityLogicParser.KeywordContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterKeyword(ctx);
		}
	}
	
	@Override
	public void exitKeyword(MobilityLogicParser.KeywordContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitKeyword(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinValidateSql(MobilityLogicParser.FunctionBuiltinValidateSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinValidateSql(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinValidateSql(MobilityLogicParser.FunctionBuiltinValidateSqlContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinValidateSql(ctx);
		}
	}
	
	@Override
	public void enterConstantBoolean(MobilityLogicParser.ConstantBooleanContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterConstantBoolean(ctx);
		}
	}
	
	@Override
	public void exitConstantBoolean(MobilityLogicParser.ConstantBooleanContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitConstantBoolean(ctx);
		}
	}
	
	@Override
	public void enterOperator(MobilityLogicParser.OperatorContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterOperator(ctx);
		}
	}
	
	@Override
	public void exitOperator(MobilityLogicParser.OperatorContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitOperator(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinIsAlpha(MobilityLogicParser.FunctionBuiltinIsAlphaContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinIsAlpha(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinIsAlpha(MobilityLogicParser.FunctionBuiltinIsAlphaContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinIsAlpha(ctx);
		}
	}
	
	/**
	 * A listener that reads data another listener stores on shared objects during the same
	 * callback must be added after that listener. With the order reversed, it runs first and finds
	 * nothing stored yet.
	 */
	@Override
	public void enterIfStatement(MobilityLogicParser.IfStatementContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterIfStatement(ctx);
		}
	}
	
	@Override
	public void exitIfStatement(MobilityLogicParser.IfStatementContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitIfStatement(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinShow(MobilityLogicParser.FunctionBuiltinShowContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinShow(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinShow(MobilityLogicParser.FunctionBuiltinShowContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinShow(ctx);
		}
	}
	
	/**
	 * Listeners cannot skip a subtree through this class. The callback returns nothing, so whether
	 * the children are visited is decided only by the walker.
	 */
	@Override
	public void enterControlFlow(MobilityLogicParser.ControlFlowContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterControlFlow(ctx);
		}
	}
	
	@Override
	public void exitControlFlow(MobilityLogicParser.ControlFlowContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitControlFlow(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinSetValidationData(MobilityLogicParser.FunctionBuiltinSetValidationDataContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinSetValidationData(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinSetValidationData(MobilityLogicParser.FunctionBuiltinSetValidationDataContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinSetValidationData(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltinClear(MobilityLogicParser.FunctionBuiltinClearContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltinClear(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltinClear(MobilityLogicParser.FunctionBuiltinClearContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltinClear(ctx);
		}
	}
	
	@Override
	public void enterExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterExpressionKeyword(ctx);
		}
	}
	
	@Override
	public void exitExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitExpressionKeyword(ctx);
		}
	}
	
	@Override
	public void enterVariable(MobilityLogicParser.VariableContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterVariable(ctx);
		}
	}
	
	@Override
	public void exitVariable(MobilityLogicParser.VariableContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitVariable(ctx);
		}
	}
	
	@Override
	public void enterFunctionBuiltInQtyOverride(MobilityLogicParser.FunctionBuiltInQtyOverrideContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterFunctionBuiltInQtyOverride(ctx);
		}
	}
	
	@Override
	public void exitFunctionBuiltInQtyOverride(MobilityLogicParser.FunctionBuiltInQtyOverrideContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitFunctionBuiltInQtyOverride(ctx);
		}
	}
	
	/**
	 * ParseTreeWalker calls this for each token leaf and routes ErrorNode leaves to visitErrorNode
	 * instead. A leaf therefore reaches the listeners through one of the two methods, never both.
	 */
	@Override
	public void visitTerminal(TerminalNode node){
		for(MobilityLogicListener listener : listeners){
			listener.visitTerminal(node);
		}
	}
	
	/**
	 * Error nodes are leaves that ANTLR adds to the tree during error recovery. Each listener sees
	 * them here in registration order, and they have no enter or exit pair.
	 */
	@Override
	public void visitErrorNode(ErrorNode node){
		for(MobilityLogicListener listener : listeners){
			listener.visitErrorNode(node);
		}
	}
	
	/**
	 * Under ParseTreeWalker this runs before the rule-specific enter for the same node, and each
	 * of the two is fanned out separately. With listeners A and B the order is A.enterEveryRule,
	 * B.enterEveryRule, A.enterX, B.enterX. It is forwarded even for async statement groups, whose
	 * specific enter and exit reach no listener.
	 */
	@Override
	public void enterEveryRule(ParserRuleContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.enterEveryRule(ctx);
		}
	}
	
	/**
	 * Runs after the rule-specific exit for the same node, giving A.exitX, B.exitX,
	 * A.exitEveryRule, B.exitEveryRule. Worked count: with 3 listeners and a tree of 10 rule
	 * nodes, none of them async groups, each node yields 4 callbacks, so 10 × 4 × 3 = 120 listener
	 * calls, plus 3 more for each terminal or error leaf.
	 */
	@Override
	public void exitEveryRule(ParserRuleContext ctx){
		for(MobilityLogicListener listener : listeners){
			listener.exitEveryRule(ctx);
		}
	}
}
