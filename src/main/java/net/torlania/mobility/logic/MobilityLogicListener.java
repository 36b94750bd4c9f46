package net.torlania.mobility.logic;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link MobilityLogicParser}.
 */
public interface MobilityLogicListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#argumentsStaticTitledSql}.
	 * @param ctx the parse tree
	 */
	void enterArgumentsStaticTitledSql(MobilityLogicParser.ArgumentsStaticTitledSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#argumentsStaticTitledSql}.
	 * @param ctx the parse tree
	 */
	void exitArgumentsStaticTitledSql(MobilityLogicParser.ArgumentsStaticTitledSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#argumentsDynamicTitledSql}.
	 * @param ctx the parse tree
	 */
	void enterArgumentsDynamicTitledSql(MobilityLogicParser.ArgumentsDynamicTitledSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#argumentsDynamicTitledSql}.
	 * @param ctx the parse tree
	 */
	void exitArgumentsDynamicTitledSql(MobilityLogicParser.ArgumentsDynamicTitledSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#rawJavaScriptToken}.
	 * @param ctx the parse tree
	 */
	void enterRawJavaScriptToken(MobilityLogicParser.RawJavaScriptTokenContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#rawJavaScriptToken}.
	 * @param ctx the parse tree
	 */
	void exitRawJavaScriptToken(MobilityLogicParser.RawJavaScriptTokenContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#program}.
	 * @param ctx the parse tree
	 */
	void enterProgram(MobilityLogicParser.ProgramContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#program}.
	 * @param ctx the parse tree
	 */
	void exitProgram(MobilityLogicParser.ProgramContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#statement}.
	 * @param ctx the parse tree
	 */
	void enterStatement(MobilityLogicParser.StatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#statement}.
	 * @param ctx the parse tree
	 */
	void exitStatement(MobilityLogicParser.StatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#statementGroup}.
	 * @param ctx the parse tree
	 */
	void enterStatementGroup(MobilityLogicParser.StatementGroupContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#statementGroup}.
	 * @param ctx the parse tree
	 */
	void exitStatementGroup(MobilityLogicParser.StatementGroupContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#asyncStatementGroup}.
	 * @param ctx the parse tree
	 */
	void enterAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#asyncStatementGroup}.
	 * @param ctx the parse tree
	 */
	void exitAsyncStatementGroup(MobilityLogicParser.AsyncStatementGroupContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#expressionStatement}.
	 * @param ctx the parse tree
	 */
	void enterExpressionStatement(MobilityLogicParser.ExpressionStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#expressionStatement}.
	 * @param ctx the parse tree
	 */
	void exitExpressionStatement(MobilityLogicParser.ExpressionStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#controlFlow}.
	 * @param ctx the parse tree
	 */
	void enterControlFlow(MobilityLogicParser.ControlFlowContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#controlFlow}.
	 * @param ctx the parse tree
	 */
	void exitControlFlow(MobilityLogicParser.ControlFlowContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#expression}.
	 * @param ctx the parse tree
	 */
	void enterExpression(MobilityLogicParser.ExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#expression}.
	 * @param ctx the parse tree
	 */
	void exitExpression(MobilityLogicParser.ExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#numericOperatorExpression}.
	 * @param ctx the parse tree
	 */
	void enterNumericOperatorExpression(MobilityLogicParser.NumericOperatorExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#numericOperatorExpression}.
	 * @param ctx the parse tree
	 */
	void exitNumericOperatorExpression(MobilityLogicParser.NumericOperatorExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#ifStatement}.
	 * @param ctx the parse tree
	 */
	void enterIfStatement(MobilityLogicParser.IfStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#ifStatement}.
	 * @param ctx the parse tree
	 */
	void exitIfStatement(MobilityLogicParser.IfStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#ifCondition}.
	 * @param ctx the parse tree
	 */
	void enterIfCondition(MobilityLogicParser.IfConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#ifCondition}.
	 * @param ctx the parse tree
	 */
	void exitIfCondition(MobilityLogicParser.IfConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#ifConditionGroup}.
	 * @param ctx the parse tree
	 */
	void enterIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#ifConditionGroup}.
	 * @param ctx the parse tree
	 */
	void exitIfConditionGroup(MobilityLogicParser.IfConditionGroupContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#ifElse}.
	 * @param ctx the parse tree
	 */
	void enterIfElse(MobilityLogicParser.IfElseContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#ifElse}.
	 * @param ctx the parse tree
	 */
	void exitIfElse(MobilityLogicParser.IfElseContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#ifBody}.
	 * @param ctx the parse tree
	 */
	void enterIfBody(MobilityLogicParser.IfBodyContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#ifBody}.
	 * @param ctx the parse tree
	 */
	void exitIfBody(MobilityLogicParser.IfBodyContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#keyword}.
	 * @param ctx the parse tree
	 */
	void enterKeyword(MobilityLogicParser.KeywordContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#keyword}.
	 * @param ctx the parse tree
	 */
	void exitKeyword(MobilityLogicParser.KeywordContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#expressionKeyword}.
	 * @param ctx the parse tree
	 */
	void enterExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#expressionKeyword}.
	 * @param ctx the parse tree
	 */
	void exitExpressionKeyword(MobilityLogicParser.ExpressionKeywordContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#operator}.
	 * @param ctx the parse tree
	 */
	void enterOperator(MobilityLogicParser.OperatorContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#operator}.
	 * @param ctx the parse tree
	 */
	void exitOperator(MobilityLogicParser.OperatorContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#operatorPriority1}.
	 * @param ctx the parse tree
	 */
	void enterOperatorPriority1(MobilityLogicParser.OperatorPriority1Context ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#operatorPriority1}.
	 * @param ctx the parse tree
	 */
	void exitOperatorPriority1(MobilityLogicParser.OperatorPriority1Context ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#operatorPriority2}.
	 * @param ctx the parse tree
	 */
	void enterOperatorPriority2(MobilityLogicParser.OperatorPriority2Context ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#operatorPriority2}.
	 * @param ctx the parse tree
	 */
	void exitOperatorPriority2(MobilityLogicParser.OperatorPriority2Context ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#expressionGroup}.
	 * @param ctx the parse tree
	 */
	void enterExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#expressionGroup}.
	 * @param ctx the parse tree
	 */
	void exitExpressionGroup(MobilityLogicParser.ExpressionGroupContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#logicalKeyword}.
	 * @param ctx the parse tree
	 */
	void enterLogicalKeyword(MobilityLogicParser.LogicalKeywordContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#logicalKeyword}.
	 * @param ctx the parse tree
	 */
	void exitLogicalKeyword(MobilityLogicParser.LogicalKeywordContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constant}.
	 * @param ctx the parse tree
	 */
	void enterConstant(MobilityLogicParser.ConstantContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constant}.
	 * @param ctx the parse tree
	 */
	void exitConstant(MobilityLogicParser.ConstantContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constantChangeField}.
	 * @param ctx the parse tree
	 */
	void enterConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constantChangeField}.
	 * @param ctx the parse tree
	 */
	void exitConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constantStringFieldName}.
	 * @param ctx the parse tree
	 */
	void enterConstantStringFieldName(MobilityLogicParser.ConstantStringFieldNameContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constantStringFieldName}.
	 * @param ctx the parse tree
	 */
	void exitConstantStringFieldName(MobilityLogicParser.ConstantStringFieldNameContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constantString}.
	 * @param ctx the parse tree
	 */
	void enterConstantString(MobilityLogicParser.ConstantStringContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constantString}.
	 * @param ctx the parse tree
	 */
	void exitConstantString(MobilityLogicParser.ConstantStringContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constantStringNumber}.
	 * @param ctx the parse tree
	 */
	void enterConstantStringNumber(MobilityLogicParser.ConstantStringNumberContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constantStringNumber}.
	 * @param ctx the parse tree
	 */
	void exitConstantStringNumber(MobilityLogicParser.ConstantStringNumberContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constantStringSql}.
	 * @param ctx the parse tree
	 */
	void enterConstantStringSql(MobilityLogicParser.ConstantStringSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constantStringSql}.
	 * @param ctx the parse tree
	 */
	void exitConstantStringSql(MobilityLogicParser.ConstantStringSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constantNumber}.
	 * @param ctx the parse tree
	 */
	void enterConstantNumber(MobilityLogicParser.ConstantNumberContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constantNumber}.
	 * @param ctx the parse tree
	 */
	void exitConstantNumber(MobilityLogicParser.ConstantNumberContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#constantBoolean}.
	 * @param ctx the parse tree
	 */
	void enterConstantBoolean(MobilityLogicParser.ConstantBooleanContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#constantBoolean}.
	 * @param ctx the parse tree
	 */
	void exitConstantBoolean(MobilityLogicParser.ConstantBooleanContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#hash}.
	 * @param ctx the parse tree
	 */
	void enterHash(MobilityLogicParser.HashContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#hash}.
	 * @param ctx the parse tree
	 */
	void exitHash(MobilityLogicParser.HashContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#hashEntry}.
	 * @param ctx the parse tree
	 */
	void enterHashEntry(MobilityLogicParser.HashEntryContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#hashEntry}.
	 * @param ctx the parse tree
	 */
	void exitHashEntry(MobilityLogicParser.HashEntryContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#hashKey}.
	 * @param ctx the parse tree
	 */
	void enterHashKey(MobilityLogicParser.HashKeyContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#hashKey}.
	 * @param ctx the parse tree
	 */
	void exitHashKey(MobilityLogicParser.HashKeyContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#hashEntrySeparator}.
	 * @param ctx the parse tree
	 */
	void enterHashEntrySeparator(MobilityLogicParser.HashEntrySeparatorContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#hashEntrySeparator}.
	 * @param ctx the parse tree
	 */
	void exitHashEntrySeparator(MobilityLogicParser.HashEntrySeparatorContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubmitRoutine}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinSubmitRoutine(MobilityLogicParser.FunctionBuiltinSubmitRoutineContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubmitRoutine}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinSubmitRoutine(MobilityLogicParser.FunctionBuiltinSubmitRoutineContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubmit}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinSubmit(MobilityLogicParser.FunctionBuiltinSubmitContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubmit}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinSubmit(MobilityLogicParser.FunctionBuiltinSubmitContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinGotoRoutine}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinGotoRoutine(MobilityLogicParser.FunctionBuiltinGotoRoutineContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinGotoRoutine}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinGotoRoutine(MobilityLogicParser.FunctionBuiltinGotoRoutineContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinGoto}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinGoto(MobilityLogicParser.FunctionBuiltinGotoContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinGoto}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinGoto(MobilityLogicParser.FunctionBuiltinGotoContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinBatch}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinBatch(MobilityLogicParser.FunctionBuiltinBatchContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinBatch}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinBatch(MobilityLogicParser.FunctionBuiltinBatchContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinDisable}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinDisable(MobilityLogicParser.FunctionBuiltinDisableContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDisable}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinDisable(MobilityLogicParser.FunctionBuiltinDisableContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinEnable}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinEnable(MobilityLogicParser.FunctionBuiltinEnableContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinEnable}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinEnable(MobilityLogicParser.FunctionBuiltinEnableContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinHide}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinHide(MobilityLogicParser.FunctionBuiltinHideContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinHide}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinHide(MobilityLogicParser.FunctionBuiltinHideContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinShow}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinShow(MobilityLogicParser.FunctionBuiltinShowContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinShow}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinShow(MobilityLogicParser.FunctionBuiltinShowContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinMessage}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinMessage(MobilityLogicParser.FunctionBuiltinMessageContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinMessage}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinMessage(MobilityLogicParser.FunctionBuiltinMessageContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinStayMessage}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinStayMessage(MobilityLogicParser.FunctionBuiltinStayMessageContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStayMessage}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinStayMessage(MobilityLogicParser.FunctionBuiltinStayMessageContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinStay}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinStay(MobilityLogicParser.FunctionBuiltinStayContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStay}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinStay(MobilityLogicParser.FunctionBuiltinStayContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinReject}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinReject(MobilityLogicParser.FunctionBuiltinRejectContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinReject}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinReject(MobilityLogicParser.FunctionBuiltinRejectContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinConfirm}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinConfirm(MobilityLogicParser.FunctionBuiltinConfirmContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinConfirm}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinConfirm(MobilityLogicParser.FunctionBuiltinConfirmContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinValidateSql}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinValidateSql(MobilityLogicParser.FunctionBuiltinValidateSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinValidateSql}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinValidateSql(MobilityLogicParser.FunctionBuiltinValidateSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinStaticViewSql}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinStaticViewSql(MobilityLogicParser.FunctionBuiltinStaticViewSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStaticViewSql}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinStaticViewSql(MobilityLogicParser.FunctionBuiltinStaticViewSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamcViewSql}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinDynamcViewSql(MobilityLogicParser.FunctionBuiltinDynamcViewSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamcViewSql}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinDynamcViewSql(MobilityLogicParser.FunctionBuiltinDynamcViewSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinStaticListSql}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinStaticListSql(MobilityLogicParser.FunctionBuiltinStaticListSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinStaticListSql}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinStaticListSql(MobilityLogicParser.FunctionBuiltinStaticListSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamcListSql}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinDynamcListSql(MobilityLogicParser.FunctionBuiltinDynamcListSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamcListSql}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinDynamcListSql(MobilityLogicParser.FunctionBuiltinDynamcListSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinPopulateSql}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinPopulateSql(MobilityLogicParser.FunctionBuiltinPopulateSqlContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinPopulateSql}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinPopulateSql(MobilityLogicParser.FunctionBuiltinPopulateSqlContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinInStr}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinInStr(MobilityLogicParser.FunctionBuiltinInStrContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinInStr}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinInStr(MobilityLogicParser.FunctionBuiltinInStrContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubstr}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinSubstr(MobilityLogicParser.FunctionBuiltinSubstrContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSubstr}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinSubstr(MobilityLogicParser.FunctionBuiltinSubstrContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinLTrim}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinLTrim(MobilityLogicParser.FunctionBuiltinLTrimContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinLTrim}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinLTrim(MobilityLogicParser.FunctionBuiltinLTrimContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinRTrim}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinRTrim(MobilityLogicParser.FunctionBuiltinRTrimContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinRTrim}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinRTrim(MobilityLogicParser.FunctionBuiltinRTrimContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinTrim}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinTrim(MobilityLogicParser.FunctionBuiltinTrimContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinTrim}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinTrim(MobilityLogicParser.FunctionBuiltinTrimContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinLPad}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinLPad(MobilityLogicParser.FunctionBuiltinLPadContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinLPad}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinLPad(MobilityLogicParser.FunctionBuiltinLPadContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinRPad}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinRPad(MobilityLogicParser.FunctionBuiltinRPadContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinRPad}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinRPad(MobilityLogicParser.FunctionBuiltinRPadContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinLength}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinLength(MobilityLogicParser.FunctionBuiltinLengthContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinLength}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinLength(MobilityLogicParser.FunctionBuiltinLengthContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinConcat}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinConcat(MobilityLogicParser.FunctionBuiltinConcatContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinConcat}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinConcat(MobilityLogicParser.FunctionBuiltinConcatContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinChr}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinChr(MobilityLogicParser.FunctionBuiltinChrContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinChr}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinChr(MobilityLogicParser.FunctionBuiltinChrContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinEmptyString}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinEmptyString(MobilityLogicParser.FunctionBuiltinEmptyStringContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinEmptyString}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinEmptyString(MobilityLogicParser.FunctionBuiltinEmptyStringContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsAlpha}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinIsAlpha(MobilityLogicParser.FunctionBuiltinIsAlphaContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsAlpha}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinIsAlpha(MobilityLogicParser.FunctionBuiltinIsAlphaContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsNumeric}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinIsNumeric(MobilityLogicParser.FunctionBuiltinIsNumericContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsNumeric}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinIsNumeric(MobilityLogicParser.FunctionBuiltinIsNumericContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsMatch}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinIsMatch(MobilityLogicParser.FunctionBuiltinIsMatchContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinIsMatch}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinIsMatch(MobilityLogicParser.FunctionBuiltinIsMatchContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinToNum}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinToNum(MobilityLogicParser.FunctionBuiltinToNumContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinToNum}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinToNum(MobilityLogicParser.FunctionBuiltinToNumContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinListDef}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinListDef(MobilityLogicParser.FunctionBuiltinListDefContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinListDef}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinListDef(MobilityLogicParser.FunctionBuiltinListDefContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinExists}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinExists(MobilityLogicParser.FunctionBuiltinExistsContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinExists}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinExists(MobilityLogicParser.FunctionBuiltinExistsContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinResolve}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinResolve(MobilityLogicParser.FunctionBuiltinResolveContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinResolve}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinResolve(MobilityLogicParser.FunctionBuiltinResolveContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinEmit}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinEmit(MobilityLogicParser.FunctionBuiltinEmitContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinEmit}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinEmit(MobilityLogicParser.FunctionBuiltinEmitContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltin2DTypeMParse}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltin2DTypeMParse(MobilityLogicParser.FunctionBuiltin2DTypeMParseContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltin2DTypeMParse}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltin2DTypeMParse(MobilityLogicParser.FunctionBuiltin2DTypeMParseContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinClear}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinClear(MobilityLogicParser.FunctionBuiltinClearContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinClear}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinClear(MobilityLogicParser.FunctionBuiltinClearContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinPopulateValidationData}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinPopulateValidationData(MobilityLogicParser.FunctionBuiltinPopulateValidationDataContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinPopulateValidationData}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinPopulateValidationData(MobilityLogicParser.FunctionBuiltinPopulateValidationDataContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinGetValidationData}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinGetValidationData(MobilityLogicParser.FunctionBuiltinGetValidationDataContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinGetValidationData}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinGetValidationData(MobilityLogicParser.FunctionBuiltinGetValidationDataContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinSetValidationData}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinSetValidationData(MobilityLogicParser.FunctionBuiltinSetValidationDataContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinSetValidationData}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinSetValidationData(MobilityLogicParser.FunctionBuiltinSetValidationDataContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinValidationColumnValue}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinValidationColumnValue(MobilityLogicParser.FunctionBuiltinValidationColumnValueContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinValidationColumnValue}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinValidationColumnValue(MobilityLogicParser.FunctionBuiltinValidationColumnValueContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinNotRequired}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinNotRequired(MobilityLogicParser.FunctionBuiltinNotRequiredContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinNotRequired}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinNotRequired(MobilityLogicParser.FunctionBuiltinNotRequiredContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinRequired}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinRequired(MobilityLogicParser.FunctionBuiltinRequiredContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinRequired}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinRequired(MobilityLogicParser.FunctionBuiltinRequiredContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinNext}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinNext(MobilityLogicParser.FunctionBuiltinNextContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinNext}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinNext(MobilityLogicParser.FunctionBuiltinNextContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinPrevious}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinPrevious(MobilityLogicParser.FunctionBuiltinPreviousContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinPrevious}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinPrevious(MobilityLogicParser.FunctionBuiltinPreviousContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinNetwork}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinNetwork(MobilityLogicParser.FunctionBuiltinNetworkContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinNetwork}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinNetwork(MobilityLogicParser.FunctionBuiltinNetworkContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltInGpsEnabled}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltInGpsEnabled(MobilityLogicParser.FunctionBuiltInGpsEnabledContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltInGpsEnabled}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltInGpsEnabled(MobilityLogicParser.FunctionBuiltInGpsEnabledContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltInPopulateGps}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltInPopulateGps(MobilityLogicParser.FunctionBuiltInPopulateGpsContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltInPopulateGps}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltInPopulateGps(MobilityLogicParser.FunctionBuiltInPopulateGpsContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltInAddFilter}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltInAddFilter(MobilityLogicParser.FunctionBuiltInAddFilterContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltInAddFilter}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltInAddFilter(MobilityLogicParser.FunctionBuiltInAddFilterContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltInSetPrompt}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltInSetPrompt(MobilityLogicParser.FunctionBuiltInSetPromptContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltInSetPrompt}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltInSetPrompt(MobilityLogicParser.FunctionBuiltInSetPromptContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltInSetInfo}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltInSetInfo(MobilityLogicParser.FunctionBuiltInSetInfoContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltInSetInfo}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltInSetInfo(MobilityLogicParser.FunctionBuiltInSetInfoContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltInQtyOverride}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltInQtyOverride(MobilityLogicParser.FunctionBuiltInQtyOverrideContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltInQtyOverride}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltInQtyOverride(MobilityLogicParser.FunctionBuiltInQtyOverrideContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltInValidationOverride}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltInValidationOverride(MobilityLogicParser.FunctionBuiltInValidationOverrideContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltInValidationOverride}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltInValidationOverride(MobilityLogicParser.FunctionBuiltInValidationOverrideContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinAssignValue}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinAssignValue(MobilityLogicParser.FunctionBuiltinAssignValueContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinAssignValue}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinAssignValue(MobilityLogicParser.FunctionBuiltinAssignValueContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinListSort}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinListSort(MobilityLogicParser.FunctionBuiltinListSortContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinListSort}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinListSort(MobilityLogicParser.FunctionBuiltinListSortContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamicValidation}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinDynamicValidation(MobilityLogicParser.FunctionBuiltinDynamicValidationContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinDynamicValidation}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinDynamicValidation(MobilityLogicParser.FunctionBuiltinDynamicValidationContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionBuiltinChangeField}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinChangeField(MobilityLogicParser.FunctionBuiltinChangeFieldContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionBuiltinChangeField}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinChangeField(MobilityLogicParser.FunctionBuiltinChangeFieldContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionCall}.
	 * @param ctx the parse tree
	 */
	void enterFunctionCall(MobilityLogicParser.FunctionCallContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionCall}.
	 * @param ctx the parse tree
	 */
	void exitFunctionCall(MobilityLogicParser.FunctionCallContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionArguments}.
	 * @param ctx the parse tree
	 */
	void enterFunctionArguments(MobilityLogicParser.FunctionArgumentsContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionArguments}.
	 * @param ctx the parse tree
	 */
	void exitFunctionArguments(MobilityLogicParser.FunctionArgumentsContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionArgumentSeparator}.
	 * @param ctx the parse tree
	 */
	void enterFunctionArgumentSeparator(MobilityLogicParser.FunctionArgumentSeparatorContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionArgumentSeparator}.
	 * @param ctx the parse tree
	 */
	void exitFunctionArgumentSeparator(MobilityLogicParser.FunctionArgumentSeparatorContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#variable}.
	 * @param ctx the parse tree
	 */
	void enterVariable(MobilityLogicParser.VariableContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#variable}.
	 * @param ctx the parse tree
	 */
	void exitVariable(MobilityLogicParser.VariableContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#variableGet}.
	 * @param ctx the parse tree
	 */
	void enterVariableGet(MobilityLogicParser.VariableGetContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#variableGet}.
	 * @param ctx the parse tree
	 */
	void exitVariableGet(MobilityLogicParser.VariableGetContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#variableSet}.
	 * @param ctx the parse tree
	 */
	void enterVariableSet(MobilityLogicParser.VariableSetContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#variableSet}.
	 * @param ctx the parse tree
	 */
	void exitVariableSet(MobilityLogicParser.VariableSetContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#functionTransactionIndex}.
	 * @param ctx the parse tree
	 */
	void enterFunctionTransactionIndex(MobilityLogicParser.FunctionTransactionIndexContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#functionTransactionIndex}.
	 * @param ctx the parse tree
	 */
	void exitFunctionTransactionIndex(MobilityLogicParser.FunctionTransactionIndexContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityLogicParser#variableGetProperty}.
	 * @param ctx the parse tree
	 */
	void enterVariableGetProperty(MobilityLogicParser.VariableGetPropertyContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityLogicParser#variableGetProperty}.
	 * @param ctx the parse tree
	 */
	void exitVariableGetProperty(MobilityLogicParser.VariableGetPropertyContext ctx);
}
