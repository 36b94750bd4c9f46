/*
 * Static helpers that gather statement group nodes from a parse tree, either every group below a
 * node or the branch bodies of an if/else chain.
 */
package net.torlania.mobility.logic.javascript;

import java.util.ArrayList;
import java.util.List;

import net.torlania.mobility.logic.MobilityLogicParser;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;

public class MobilityLogic {
	public static List<MobilityLogicParser.StatementGroupContext> statementGroupsFor(ParserRuleContext context) {
		List<MobilityLogicParser.StatementGroupContext> returnValue = new ArrayList<>();

		MobilityLogic.statementGroupsFor(context, returnValue);

		return returnValue;
	}

	/**
	 * Depth-first walk that keeps descending after a match, so a group is added before any groups
	 * nested inside it; the starting context itself is never added.
	 */
	private static void statementGroupsFor(ParserRuleContext context, List<MobilityLogicParser.StatementGroupContext> statements) {
		for (final ParseTree child : context.children) {
			final boolean childIsParserRuleContext = (child instanceof ParserRuleContext);

			if (child instanceof MobilityLogicParser.StatementGroupContext) {
				statements.add((MobilityLogicParser.StatementGroupContext) child);
			}

			if (childIsParserRuleContext) {
				statementGroupsFor((ParserRuleContext) child, statements);
			}
		}
	}

	public static List<MobilityLogicParser.StatementGroupContext> branchesFor(MobilityLogicParser.IfElseContext ctx) {
		List<MobilityLogicParser.StatementGroupContext> returnValue = new ArrayList<>();

		branchesFor(ctx, returnValue);

		return returnValue;
	}

	/**
	 * Adds the if body first, then the branches of its else chain by recursion, and finally this
	 * node's own else body. For if {x} else if {y} else {z} the result is [x, y, z] in source
	 * order.
	 */
	private static void branchesFor(MobilityLogicParser.IfElseContext context, List<MobilityLogicParser.StatementGroupContext> statementGroups) {
		if (context.ifStatement() != null) {
			statementGroups.add(context.ifStatement().ifBody().statementGroup());

			if (context.ifStatement().ifElse() != null) {
				branchesFor(context.ifStatement().ifElse(), statementGroups);
			}
		}

		if (context.ifBody() != null) {
			statementGroups.add(context.ifBody().statementGroup());
		}
	}
}
