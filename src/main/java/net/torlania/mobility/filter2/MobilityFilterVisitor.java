package net.torlania.mobility.filter2;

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
	 * Visit a parse tree produced by {@link MobilityFilterParser#filters}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFilters(MobilityFilterParser.FiltersContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#test}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTest(MobilityFilterParser.TestContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#testEquality}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTestEquality(MobilityFilterParser.TestEqualityContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#testEqualityOrRightNull}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTestEqualityOrRightNull(MobilityFilterParser.TestEqualityOrRightNullContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#testEqualityOrLeftNull}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTestEqualityOrLeftNull(MobilityFilterParser.TestEqualityOrLeftNullContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#testAgainst}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTestAgainst(MobilityFilterParser.TestAgainstContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#testAgainstOr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTestAgainstOr(MobilityFilterParser.TestAgainstOrContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#testEndsWith}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTestEndsWith(MobilityFilterParser.TestEndsWithContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#testBeginsWith}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTestBeginsWith(MobilityFilterParser.TestBeginsWithContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#unprotectedWild}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnprotectedWild(MobilityFilterParser.UnprotectedWildContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#primaryColumn}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#primaryColumnReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#primaryColumnSplit}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryColumnSplit(MobilityFilterParser.PrimaryColumnSplitContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#primaryColumnSubstr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryColumnSubstr(MobilityFilterParser.PrimaryColumnSubstrContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#modifyTestAgainst}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitModifyTestAgainst(MobilityFilterParser.ModifyTestAgainstContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#modifyTestAgainstSplit}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitModifyTestAgainstSplit(MobilityFilterParser.ModifyTestAgainstSplitContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#modifyTestAgainstSubstr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitModifyTestAgainstSubstr(MobilityFilterParser.ModifyTestAgainstSubstrContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#constant}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstant(MobilityFilterParser.ConstantContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#externalValidationColumnReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExternalValidationColumnReference(MobilityFilterParser.ExternalValidationColumnReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link MobilityFilterParser#columnOrFieldValueReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitColumnOrFieldValueReference(MobilityFilterParser.ColumnOrFieldValueReferenceContext ctx);
}
