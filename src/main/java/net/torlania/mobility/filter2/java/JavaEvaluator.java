/*
 * Translates a parsed filter into an SQL condition string by walking the parse tree with ANTLR's
 * ParseTreeWalker and appending text as rules are entered and exited. Primary-column rules build
 * the left-hand side in a separate buffer, optionally wrapped in the dialect's split or substring
 * form. enterTestAgainst then copies that text into the output, followed by an operator chosen
 * from the enclosing test's alternative. The operand rules (constants, external validation
 * references, column or field references) append the right-hand side, and exitTestAgainst closes
 * modifier wrappers and the null alternatives. The dialect writes all split and substring syntax,
 * while the context maps column names to aliases and supplies values that become quoted literals.
 */
package net.torlania.mobility.filter2.java;

import com.google.common.collect.Lists;

import net.torlania.compiler.ast.AstUtil;
import net.torlania.mobility.filter2.FilterCompiler;
import net.torlania.mobility.filter2.MobilityFilterListener;
import net.torlania.mobility.filter2.MobilityFilterParser;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * A listener whose output depends on walk order: every callback appends to shared buffers, and
 * most callbacks are empty because the work is done at a few rule boundaries.
 */
public class JavaEvaluator implements MobilityFilterListener {
	/**
	 * Left-hand column text, filled by the primary-column callbacks and read by both
	 * enterTestAgainst and exitTestAgainst. It is only appended to, so it holds text only if a
	 * primary-column rule was entered earlier in the walk.
	 */
	private final StringBuilder primaryExpression = new StringBuilder();
	/**
	 * Root of the walk started by evaluate; null in evaluators built by the private constructor.
	 */
	private final ParseTree filterContext;
	/**
	 * Supplies column aliases and the values substituted for external and field references.
	 */
	private final FilterCompiler.Context context;
	/**
	 * Output buffer; the nested evaluator built in exitTestAgainst writes into this same instance.
	 */
	private final StringBuilder backend;
	/**
	 * Writes the SQL-specific split and substring wrappers around text in either buffer.
	 */
	private final FilterCompiler.SqlDialect dialect;

	/**
	 * Used only for the nested walk in exitTestAgainst, where text must be appended in place into
	 * the caller's buffer.
	 */
	private JavaEvaluator(FilterCompiler.Context context, StringBuilder backend, FilterCompiler.SqlDialect dialect) {
		this.filterContext = null;
		this.context = context;
		this.backend = backend;
		this.dialect = dialect;
	}
	/**
	 * Starts each evaluation with an empty output buffer.
	 */
	public JavaEvaluator(MobilityFilterParser.FilterContext filterContext, FilterCompiler.Context context, FilterCompiler.SqlDialect dialect) {
		this.filterContext = filterContext;
		this.context = context;
		this.dialect = dialect;
		this.backend = new StringBuilder();
	}

	/**
	 * Runs the walk synchronously, so by the time toString is called every callback has appended
	 * its text. The result is everything appended to backend since construction.
	 */
	public String evaluate() {

		ParseTreeWalker.DEFAULT.walk(this, filterContext);

		return backend.toString();
	}

	@Override
	public void enterEveryRule(final ParserRuleContext ctx) {}
	@Override
	public void exitEveryRule(final ParserRuleContext ctx) {}
	@Override
	public void visitTerminal(final TerminalNode node) {}
	@Override
	public void visitErrorNode(final ErrorNode node) {}
	@Override
	public void enterFilter(final MobilityFilterParser.FilterContext filter) {}
	@Override
	public void exitFilter(final MobilityFilterParser.FilterContext filter) {}
	@Override
	public void enterFilters(final MobilityFilterParser.FiltersContext filters) {}
	@Override
	public void exitFilters(final MobilityFilterParser.FiltersContext filters) {}
	@Override
	public void enterTest(final MobilityFilterParser.TestContext test) {}
	@Override
	public void exitTest(final MobilityFilterParser.TestContext test) {}
	@Override
	public void enterTestEquality(final MobilityFilterParser.TestEqualityContext test) {}
	@Override
	public void exitTestEquality(final MobilityFilterParser.TestEqualityContext test) {}
	@Override
	public void enterTestEqualityOrRightNull(final MobilityFilterParser.TestEqualityOrRightNullContext test) {}
	@Override
	public void exitTestEqualityOrRightNull(final MobilityFilterParser.TestEqualityOrRightNullContext test) {}
	@Override
	public void enterTestEqualityOrLeftNull(final MobilityFilterParser.TestEqualityOrLeftNullContext test) {}
	@Override
	public void exitTestEqualityOrLeftNull(final MobilityFilterParser.TestEqualityOrLeftNullContext test) {}

	@Override
	public void enterTestAgainst(final MobilityFilterParser.TestAgainstContext testAgainst) {
		// This parenthesis is closed in exitTestAgainst on every branch, so each test renders as
		// one bracketed condition.
		backend.append("(");
		backend.append( primaryExpression.toString() );

		MobilityFilterParser.TestContext testContext = AstUtil.firstParent(testAgainst, MobilityFilterParser.TestContext.class);
		// The operator depends on which alternative the enclosing test holds: all three equality
		// forms use " = ", and ends-with or begins-with use " LIKE ", with the '%' added by the
		// operand callbacks. If no alternative matches, no operator is written.
		if (testContext.testEquality() != null) {
			backend.append(" = ");
		} else if (testContext.testEqualityOrRightNull() != null) {
			backend.append(" = ");
		} else if (testContext.testEqualityOrLeftNull() != null) {
			backend.append(" = ");
		} else if (testContext.testEndsWith() != null) {
			backend.append(" LIKE ");
		} else if (testContext.testBeginsWith() != null) {
			backend.append(" LIKE ");
		}

		// Modifier wrappers are opened here, before the operand's children are walked, so the
		// operand text lands inside them. They are closed in exitTestAgainst, in list order, so
		// they open last modifier first and the first one applies to the operand.
		for (MobilityFilterParser.ModifyTestAgainstContext mtACtx : Lists.reverse(testAgainst.modifyTestAgainst()) ) {
			// A modifier with neither a substring nor a split child opens nothing here and closes
			// nothing on exit, so the wrappers stay balanced.
			if (mtACtx.modifyTestAgainstSubstr()!=null) {
				dialect.enterSubstr(backend);
			} else if (mtACtx.modifyTestAgainstSplit() != null) {
				dialect.enterSplitIndex(backend);
			}
		}
	}
	@Override
	public void exitTestAgainst(final MobilityFilterParser.TestAgainstContext testAgainst) {

		for (MobilityFilterParser.ModifyTestAgainstContext mtACtx : testAgainst.modifyTestAgainst() ) {
			if (mtACtx.modifyTestAgainstSubstr()!=null) {
				MobilityFilterParser.ModifyTestAgainstSubstrContext mtassCtx = mtACtx.modifyTestAgainstSubstr();
				// Both bounds are parsed as ints, so a NUMBER token that does not fit an int
				// throws NumberFormatException.
				dialect.exitSubstr(backend, Integer.parseInt(mtassCtx.NUMBER(0).getText()), Integer.parseInt(mtassCtx.NUMBER(1).getText()));
			} else if (mtACtx.modifyTestAgainstSplit() != null) {
				MobilityFilterParser.ModifyTestAgainstSplitContext mtassCtx = mtACtx.modifyTestAgainstSplit();
				// Only the first character of the wildcard text is passed as the split separator.
				dialect.exitSplitIndex(backend, mtassCtx.unprotectedWild().getText().charAt(0), Integer.parseInt(mtassCtx.NUMBER().getText()));
			}
		}

		MobilityFilterParser.TestContext testContext = AstUtil.firstParent(testAgainst, MobilityFilterParser.TestContext.class);
		// For the right-null alternative, the first child of this node is walked again by a fresh
		// evaluator sharing this buffer, so it is rendered twice. For example, a constant 'x'
		// after column c gives "(c = 'x' or 'x' is null)". The fresh evaluator starts with an
		// empty primaryExpression.
		if (testContext.testEqualityOrRightNull() != null) {
			backend.append(" or ");
			ParseTreeWalker.DEFAULT.walk(new JavaEvaluator(this.context, backend, dialect), testAgainst.getChild(0));
			backend.append(" is null)");
		} else if (testContext.testEqualityOrLeftNull() != null) {
			// For the left-null alternative, the left-hand column text is repeated instead, e.g.
			// "(c = 'x' or c is null)".
			backend.append(" or ");
			backend.append( primaryExpression.toString() );
			backend.append(" is null)");
		} else {
			backend.append(")");
		}
	}

	@Override
	public void enterTestAgainstOr(final MobilityFilterParser.TestAgainstOrContext testAgainstOr) {
		// The separator is written on entry, before the alternative's operand text is appended by
		// its children.
		backend.append(" or ");
	}
	@Override
	public void exitTestAgainstOr(final MobilityFilterParser.TestAgainstOrContext testAgainstOr) {}
	@Override
	public void enterTestEndsWith(final MobilityFilterParser.TestEndsWithContext testEndsWith) {}
	@Override
	public void exitTestEndsWith(final MobilityFilterParser.TestEndsWithContext testEndsWith) {}
	@Override
	public void enterTestBeginsWith(final MobilityFilterParser.TestBeginsWithContext testBeginsWith) {}
	@Override
	public void exitTestBeginsWith(final MobilityFilterParser.TestBeginsWithContext testBeginsWith) {}
	@Override
	public void enterUnprotectedWild(final MobilityFilterParser.UnprotectedWildContext unprotectedWild) {}
	@Override
	public void exitUnprotectedWild(final MobilityFilterParser.UnprotectedWildContext unprotectedWild) {}
	@Override
	public void enterPrimaryColumnExpression(final MobilityFilterParser.PrimaryColumnExpressionContext primaryColumnExpression) {}
	@Override
	public void exitPrimaryColumnExpression(final MobilityFilterParser.PrimaryColumnExpressionContext primaryColumnExpression) {}

	@Override
	public void enterPrimaryColumnReference(final MobilityFilterParser.PrimaryColumnReferenceContext primaryColumnReference) {
		// Only the alias returned by the context is emitted, not the raw column name.
		primaryExpression.append(this.context.getColumnNameAlias(primaryColumnReference.COLUMNNAME().getText()));
	}

	@Override
	public void exitPrimaryColumnReference(final MobilityFilterParser.PrimaryColumnReferenceContext primaryColumnReference) {

	}

	@Override
	public void enterPrimaryColumnSplit(final MobilityFilterParser.PrimaryColumnSplitContext primaryColumnSplit) {
		// The whole wrapped expression is built on entry, since the child callbacks for the column
		// name, wildcard and number append nothing.
		dialect.enterSplitIndex(primaryExpression);
		primaryExpression.append(this.context.getColumnNameAlias(primaryColumnSplit.COLUMNNAME().getText()));
		dialect.exitSplitIndex(primaryExpression, primaryColumnSplit.unprotectedWild().getText().charAt(0), Integer.parseInt(primaryColumnSplit.NUMBER().getText()));
	}
	@Override
	public void exitPrimaryColumnSplit(final MobilityFilterParser.PrimaryColumnSplitContext primaryColumnSplit) {}

	@Override
	public void enterPrimaryColumnSubstr(final MobilityFilterParser.PrimaryColumnSubstrContext primaryColumnSubstr) {
		// Built on entry like the split form: the wrapper is opened, the alias appended, then the
		// wrapper closed with the two parsed bounds.
		dialect.enterSubstr(primaryExpression);
		primaryExpression.append(this.context.getColumnNameAlias(primaryColumnSubstr.COLUMNNAME().getText()));
		dialect.exitSubstr(primaryExpression, Integer.parseInt(primaryColumnSubstr.NUMBER(0).getText()), Integer.parseInt(primaryColumnSubstr.NUMBER(1).getText()));
	}
	@Override
	public void exitPrimaryColumnSubstr(final MobilityFilterParser.PrimaryColumnSubstrContext primaryColumnSubstr) {}
	@Override
	public void enterModifyTestAgainst(final MobilityFilterParser.ModifyTestAgainstContext modifyTestAgainst) {}
	@Override
	public void exitModifyTestAgainst(final MobilityFilterParser.ModifyTestAgainstContext modifyTestAgainst) {}
	@Override
	public void enterModifyTestAgainstSplit(final MobilityFilterParser.ModifyTestAgainstSplitContext modifyTestAgainstSplit) {}
	@Override
	public void exitModifyTestAgainstSplit(final MobilityFilterParser.ModifyTestAgainstSplitContext modifyTestAgainstSplit) {}
	@Override
	public void enterModifyTestAgainstSubstr(final MobilityFilterParser.ModifyTestAgainstSubstrContext modifyTestAgainstSubstr) {}
	@Override
	public void exitModifyTestAgainstSubstr(final MobilityFilterParser.ModifyTestAgainstSubstrContext modifyTestAgainstSubstr) {}
	@Override
	public void enterConstant(final MobilityFilterParser.ConstantContext constant) {
		// Only the first STRING token is read.
		String c = constant.STRING(0).getText();
		// The first and last characters (the quotes) are stripped, and inner single quotes are
		// doubled. For example, the token 'it's' becomes it''s, which is then re-quoted below.
		String varValue = c.substring(1, c.length()-1).replace("'", "''");

		backend.append("'");
		// The enclosing test decides, also for OR'd constants. Ends-with prefixes '%' and begins-with
		// suffixes it, e.g. 'abc' becomes '%abc' or 'abc%'.
		if (AstUtil.firstParent(constant, MobilityFilterParser.TestContext.class).testEndsWith() != null) {
			backend.append("%" + varValue);
		} else if (AstUtil.firstParent(constant, MobilityFilterParser.TestContext.class).testBeginsWith() != null) {
			backend.append(varValue+"%");
		} else {
			backend.append(varValue);
		}
		backend.append("'");
	}
	@Override
	public void exitConstant(final MobilityFilterParser.ConstantContext constant) {}
	@Override
	public void enterExternalValidationColumnReference(final MobilityFilterParser.ExternalValidationColumnReferenceContext extCtx) {
		backend.append("'");
		// quotes inside the value are doubled so it stays one SQL literal
		backend.append( String.valueOf( this.context.get( extCtx.getText() ) ).replace("'", "''") );
		backend.append("'");
	}
	@Override
	public void exitExternalValidationColumnReference(final MobilityFilterParser.ExternalValidationColumnReferenceContext extCtx) {}
	@Override
	public void enterColumnOrFieldValueReference(final MobilityFilterParser.ColumnOrFieldValueReferenceContext colValCtx) {
		// The '%' is joined with "||", so the concatenation is done by the SQL, not here.
		if ( AstUtil.firstParent(colValCtx, MobilityFilterParser.TestContext.class).testEndsWith() != null ) {
			backend.append("'%' || ");
		}

		// A name the context resolves becomes a quoted literal; otherwise the reference text is
		// emitted unquoted, as a column expression. For example, with ends-with and a context
		// value abc, the output is '%' || 'abc'.
		if ( this.context.get( colValCtx.getText() ) != null ) {
			backend.append("'");
			// If the context value is not null, String.valueOf renders its text, and quotes are
			// doubled as in the other literals.
			backend.append( String.valueOf( this.context.get( colValCtx.getText() ) ).replace("'", "''") );
			backend.append("'");
		} else {
			backend.append( colValCtx.getText() );
		}
		// Begins-with appends the wildcard after the value, e.g. 'abc' || '%'.
		if ( AstUtil.firstParent(colValCtx, MobilityFilterParser.TestContext.class).testBeginsWith() != null ) {
			backend.append(" || '%'");
		}
	}
	@Override
	public void exitColumnOrFieldValueReference(final MobilityFilterParser.ColumnOrFieldValueReferenceContext colValCtx) {}
}
