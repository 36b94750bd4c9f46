package net.torlania.mobility.logic;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of {@link MobilityLogicVisitor},
 * which can be extended to create a visitor which only needs to handle a subset
 * of the available methods.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public class MobilityLogicBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements MobilityLogicVisitor<T> {
	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitProgram(MobilityLogicParser.ProgramContext ctx) {
		// visitChildren starts from defaultResult(), which is null, and replaces that with each
		// child's result in turn. So a rule yields whatever its last child returned. Tokens go
		// through visitTerminal, which also returns null by default, so a rule whose last child is
		// a token yields null. A subclass that overrides any method here must call visit or
		// visitChildren itself, or nothing below that node is visited.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitStatementGroup(MobilityLogicParser.StatementGroupContext ctx) {
		// If a subclass overrides shouldVisitNextChild to return false, the child loop stops early
		// here and in every other default. The result is then that of the last child actually
		// visited. When T is Void every default returns null.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitStatement(MobilityLogicParser.StatementContext ctx) {
		// This class is not abstract, so every rule added to MobilityLogicVisitor needs a matching
		// default here or the class stops compiling.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExpressionStatement(MobilityLogicParser.ExpressionStatementContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExpression(MobilityLogicParser.ExpressionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitHash(MobilityLogicParser.HashContext ctx) {
		// With the default aggregation a hash yields only its last child's result. Earlier entries
		// are visited but their results are dropped.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitHashEntrySeparator(MobilityLogicParser.HashEntrySeparatorContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitHashEntry(MobilityLogicParser.HashEntryContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitHashKey(MobilityLogicParser.HashKeyContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitOperatorPriority1(MobilityLogicParser.OperatorPriority1Context ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitOperatorPriority2(MobilityLogicParser.OperatorPriority2Context ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitNumericOperatorExpression(MobilityLogicParser.NumericOperatorExpressionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitRawJavaScriptToken(MobilityLogicParser.RawJavaScriptTokenContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitKeyword(MobilityLogicParser.KeywordContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariable(MobilityLogicParser.VariableContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableGet(MobilityLogicParser.VariableGetContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableGetProperty(MobilityLogicParser.VariableGetPropertyContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitVariableSet(MobilityLogicParser.VariableSetContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitControlFlow(MobilityLogicParser.ControlFlowContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitIfStatement(MobilityLogicParser.IfStatementContext ctx) {
		// The default evaluates nothing. Every child of an if statement is walked, including any
		// body and else parts, whatever the condition would be.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitIfCondition(MobilityLogicParser.IfConditionContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitLogicalKeyword(MobilityLogicParser.LogicalKeywordContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitIfBody(MobilityLogicParser.IfBodyContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitIfElse(MobilityLogicParser.IfElseContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionArguments(MobilityLogicParser.FunctionArgumentsContext ctx) {
		// For three arguments the default returns only the third child's result, or null if the
		// list ends in a token. Override this to collect every argument's result.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionArgumentSeparator(MobilityLogicParser.FunctionArgumentSeparatorContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionCall(MobilityLogicParser.FunctionCallContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinAssignValue(MobilityLogicParser.FunctionBuiltinAssignValueContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinDynamcListSql(MobilityLogicParser.FunctionBuiltinDynamcListSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinDynamcViewSql(MobilityLogicParser.FunctionBuiltinDynamcViewSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinValidateSql(MobilityLogicParser.FunctionBuiltinValidateSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinPopulateSql(MobilityLogicParser.FunctionBuiltinPopulateSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinStaticViewSql(MobilityLogicParser.FunctionBuiltinStaticViewSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinBatch(MobilityLogicParser.FunctionBuiltinBatchContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinNext(MobilityLogicParser.FunctionBuiltinNextContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinPrevious(MobilityLogicParser.FunctionBuiltinPreviousContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinClear(MobilityLogicParser.FunctionBuiltinClearContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinConcat(MobilityLogicParser.FunctionBuiltinConcatContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinEmptyString(MobilityLogicParser.FunctionBuiltinEmptyStringContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinExists(MobilityLogicParser.FunctionBuiltinExistsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinGetValidationData(MobilityLogicParser.FunctionBuiltinGetValidationDataContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinPopulateValidationData(MobilityLogicParser.FunctionBuiltinPopulateValidationDataContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinShow(MobilityLogicParser.FunctionBuiltinShowContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinHide(MobilityLogicParser.FunctionBuiltinHideContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinDisable(MobilityLogicParser.FunctionBuiltinDisableContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinEnable(MobilityLogicParser.FunctionBuiltinEnableContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinNetwork(MobilityLogicParser.FunctionBuiltinNetworkContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinRequired(MobilityLogicParser.FunctionBuiltinRequiredContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinNotRequired(MobilityLogicParser.FunctionBuiltinNotRequiredContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinSetValidationData(MobilityLogicParser.FunctionBuiltinSetValidationDataContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinStay(MobilityLogicParser.FunctionBuiltinStayContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinSubmit(MobilityLogicParser.FunctionBuiltinSubmitContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinSubmitRoutine(MobilityLogicParser.FunctionBuiltinSubmitRoutineContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinListSort(MobilityLogicParser.FunctionBuiltinListSortContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinListDef(MobilityLogicParser.FunctionBuiltinListDefContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinChr(MobilityLogicParser.FunctionBuiltinChrContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinStaticListSql(MobilityLogicParser.FunctionBuiltinStaticListSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinMessage(MobilityLogicParser.FunctionBuiltinMessageContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinStayMessage(MobilityLogicParser.FunctionBuiltinStayMessageContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinGoto(MobilityLogicParser.FunctionBuiltinGotoContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinGotoRoutine(MobilityLogicParser.FunctionBuiltinGotoRoutineContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinChangeField(MobilityLogicParser.FunctionBuiltinChangeFieldContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinIsMatch(MobilityLogicParser.FunctionBuiltinIsMatchContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltin2DTypeMParse(MobilityLogicParser.FunctionBuiltin2DTypeMParseContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinInStr(MobilityLogicParser.FunctionBuiltinInStrContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinSubstr(MobilityLogicParser.FunctionBuiltinSubstrContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinLength(MobilityLogicParser.FunctionBuiltinLengthContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinIsNumeric(MobilityLogicParser.FunctionBuiltinIsNumericContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinToNum(MobilityLogicParser.FunctionBuiltinToNumContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinResolve(MobilityLogicParser.FunctionBuiltinResolveContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinReject(MobilityLogicParser.FunctionBuiltinRejectContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinValidationColumnValue(MobilityLogicParser.FunctionBuiltinValidationColumnValueContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinDynamicValidation(MobilityLogicParser.FunctionBuiltinDynamicValidationContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinLTrim(MobilityLogicParser.FunctionBuiltinLTrimContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinRTrim(MobilityLogicParser.FunctionBuiltinRTrimContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinTrim(MobilityLogicParser.FunctionBuiltinTrimContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinLPad(MobilityLogicParser.FunctionBuiltinLPadContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinRPad(MobilityLogicParser.FunctionBuiltinRPadContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinIsAlpha(MobilityLogicParser.FunctionBuiltinIsAlphaContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Same default as the documented methods. It walks ctx's children and returns the last child's
	 * result, which is null when ctx has no children or ends in a token.
	 */
	@Override
	public T visitFunctionBuiltinConfirm(MobilityLogicParser.FunctionBuiltinConfirmContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltinEmit(MobilityLogicParser.FunctionBuiltinEmitContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitFunctionBuiltInAddFilter(MobilityLogicParser.FunctionBuiltInAddFilterContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Default walk of ctx's children. Without an override the transaction index call produces only
	 * its last child's result.
	 */
	@Override
	public T visitFunctionTransactionIndex(MobilityLogicParser.FunctionTransactionIndexContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Delegates to visitChildren like the documented defaults, so every child of ctx is visited in
	 * order and only the last result is kept.
	 */
	@Override
	public T visitFunctionBuiltInValidationOverride(MobilityLogicParser.FunctionBuiltInValidationOverrideContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Default walk. An override that returns its own value without calling visitChildren leaves
	 * the children of ctx unvisited.
	 */
	@Override
	public T visitFunctionBuiltInQtyOverride(MobilityLogicParser.FunctionBuiltInQtyOverrideContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Like the other defaults, this returns the last child's result, or the null from
	 * defaultResult() when ctx has no children.
	 */
	@Override
	public T visitFunctionBuiltInPopulateGps(MobilityLogicParser.FunctionBuiltInPopulateGpsContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Default walk of ctx's children. The result is null when the last child is a token, because
	 * visitTerminal returns defaultResult().
	 */
	@Override
	public T visitFunctionBuiltInSetInfo(MobilityLogicParser.FunctionBuiltInSetInfoContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Delegates to visitChildren. Any shouldVisitNextChild override can stop this walk before the
	 * last child.
	 */
	@Override
	public T visitFunctionBuiltInSetPrompt(MobilityLogicParser.FunctionBuiltInSetPromptContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Default walk. A subclass that needs a value from this call has to override it, because the
	 * base result is only the last child's.
	 */
	@Override
	public T visitFunctionBuiltInGpsEnabled(MobilityLogicParser.FunctionBuiltInGpsEnabledContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Argument lists are visited the same way. A caller sees only the last argument's result, and
	 * the results of earlier arguments are discarded.
	 */
	@Override
	public T visitArgumentsDynamicTitledSql(MobilityLogicParser.ArgumentsDynamicTitledSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * Same as the dynamic titled variant. Only the last child's result comes back, so gather the
	 * arguments in an override if all of them are needed.
	 */
	@Override
	public T visitArgumentsStaticTitledSql(MobilityLogicParser.ArgumentsStaticTitledSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstant(MobilityLogicParser.ConstantContext ctx) {
		// Constants have no special handling here. A constant node yields its last child's result,
		// which for a token child is null unless visitTerminal is overridden.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstantNumber(MobilityLogicParser.ConstantNumberContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstantString(MobilityLogicParser.ConstantStringContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstantStringFieldName(MobilityLogicParser.ConstantStringFieldNameContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstantBoolean(MobilityLogicParser.ConstantBooleanContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstantStringSql(MobilityLogicParser.ConstantStringSqlContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitConstantStringNumber(MobilityLogicParser.ConstantStringNumberContext ctx) {
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.
	 */
	@Override
	public T visitOperator(MobilityLogicParser.OperatorContext ctx) {
		// Operators are walked like any other rule. With no override an operator node carries no
		// value of its own to the enclosing expression.
		return visitChildren(ctx);
	}
}
