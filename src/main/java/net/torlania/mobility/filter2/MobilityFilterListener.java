package net.torlania.mobility.filter2;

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
	 * Enter a parse tree produced by {@link MobilityFilterParser#filters}.
	 * @param ctx the parse tree
	 */
	void enterFilters(MobilityFilterParser.FiltersContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#filters}.
	 * @param ctx the parse tree
	 */
	void exitFilters(MobilityFilterParser.FiltersContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#test}.
	 * @param ctx the parse tree
	 */
	void enterTest(MobilityFilterParser.TestContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#test}.
	 * @param ctx the parse tree
	 */
	void exitTest(MobilityFilterParser.TestContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#testEquality}.
	 * @param ctx the parse tree
	 */
	void enterTestEquality(MobilityFilterParser.TestEqualityContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#testEquality}.
	 * @param ctx the parse tree
	 */
	void exitTestEquality(MobilityFilterParser.TestEqualityContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#testEqualityOrRightNull}.
	 * @param ctx the parse tree
	 */
	void enterTestEqualityOrRightNull(MobilityFilterParser.TestEqualityOrRightNullContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#testEqualityOrRightNull}.
	 * @param ctx the parse tree
	 */
	void exitTestEqualityOrRightNull(MobilityFilterParser.TestEqualityOrRightNullContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#testEqualityOrLeftNull}.
	 * @param ctx the parse tree
	 */
	void enterTestEqualityOrLeftNull(MobilityFilterParser.TestEqualityOrLeftNullContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#testEqualityOrLeftNull}.
	 * @param ctx the parse tree
	 */
	void exitTestEqualityOrLeftNull(MobilityFilterParser.TestEqualityOrLeftNullContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#testAgainst}.
	 * @param ctx the parse tree
	 */
	void enterTestAgainst(MobilityFilterParser.TestAgainstContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#testAgainst}.
	 * @param ctx the parse tree
	 */
	void exitTestAgainst(MobilityFilterParser.TestAgainstContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#testAgainstOr}.
	 * @param ctx the parse tree
	 */
	void enterTestAgainstOr(MobilityFilterParser.TestAgainstOrContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#testAgainstOr}.
	 * @param ctx the parse tree
	 */
	void exitTestAgainstOr(MobilityFilterParser.TestAgainstOrContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#testEndsWith}.
	 * @param ctx the parse tree
	 */
	void enterTestEndsWith(MobilityFilterParser.TestEndsWithContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#testEndsWith}.
	 * @param ctx the parse tree
	 */
	void exitTestEndsWith(MobilityFilterParser.TestEndsWithContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#testBeginsWith}.
	 * @param ctx the parse tree
	 */
	void enterTestBeginsWith(MobilityFilterParser.TestBeginsWithContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#testBeginsWith}.
	 * @param ctx the parse tree
	 */
	void exitTestBeginsWith(MobilityFilterParser.TestBeginsWithContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#unprotectedWild}.
	 * @param ctx the parse tree
	 */
	void enterUnprotectedWild(MobilityFilterParser.UnprotectedWildContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#unprotectedWild}.
	 * @param ctx the parse tree
	 */
	void exitUnprotectedWild(MobilityFilterParser.UnprotectedWildContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#primaryColumn}.
	 * @param ctx the parse tree
	 */
	void enterPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#primaryColumn}.
	 * @param ctx the parse tree
	 */
	void exitPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext ctx);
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
	 * Enter a parse tree produced by {@link MobilityFilterParser#primaryColumnSplit}.
	 * @param ctx the parse tree
	 */
	void enterPrimaryColumnSplit(MobilityFilterParser.PrimaryColumnSplitContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#primaryColumnSplit}.
	 * @param ctx the parse tree
	 */
	void exitPrimaryColumnSplit(MobilityFilterParser.PrimaryColumnSplitContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#primaryColumnSubstr}.
	 * @param ctx the parse tree
	 */
	void enterPrimaryColumnSubstr(MobilityFilterParser.PrimaryColumnSubstrContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#primaryColumnSubstr}.
	 * @param ctx the parse tree
	 */
	void exitPrimaryColumnSubstr(MobilityFilterParser.PrimaryColumnSubstrContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#modifyTestAgainst}.
	 * @param ctx the parse tree
	 */
	void enterModifyTestAgainst(MobilityFilterParser.ModifyTestAgainstContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#modifyTestAgainst}.
	 * @param ctx the parse tree
	 */
	void exitModifyTestAgainst(MobilityFilterParser.ModifyTestAgainstContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#modifyTestAgainstSplit}.
	 * @param ctx the parse tree
	 */
	void enterModifyTestAgainstSplit(MobilityFilterParser.ModifyTestAgainstSplitContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#modifyTestAgainstSplit}.
	 * @param ctx the parse tree
	 */
	void exitModifyTestAgainstSplit(MobilityFilterParser.ModifyTestAgainstSplitContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#modifyTestAgainstSubstr}.
	 * @param ctx the parse tree
	 */
	void enterModifyTestAgainstSubstr(MobilityFilterParser.ModifyTestAgainstSubstrContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#modifyTestAgainstSubstr}.
	 * @param ctx the parse tree
	 */
	void exitModifyTestAgainstSubstr(MobilityFilterParser.ModifyTestAgainstSubstrContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#constant}.
	 * @param ctx the parse tree
	 */
	void enterConstant(MobilityFilterParser.ConstantContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#constant}.
	 * @param ctx the parse tree
	 */
	void exitConstant(MobilityFilterParser.ConstantContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#externalValidationColumnReference}.
	 * @param ctx the parse tree
	 */
	void enterExternalValidationColumnReference(MobilityFilterParser.ExternalValidationColumnReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#externalValidationColumnReference}.
	 * @param ctx the parse tree
	 */
	void exitExternalValidationColumnReference(MobilityFilterParser.ExternalValidationColumnReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link MobilityFilterParser#columnOrFieldValueReference}.
	 * @param ctx the parse tree
	 */
	void enterColumnOrFieldValueReference(MobilityFilterParser.ColumnOrFieldValueReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link MobilityFilterParser#columnOrFieldValueReference}.
	 * @param ctx the parse tree
	 */
	void exitColumnOrFieldValueReference(MobilityFilterParser.ColumnOrFieldValueReferenceContext ctx);
}
