package net.torlania.mobility.filter;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link MobilityFilterParser}.
 */
public interface MobilityFilterListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#filter}.
	 * @param ctx the parse tree
	 */
	void enterFilter(MobilityFilterParser.FilterContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#filter}.
	 * @param ctx the parse tree
	 */
	void exitFilter(MobilityFilterParser.FilterContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#operator}.
	 * @param ctx the parse tree
	 */
	void enterOperator(MobilityFilterParser.OperatorContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#operator}.
	 * @param ctx the parse tree
	 */
	void exitOperator(MobilityFilterParser.OperatorContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#expression}.
	 * @param ctx the parse tree
	 */
	void enterExpression(MobilityFilterParser.ExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#expression}.
	 * @param ctx the parse tree
	 */
	void exitExpression(MobilityFilterParser.ExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#primaryColumnExpression}.
	 * @param ctx the parse tree
	 */
	void enterPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#primaryColumnExpression}.
	 * @param ctx the parse tree
	 */
	void exitPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#columnExpression}.
	 * @param ctx the parse tree
	 */
	void enterColumnExpression(MobilityFilterParser.ColumnExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#columnExpression}.
	 * @param ctx the parse tree
	 */
	void exitColumnExpression(MobilityFilterParser.ColumnExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#columnReference}.
	 * @param ctx the parse tree
	 */
	void enterColumnReference(MobilityFilterParser.ColumnReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#columnReference}.
	 * @param ctx the parse tree
	 */
	void exitColumnReference(MobilityFilterParser.ColumnReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#primaryColumnReference}.
	 * @param ctx the parse tree
	 */
	void enterPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#primaryColumnReference}.
	 * @param ctx the parse tree
	 */
	void exitPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#columnTransformer}.
	 * @param ctx the parse tree
	 */
	void enterColumnTransformer(MobilityFilterParser.ColumnTransformerContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#columnTransformer}.
	 * @param ctx the parse tree
	 */
	void exitColumnTransformer(MobilityFilterParser.ColumnTransformerContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#columnTransformerMid}.
	 * @param ctx the parse tree
	 */
	void enterColumnTransformerMid(MobilityFilterParser.ColumnTransformerMidContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#columnTransformerMid}.
	 * @param ctx the parse tree
	 */
	void exitColumnTransformerMid(MobilityFilterParser.ColumnTransformerMidContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#columnTransformerField}.
	 * @param ctx the parse tree
	 */
	void enterColumnTransformerField(MobilityFilterParser.ColumnTransformerFieldContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#columnTransformerField}.
	 * @param ctx the parse tree
	 */
	void exitColumnTransformerField(MobilityFilterParser.ColumnTransformerFieldContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#functionBuiltin}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltin(MobilityFilterParser.FunctionBuiltinContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#functionBuiltin}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltin(MobilityFilterParser.FunctionBuiltinContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#functionBuiltinConst}.
	 * @param ctx the parse tree
	 */
	void enterFunctionBuiltinConst(MobilityFilterParser.FunctionBuiltinConstContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#functionBuiltinConst}.
	 * @param ctx the parse tree
	 */
	void exitFunctionBuiltinConst(MobilityFilterParser.FunctionBuiltinConstContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#variableGet}.
	 * @param ctx the parse tree
	 */
	void enterVariableGet(MobilityFilterParser.VariableGetContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#variableGet}.
	 * @param ctx the parse tree
	 */
	void exitVariableGet(MobilityFilterParser.VariableGetContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#constString}.
	 * @param ctx the parse tree
	 */
	void enterConstString(MobilityFilterParser.ConstStringContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#constString}.
	 * @param ctx the parse tree
	 */
	void exitConstString(MobilityFilterParser.ConstStringContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#constantNumber}.
	 * @param ctx the parse tree
	 */
	void enterConstantNumber(MobilityFilterParser.ConstantNumberContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#constantNumber}.
	 * @param ctx the parse tree
	 */
	void exitConstantNumber(MobilityFilterParser.ConstantNumberContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#constantChar}.
	 * @param ctx the parse tree
	 */
	void enterConstantChar(MobilityFilterParser.ConstantCharContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#constantChar}.
	 * @param ctx the parse tree
	 */
	void exitConstantChar(MobilityFilterParser.ConstantCharContext ctx);
}
