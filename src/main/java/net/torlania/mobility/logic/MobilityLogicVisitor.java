package net.torlania.mobility.logic;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link MobilityLogicParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface MobilityLogicVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#program}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitProgram(MobilityLogicParser.ProgramContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#variable}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitVariable(MobilityLogicParser.VariableContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#variableGet}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitVariableGet(MobilityLogicParser.VariableGetContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#variableSet}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitVariableSet(MobilityLogicParser.VariableSetContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#variableGetProperty}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitVariableGetProperty(MobilityLogicParser.VariableGetPropertyContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionCall}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionCall(MobilityLogicParser.FunctionCallContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionArguments}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionArguments(MobilityLogicParser.FunctionArgumentsContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionArgumentSeparator}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionArgumentSeparator(MobilityLogicParser.FunctionArgumentSeparatorContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#hash}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitHash(MobilityLogicParser.HashContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#hashEntry}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitHashEntry(MobilityLogicParser.HashEntryContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#hashKey}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitHashKey(MobilityLogicParser.HashKeyContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#hashEntrySeparator}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitHashEntrySeparator(MobilityLogicParser.HashEntrySeparatorContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#statement}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitStatement(MobilityLogicParser.StatementContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#statementGroup}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitStatementGroup(MobilityLogicParser.StatementGroupContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#expression}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitExpression(MobilityLogicParser.ExpressionContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#expressionKeyword}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#expressionStatement}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitExpressionStatement(MobilityLogicParser.ExpressionStatementContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#expressionGroup}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#operator}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitOperator(MobilityLogicParser.OperatorContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#operatorPriority1}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitOperatorPriority1(MobilityLogicParser.OperatorPriority1Context ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#operatorPriority2}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitOperatorPriority2(MobilityLogicParser.OperatorPriority2Context ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constant}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstant(MobilityLogicParser.ConstantContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constantNumber}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstantNumber(MobilityLogicParser.ConstantNumberContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constantString}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstantString(MobilityLogicParser.ConstantStringContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constantStringNumber}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstantStringNumber(MobilityLogicParser.ConstantStringNumberContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constantStringFieldName}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstantStringFieldName(MobilityLogicParser.ConstantStringFieldNameContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constantStringSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstantStringSql(MobilityLogicParser.ConstantStringSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constantBoolean}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstantBoolean(MobilityLogicParser.ConstantBooleanContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#constantChangeField}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#keyword}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitKeyword(MobilityLogicParser.KeywordContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#logicalKeyword}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitLogicalKeyword(MobilityLogicParser.LogicalKeywordContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#numericOperatorExpression}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitNumericOperatorExpression(MobilityLogicParser.NumericOperatorExpressionContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#ifElse}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitIfElse(MobilityLogicParser.IfElseContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#ifStatement}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitIfStatement(MobilityLogicParser.IfStatementContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#ifCondition}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitIfCondition(MobilityLogicParser.IfConditionContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#ifBody}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitIfBody(MobilityLogicParser.IfBodyContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#ifConditionGroup}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#controlFlow}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitControlFlow(MobilityLogicParser.ControlFlowContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#asyncStatementGroup}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionTransactionIndex}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionTransactionIndex(MobilityLogicParser.FunctionTransactionIndexContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#argumentsDynamicTitledSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitArgumentsDynamicTitledSql(MobilityLogicParser.ArgumentsDynamicTitledSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#argumentsStaticTitledSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitArgumentsStaticTitledSql(MobilityLogicParser.ArgumentsStaticTitledSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinMessage}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinMessage(MobilityLogicParser.FunctionBuiltinMessageContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinEnable}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinEnable(MobilityLogicParser.FunctionBuiltinEnableContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDisable}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinDisable(MobilityLogicParser.FunctionBuiltinDisableContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinEmit}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinEmit(MobilityLogicParser.FunctionBuiltinEmitContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinEmptyString}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinEmptyString(MobilityLogicParser.FunctionBuiltinEmptyStringContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinGoto}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinGoto(MobilityLogicParser.FunctionBuiltinGotoContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinGotoRoutine}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinGotoRoutine(MobilityLogicParser.FunctionBuiltinGotoRoutineContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinHide}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinHide(MobilityLogicParser.FunctionBuiltinHideContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinNotRequired}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinNotRequired(MobilityLogicParser.FunctionBuiltinNotRequiredContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinRequired}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinRequired(MobilityLogicParser.FunctionBuiltinRequiredContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinShow}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinShow(MobilityLogicParser.FunctionBuiltinShowContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStay}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinStay(MobilityLogicParser.FunctionBuiltinStayContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStayMessage}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinStayMessage(MobilityLogicParser.FunctionBuiltinStayMessageContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubmit}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinSubmit(MobilityLogicParser.FunctionBuiltinSubmitContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubmitRoutine}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinSubmitRoutine(MobilityLogicParser.FunctionBuiltinSubmitRoutineContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinConfirm}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinConfirm(MobilityLogicParser.FunctionBuiltinConfirmContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinReject}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinReject(MobilityLogicParser.FunctionBuiltinRejectContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinResolve}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinResolve(MobilityLogicParser.FunctionBuiltinResolveContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinNext}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinNext(MobilityLogicParser.FunctionBuiltinNextContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinPrevious}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinPrevious(MobilityLogicParser.FunctionBuiltinPreviousContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltInQtyOverride}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltInQtyOverride(MobilityLogicParser.FunctionBuiltInQtyOverrideContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltInValidationOverride}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltInValidationOverride(MobilityLogicParser.FunctionBuiltInValidationOverrideContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinClear}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinClear(MobilityLogicParser.FunctionBuiltinClearContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltInPopulateGps}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltInPopulateGps(MobilityLogicParser.FunctionBuiltInPopulateGpsContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltInGpsEnabled}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltInGpsEnabled(MobilityLogicParser.FunctionBuiltInGpsEnabledContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinBatch}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinBatch(MobilityLogicParser.FunctionBuiltinBatchContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinConcat}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinConcat(MobilityLogicParser.FunctionBuiltinConcatContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinLength}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinLength(MobilityLogicParser.FunctionBuiltinLengthContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinNetwork}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinNetwork(MobilityLogicParser.FunctionBuiltinNetworkContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsMatch}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinIsMatch(MobilityLogicParser.FunctionBuiltinIsMatchContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinToNum}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinToNum(MobilityLogicParser.FunctionBuiltinToNumContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubstr}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinSubstr(MobilityLogicParser.FunctionBuiltinSubstrContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinTrim}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinTrim(MobilityLogicParser.FunctionBuiltinTrimContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinLTrim}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinLTrim(MobilityLogicParser.FunctionBuiltinLTrimContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinRTrim}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinRTrim(MobilityLogicParser.FunctionBuiltinRTrimContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltin2DTypeMParse}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltin2DTypeMParse(MobilityLogicParser.FunctionBuiltin2DTypeMParseContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinInStr}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinInStr(MobilityLogicParser.FunctionBuiltinInStrContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinLPad}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinLPad(MobilityLogicParser.FunctionBuiltinLPadContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinRPad}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinRPad(MobilityLogicParser.FunctionBuiltinRPadContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinChr}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinChr(MobilityLogicParser.FunctionBuiltinChrContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsNumeric}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinIsNumeric(MobilityLogicParser.FunctionBuiltinIsNumericContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsAlpha}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinIsAlpha(MobilityLogicParser.FunctionBuiltinIsAlphaContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinAssignValue}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinAssignValue(MobilityLogicParser.FunctionBuiltinAssignValueContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinGetValidationData}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinGetValidationData(MobilityLogicParser.FunctionBuiltinGetValidationDataContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinPopulateValidationData}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinPopulateValidationData(MobilityLogicParser.FunctionBuiltinPopulateValidationDataContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSetValidationData}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinSetValidationData(MobilityLogicParser.FunctionBuiltinSetValidationDataContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinValidationColumnValue}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinValidationColumnValue(MobilityLogicParser.FunctionBuiltinValidationColumnValueContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltInAddFilter}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltInAddFilter(MobilityLogicParser.FunctionBuiltInAddFilterContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinExists}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinExists(MobilityLogicParser.FunctionBuiltinExistsContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinValidateSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinValidateSql(MobilityLogicParser.FunctionBuiltinValidateSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinPopulateSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinPopulateSql(MobilityLogicParser.FunctionBuiltinPopulateSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamcViewSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinDynamcViewSql(MobilityLogicParser.FunctionBuiltinDynamcViewSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStaticViewSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinStaticViewSql(MobilityLogicParser.FunctionBuiltinStaticViewSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamcListSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinDynamcListSql(MobilityLogicParser.FunctionBuiltinDynamcListSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStaticListSql}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinStaticListSql(MobilityLogicParser.FunctionBuiltinStaticListSqlContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinListDef}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinListDef(MobilityLogicParser.FunctionBuiltinListDefContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinChangeField}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinChangeField(MobilityLogicParser.FunctionBuiltinChangeFieldContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltInSetInfo}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltInSetInfo(MobilityLogicParser.FunctionBuiltInSetInfoContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltInSetPrompt}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltInSetPrompt(MobilityLogicParser.FunctionBuiltInSetPromptContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamicValidation}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinDynamicValidation(MobilityLogicParser.FunctionBuiltinDynamicValidationContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#functionBuiltinListSort}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitFunctionBuiltinListSort(MobilityLogicParser.FunctionBuiltinListSortContext ctx);

	/**
	 * Visit a parse tree produced by {@link MobilityLogicParser#rawJavaScriptToken}.
	 *
	 * @param ctx the parse tree
	 *
	 * @return the visitor result
	 */
	T visitRawJavaScriptToken(MobilityLogicParser.RawJavaScriptTokenContext ctx);
}
