package net.torlania.mobility.filter;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link MobilityFilterParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface MobilityFilterVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#filter}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFilter(MobilityFilterParser.FilterContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#operator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOperator(MobilityFilterParser.OperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpression(MobilityFilterParser.ExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#primaryColumnExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#columnExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitColumnExpression(MobilityFilterParser.ColumnExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#columnReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitColumnReference(MobilityFilterParser.ColumnReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#primaryColumnReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#columnTransformer}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitColumnTransformer(MobilityFilterParser.ColumnTransformerContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#columnTransformerMid}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitColumnTransformerMid(MobilityFilterParser.ColumnTransformerMidContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#columnTransformerField}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitColumnTransformerField(MobilityFilterParser.ColumnTransformerFieldContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#functionBuiltin}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionBuiltin(MobilityFilterParser.FunctionBuiltinContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#functionBuiltinConst}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionBuiltinConst(MobilityFilterParser.FunctionBuiltinConstContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#variableGet}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableGet(MobilityFilterParser.VariableGetContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#constString}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstString(MobilityFilterParser.ConstStringContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#constantNumber}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstantNumber(MobilityFilterParser.ConstantNumberContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#constantChar}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstantChar(MobilityFilterParser.ConstantCharContext ctx);
}
