/*
 * Fans each parse-tree callback out to a list of listeners, so one ParseTreeWalker pass can drive
 * several of them. Every method loops over the list in the order addListener added entries and
 * passes the same context object through unchanged. No callback returns a value or skips a
 * listener. Subclasses fill the list, as Backend does with its JavaScriptEmitter, and nothing
 * removes entries, so membership only grows.
 */
package net.torlania.mobility.filter2.listeners;

import java.util.ArrayList;
import java.util.List;

import net.torlania.mobility.filter2.MobilityFilterListener;
import net.torlania.mobility.filter2.MobilityFilterParser;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class CombinedListener implements MobilityFilterListener {
	/**
	 * Registration order is the dispatch order for every callback. Duplicates are kept, so a
	 * listener added twice receives each event twice. An empty list makes every callback a no-op.
	 */
	private final List<MobilityFilterListener> listeners = new ArrayList<>();

	/**
	 * Protected, so only subclasses and same-package code can register. Register before walking:
	 * the loops use the ArrayList iterator, so adding from inside a callback would throw
	 * ConcurrentModificationException on the next step.
	 */
	protected void addListener(MobilityFilterListener listener) {
		listeners.add(listener);
	}

	@Override
	public void enterFilters(MobilityFilterParser.FiltersContext filtersContext) {
		// If a listener throws, the exception leaves this loop and the listeners after it miss the
		// event.
		for(MobilityFilterListener listener : listeners) {
			listener.enterFilters(filtersContext);
		}
	}

	@Override
	public void exitFilters(MobilityFilterParser.FiltersContext filtersContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitFilters(filtersContext);
		}
	}

	@Override
	public void enterFilter(MobilityFilterParser.FilterContext filterContext) {
		// In Backend this reaches the JavaScriptEmitter, which opens the generated function text
		// here.
		for(MobilityFilterListener listener : listeners) {
			listener.enterFilter(filterContext);
		}
	}

	@Override
	public void exitFilter(MobilityFilterParser.FilterContext filterContext) {
		// In Backend this is where the emitter closes the where literal and the function, so it
		// must come after all child events.
		for(MobilityFilterListener listener : listeners) {
			listener.exitFilter(filterContext);
		}
	}

	@Override
	public void enterPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext primaryColumnExpressionContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterPrimaryColumnExpression(primaryColumnExpressionContext);
		}
	}

	@Override
	public void exitPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext primaryColumnExpressionContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitPrimaryColumnExpression(primaryColumnExpressionContext);
		}
	}

	@Override
	public void enterPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext primaryColumnReferenceContext) {
		// The emitter collects left-hand column text from this event, so skipping it would leave
		// tests without a left side.
		for(MobilityFilterListener listener : listeners) {
			listener.enterPrimaryColumnReference(primaryColumnReferenceContext);
		}
	}

	@Override
	public void exitPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext primaryColumnReferenceContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitPrimaryColumnReference(primaryColumnReferenceContext);
		}
	}

	@Override
	public void enterPrimaryColumnSubstr(MobilityFilterParser.PrimaryColumnSubstrContext primaryColumnSubstrContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterPrimaryColumnSubstr(primaryColumnSubstrContext);
		}
	}

	@Override
	public void exitPrimaryColumnSubstr(MobilityFilterParser.PrimaryColumnSubstrContext primaryColumnSubstrContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitPrimaryColumnSubstr(primaryColumnSubstrContext);
		}
	}

	@Override
	public void enterPrimaryColumnSplit(MobilityFilterParser.PrimaryColumnSplitContext primaryColumnSplitContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterPrimaryColumnSplit(primaryColumnSplitContext);
		}
	}

	@Override
	public void exitPrimaryColumnSplit(MobilityFilterParser.PrimaryColumnSplitContext primaryColumnSplitContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitPrimaryColumnSplit(primaryColumnSplitContext);
		}
	}

	@Override
	public void enterTest(MobilityFilterParser.TestContext testContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterTest(testContext);
		}
	}

	@Override
	public void exitTest(MobilityFilterParser.TestContext testContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTest(testContext);
		}
	}

	@Override
	public void enterTestEqualityOrLeftNull(MobilityFilterParser.TestEqualityOrLeftNullContext testEqualityOrLeftNullContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterTestEqualityOrLeftNull(testEqualityOrLeftNullContext);
		}
	}

	@Override
	public void exitTestEqualityOrLeftNull(MobilityFilterParser.TestEqualityOrLeftNullContext testEqualityOrLeftNullContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTestEqualityOrLeftNull(testEqualityOrLeftNullContext);
		}
	}

	@Override
	public void enterTestEqualityOrRightNull(MobilityFilterParser.TestEqualityOrRightNullContext testEqualityOrRightNullContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterTestEqualityOrRightNull(testEqualityOrRightNullContext);
		}
	}

	@Override
	public void exitTestEqualityOrRightNull(MobilityFilterParser.TestEqualityOrRightNullContext testEqualityOrRightNullContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTestEqualityOrRightNull(testEqualityOrRightNullContext);
		}
	}

	@Override
	public void enterTestEquality(MobilityFilterParser.TestEqualityContext testEqualityContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterTestEquality(testEqualityContext);
		}
	}

	@Override
	public void exitTestEquality(MobilityFilterParser.TestEqualityContext testEqualityContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTestEquality(testEqualityContext);
		}
	}

	@Override
	public void enterTestEndsWith(MobilityFilterParser.TestEndsWithContext testEndsWithContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterTestEndsWith(testEndsWithContext);
		}
	}

	@Override
	public void exitTestEndsWith(MobilityFilterParser.TestEndsWithContext testEndsWithContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTestEndsWith(testEndsWithContext);
		}
	}

	@Override
	public void enterTestBeginsWith(MobilityFilterParser.TestBeginsWithContext testBeginsWithContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterTestBeginsWith(testBeginsWithContext);
		}
	}

	@Override
	public void exitTestBeginsWith(MobilityFilterParser.TestBeginsWithContext testBeginsWithContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTestBeginsWith(testBeginsWithContext);
		}
	}

	@Override
	public void enterTestAgainst(MobilityFilterParser.TestAgainstContext testAgainstContext) {
		// Every listener receives this enter before the walker visits any child, and every
		// listener receives the matching exit after the children. Each listener therefore sees the
		// same nesting.
		for(MobilityFilterListener listener : listeners) {
			listener.enterTestAgainst(testAgainstContext);
		}
	}

	@Override
	public void exitTestAgainst(MobilityFilterParser.TestAgainstContext testAgainstContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTestAgainst(testAgainstContext);
		}
	}

	@Override
	public void enterTestAgainstOr(MobilityFilterParser.TestAgainstOrContext testAgainstOrContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterTestAgainstOr(testAgainstOrContext);
		}
	}

	@Override
	public void exitTestAgainstOr(MobilityFilterParser.TestAgainstOrContext testAgainstOrContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitTestAgainstOr(testAgainstOrContext);
		}
	}

	@Override
	public void enterModifyTestAgainst(MobilityFilterParser.ModifyTestAgainstContext modifyTestAgainstContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterModifyTestAgainst(modifyTestAgainstContext);
		}
	}

	@Override
	public void exitModifyTestAgainst(MobilityFilterParser.ModifyTestAgainstContext modifyTestAgainstContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitModifyTestAgainst(modifyTestAgainstContext);
		}
	}

	@Override
	public void enterModifyTestAgainstSplit(MobilityFilterParser.ModifyTestAgainstSplitContext modifyTestAgainstSplitContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterModifyTestAgainstSplit(modifyTestAgainstSplitContext);
		}
	}

	@Override
	public void exitModifyTestAgainstSplit(MobilityFilterParser.ModifyTestAgainstSplitContext modifyTestAgainstSplitContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitModifyTestAgainstSplit(modifyTestAgainstSplitContext);
		}
	}

	@Override
	public void enterModifyTestAgainstSubstr(MobilityFilterParser.ModifyTestAgainstSubstrContext modifyTestAgainstSubstrContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterModifyTestAgainstSubstr(modifyTestAgainstSubstrContext);
		}
	}

	@Override
	public void exitModifyTestAgainstSubstr(MobilityFilterParser.ModifyTestAgainstSubstrContext modifyTestAgainstSubstrContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitModifyTestAgainstSubstr(modifyTestAgainstSubstrContext);
		}
	}

	@Override
	public void enterConstant(MobilityFilterParser.ConstantContext constantContext) {
		// Listeners share one context object, so a change one listener makes to the tree is seen
		// by those after it.
		for(MobilityFilterListener listener : listeners) {
			listener.enterConstant(constantContext);
		}
	}

	@Override
	public void exitConstant(MobilityFilterParser.ConstantContext constantContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitConstant(constantContext);
		}
	}

	@Override
	public void enterColumnOrFieldValueReference(MobilityFilterParser.ColumnOrFieldValueReferenceContext columnOrFieldValueReferenceContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterColumnOrFieldValueReference(columnOrFieldValueReferenceContext);
		}
	}

	@Override
	public void exitColumnOrFieldValueReference(MobilityFilterParser.ColumnOrFieldValueReferenceContext columnOrFieldValueReferenceContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitColumnOrFieldValueReference(columnOrFieldValueReferenceContext);
		}
	}

	@Override
	public void enterUnprotectedWild(MobilityFilterParser.UnprotectedWildContext unprotectedWildContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterUnprotectedWild(unprotectedWildContext);
		}
	}

	@Override
	public void exitUnprotectedWild(MobilityFilterParser.UnprotectedWildContext unprotectedWildContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitUnprotectedWild(unprotectedWildContext);
		}
	}

	@Override
	public void enterExternalValidationColumnReference(MobilityFilterParser.ExternalValidationColumnReferenceContext externalValidationColumnReferenceContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.enterExternalValidationColumnReference(externalValidationColumnReferenceContext);
		}
	}

	@Override
	public void exitExternalValidationColumnReference(MobilityFilterParser.ExternalValidationColumnReferenceContext externalValidationColumnReferenceContext) {
		for(MobilityFilterListener listener : listeners) {
			listener.exitExternalValidationColumnReference(externalValidationColumnReferenceContext);
		}
	}

	@Override
	public void visitTerminal(TerminalNode terminalNode) {
		// The walker calls this for each token leaf, which has no enter and exit pair.
		for(MobilityFilterListener listener : listeners) {
			listener.visitTerminal(terminalNode);
		}
	}

	@Override
	public void visitErrorNode(ErrorNode errorNode) {
		// ParseTreeWalker sends error leaves here instead of to visitTerminal.
		for(MobilityFilterListener listener : listeners) {
			listener.visitErrorNode(errorNode);
		}
	}

	@Override
	public void enterEveryRule(ParserRuleContext parserRuleContext) {
		// ParseTreeWalker calls this before the rule-specific enter, so every listener gets
		// enterEveryRule before any listener gets that node's specific enter.
		for(MobilityFilterListener listener : listeners) {
			listener.enterEveryRule(parserRuleContext);
		}
	}

	@Override
	public void exitEveryRule(ParserRuleContext parserRuleContext) {
		// Called after the rule-specific exit, so each listener's exitEveryRule comes after all
		// listeners' specific exit for that node.
		for(MobilityFilterListener listener : listeners) {
			listener.exitEveryRule(parserRuleContext);
		}
	}
}
