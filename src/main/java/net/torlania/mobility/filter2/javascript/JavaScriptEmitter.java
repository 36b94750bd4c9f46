/*
 * Turns filter parse-tree events into the text of a JavaScript function that builds an SQL where
 * string from a filterContext at runtime. Left-hand column text is gathered in primaryExpression
 * as primary-column rules are entered. enterTestAgainst then writes it with the comparison
 * operator, the constant and value-reference events write the right-hand side, and exitTestAgainst
 * closes the test. All output goes into the Backend's single buffer inside a double-quoted
 * JavaScript literal, so runtime values are spliced in by closing the literal, concatenating and
 * reopening it. Substring and split wrapping is delegated to the backend's SQL dialect hooks.
 */
package net.torlania.mobility.filter2.javascript;

import com.google.common.collect.Lists;

import net.torlania.compiler.ast.AstUtil;
import net.torlania.mobility.filter2.MobilityFilterListener;
import net.torlania.mobility.filter2.MobilityFilterParser;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;

public class JavaScriptEmitter implements MobilityFilterListener {
	/**
	 * Holds the left-hand SQL expression of tests. It is only appended to and never reset, so on
	 * one instance it keeps all column text seen so far. The nested walk in exitTestAgainst uses a
	 * new emitter and so starts with an empty one.
	 */
	private final StringBuilder primaryExpression = new StringBuilder();
	private final Backend backend;

	public JavaScriptEmitter(Backend backend) {
		this.backend = backend;
	}

	@Override
	public void enterEveryRule(ParserRuleContext parserRuleContext) {

	}

	@Override
	public void exitEveryRule(ParserRuleContext parserRuleContext) {

	}

	@Override
	public void enterFilters(MobilityFilterParser.FiltersContext filtersContext) {

	}

	@Override
	public void exitFilters(MobilityFilterParser.FiltersContext filtersContext) {

	}

	@Override
	public void enterFilter(MobilityFilterParser.FilterContext filterContext) {
		// Opens the function text and the where literal, and later output lands inside those
		// double quotes until exitFilter closes them. At level 0 this writes the function header,
		// a newline, then two spaces and var where = " with the opening quote.
		backend.write("function (filterContext){\n");
		backend.indent();
		backend.writeIndent("var where = \"");
	}

	@Override
	public void exitFilter(MobilityFilterParser.FilterContext filterContext) {
		// Ends the literal opened in enterFilter, returns it and drops back a level. The brace
		// uses write, not writeIndent, so it starts at column 0 on the line after the return.
		backend.write("\";\n");
		backend.writeIndent("return where;\n");
		backend.dedent();
		backend.write("}");
	}

	@Override
	public void enterPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext primaryColumnExpressionContext) {

	}

	@Override
	public void exitPrimaryColumnExpression(MobilityFilterParser.PrimaryColumnExpressionContext primaryColumnExpressionContext) {

	}

	@Override
	public void enterPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext primaryColumnReferenceContext) {
		// The COLUMNNAME node is appended in its string form, so column a adds a to the left-hand
		// text.
		primaryExpression.append(primaryColumnReferenceContext.COLUMNNAME());
	}

	@Override
	public void exitPrimaryColumnReference(MobilityFilterParser.PrimaryColumnReferenceContext primaryColumnReferenceContext) {

	}

	@Override
	public void enterPrimaryColumnSubstr(MobilityFilterParser.PrimaryColumnSubstrContext primaryColumnSubstrContext) {
		// The dialect writes its opening into primaryExpression, then the column follows, then
		// exitSubstr appends the closing with start and length, which leaves the column wrapped.
		// Integer.parseInt throws NumberFormatException for a NUMBER text outside the int range.
		backend.enterSubstr(primaryExpression);
		primaryExpression.append(primaryColumnSubstrContext.COLUMNNAME());
		backend.exitSubstr(primaryExpression,
				Integer.parseInt(primaryColumnSubstrContext.NUMBER(0).getText()),
				Integer.parseInt(primaryColumnSubstrContext.NUMBER(1).getText()));
	}

	@Override
	public void exitPrimaryColumnSubstr(MobilityFilterParser.PrimaryColumnSubstrContext primaryColumnSubstrContext) {

	}

	@Override
	public void enterPrimaryColumnSplit(MobilityFilterParser.PrimaryColumnSplitContext primaryColumnSplitContext) {
		// Wraps the column the same way as the substring case. Only the first character of the
		// unprotectedWild text is passed as the separator, so that text must be non-empty or
		// charAt throws.
		backend.enterSplitIndex(primaryExpression);
		primaryExpression.append(primaryColumnSplitContext.COLUMNNAME());
		backend.exitSplitIndex(primaryExpression,
				primaryColumnSplitContext.unprotectedWild().getText().charAt(0),
				Integer.parseInt(primaryColumnSplitContext.NUMBER().getText())
		);
	}

	@Override
	public void exitPrimaryColumnSplit(MobilityFilterParser.PrimaryColumnSplitContext primaryColumnSplitContext) {

	}

	@Override
	public void enterTest(MobilityFilterParser.TestContext testContext) {

	}

	@Override
	public void exitTest(MobilityFilterParser.TestContext testContext) {

	}

	@Override
	public void enterTestEqualityOrLeftNull(MobilityFilterParser.TestEqualityOrLeftNullContext testEqualityOrLeftNullContext) {

	}

	@Override
	public void exitTestEqualityOrLeftNull(MobilityFilterParser.TestEqualityOrLeftNullContext testEqualityOrLeftNullContext) {

	}

	@Override
	public void enterTestEqualityOrRightNull(MobilityFilterParser.TestEqualityOrRightNullContext testEqualityOrRightNullContext) {

	}

	@Override
	public void exitTestEqualityOrRightNull(MobilityFilterParser.TestEqualityOrRightNullContext testEqualityOrRightNullContext) {

	}

	@Override
	public void enterTestEquality(MobilityFilterParser.TestEqualityContext testEqualityContext) {

	}

	@Override
	public void exitTestEquality(MobilityFilterParser.TestEqualityContext testEqualityContext) {

	}

	@Override
	public void enterTestEndsWith(MobilityFilterParser.TestEndsWithContext testEndsWithContext) {

	}

	@Override
	public void exitTestEndsWith(MobilityFilterParser.TestEndsWithContext testEndsWithContext) {

	}

	@Override
	public void enterTestBeginsWith(MobilityFilterParser.TestBeginsWithContext testBeginsWithContext) {

	}

	@Override
	public void exitTestBeginsWith(MobilityFilterParser.TestBeginsWithContext testBeginsWithContext) {

	}

	@Override
	public void enterTestAgainst(MobilityFilterParser.TestAgainstContext testAgainstContext) {
		// Opens the parenthesis that exitTestAgainst closes, then writes the left-hand expression
		// gathered so far.
		backend.write("(");
		backend.write(primaryExpression.toString());

		// The operator depends on which alternative the enclosing test holds. The result is used
		// without a null check, so a TestAgainst must sit under a TestContext. If none of the five
		// alternatives is set, no operator is written.
		MobilityFilterParser.TestContext parentTest = AstUtil.firstParent(testAgainstContext, MobilityFilterParser.TestContext.class);
		if(parentTest.testEquality() != null) {
			backend.write(" = ");
		} else if(parentTest.testEqualityOrRightNull() != null) {
			backend.write(" = ");
		} else if(parentTest.testEqualityOrLeftNull() != null) {
			backend.write(" = ");
		} else if(parentTest.testEndsWith() != null) {
			// LIKE pairs with the % that enterConstant or enterColumnOrFieldValueReference adds
			// for ends-with and begins-with tests.
			backend.write(" LIKE ");
		} else if(parentTest.testBeginsWith() != null) {
			backend.write(" LIKE ");
		}

		// The dialect openings are written now, before the walker emits the right-hand value, and
		// the closings are written in exitTestAgainst after it. Together they wrap the value. The
		// openings go last modifier first, so the first modifier wraps the value innermost.
		for(MobilityFilterParser.ModifyTestAgainstContext modifyformaNT : Lists.reverse(testAgainstContext.modifyTestAgainst())) {
			if(modifyformaNT.modifyTestAgainstSubstr() != null) {
				// Openings go straight into the shared output rather than primaryExpression,
				// because the right-hand value is written there by later events.
				backend.enterSubstr(backend.output());

			} else if(modifyformaNT.modifyTestAgainstSplit() != null) {
				backend.enterSplitIndex(backend.output());

			}
		}
	}

	@Override
	public void exitTestAgainst(MobilityFilterParser.TestAgainstContext testAgainstContext) {
		// The closings run in list order, the reverse of the openings in enterTestAgainst.
		for(MobilityFilterParser.ModifyTestAgainstContext modifyformaNT : testAgainstContext.modifyTestAgainst()) {
			if(modifyformaNT.modifyTestAgainstSubstr() != null) {
				MobilityFilterParser.ModifyTestAgainstSubstrContext modSubstr = modifyformaNT.modifyTestAgainstSubstr();
				backend.exitSubstr(backend.output(),
						Integer.parseInt(modSubstr.NUMBER(0).getText()),
						Integer.parseInt(modSubstr.NUMBER(1).getText()));
			} else if(modifyformaNT.modifyTestAgainstSplit() != null) {
				MobilityFilterParser.ModifyTestAgainstSplitContext modifyTestAgainstSplit = modifyformaNT.modifyTestAgainstSplit();
				backend.exitSplitIndex(backend.output(),
						modifyTestAgainstSplit.unprotectedWild().getText().charAt(0),
						Integer.parseInt(modifyTestAgainstSplit.NUMBER().getText()));
			}
		}

		// Right-null re-walks the first child with a fresh emitter, so that value is written again
		// before is null. Left-null repeats the left-hand expression. For example, column a with
		// constant 'x' under left-null gives (a = 'x' or a is null).
		MobilityFilterParser.TestContext parentTest = AstUtil.firstParent(testAgainstContext, MobilityFilterParser.TestContext.class);
		if(parentTest.testEqualityOrRightNull() != null) {
			backend.write(" or ");
			// The new emitter writes to the same backend, but its own primaryExpression starts
			// empty.
			new ParseTreeWalker().walk(new JavaScriptEmitter(backend), testAgainstContext.getChild(0));

			backend.write(" is null)");
		} else if (parentTest.testEqualityOrLeftNull() != null) {
			backend.write(" or ");
			backend.write(primaryExpression.toString());
			backend.write(" is null)");
		} else {
			backend.write(")");
		}
	}

	@Override
	public void enterTestAgainstOr(MobilityFilterParser.TestAgainstOrContext testAgainstOrContext) {
		// Written on entry, before this alternative's children emit their text, so it separates
		// them from the text already written.
		backend.write(" or ");
	}

	@Override
	public void exitTestAgainstOr(MobilityFilterParser.TestAgainstOrContext testAgainstOrContext) {

	}

	@Override
	public void enterModifyTestAgainst(MobilityFilterParser.ModifyTestAgainstContext modifyTestAgainstContext) {

	}

	@Override
	public void exitModifyTestAgainst(MobilityFilterParser.ModifyTestAgainstContext modifyTestAgainstContext) {

	}

	@Override
	public void enterModifyTestAgainstSplit(MobilityFilterParser.ModifyTestAgainstSplitContext modifyTestAgainstSplitContext) {

	}

	@Override
	public void exitModifyTestAgainstSplit(MobilityFilterParser.ModifyTestAgainstSplitContext modifyTestAgainstSplitContext) {

	}

	@Override
	public void enterModifyTestAgainstSubstr(MobilityFilterParser.ModifyTestAgainstSubstrContext modifyTestAgainstSubstrContext) {

	}

	@Override
	public void exitModifyTestAgainstSubstr(MobilityFilterParser.ModifyTestAgainstSubstrContext modifyTestAgainstSubstrContext) {

	}

	@Override
	public void enterConstant(MobilityFilterParser.ConstantContext constantContext) {
		// The STRING token text includes its delimiters, so the first and last characters are
		// dropped. For example, 'abc' becomes abc. Backslashes and double quotes are escaped, as
		// the text lands inside the double-quoted where literal.
		String constantValue = constantContext.STRING(0).getText();
		constantValue = constantValue.substring(1, constantValue.length() - 1).replace("\\", "\\\\").replace("\"", "\\\"");
		backend.write("'");
		// Only the grandparent's type is checked, so the % placement holds only when the constant
		// sits two levels under the test kind. For example, ends-with 'abc' writes '%abc' and
		// begins-with writes 'abc%'.
		if(constantContext.getParent().getParent() instanceof  MobilityFilterParser.TestEndsWithContext) {
			backend.write("%" + constantValue);
		} else if(constantContext.getParent().getParent() instanceof  MobilityFilterParser.TestBeginsWithContext) {
			backend.write(constantValue + "%");
		} else {
			backend.write(constantValue);
		}
		backend.write("'");
	}

	@Override
	public void exitConstant(MobilityFilterParser.ConstantContext constantContext) {

	}

	@Override
	public void enterColumnOrFieldValueReference(MobilityFilterParser.ColumnOrFieldValueReferenceContext columnOrFieldValueReferenceContext) {
		// For ends-with, this writes '%' + into the SQL text ahead of the value. The backslashes
		// keep those quotes escaped inside the JavaScript literal.
		if(columnOrFieldValueReferenceContext.getParent().getParent() instanceof  MobilityFilterParser.TestEndsWithContext) {
			backend.write("\\'%\\' + ");
		}

		// Closes the where literal and splices in a runtime choice. If filterContext.get gives
		// neither null nor undefined (loose != void 0), the value goes in as a single-quoted SQL
		// literal with each ' doubled. Otherwise the reference text itself goes in. A value O'Neil
		// becomes 'O''Neil'; with no value for f the SQL gets f. The trailing + " reopens the
		// literal.
		backend.write("\" + (");
		backend.write("filterContext.get('");
		backend.write(columnOrFieldValueReferenceContext.getText());
		backend.write("')");
		backend.write("!= void 0 ? ");
		backend.write("\"\'\" + String(filterContext.get('");
		backend.write(columnOrFieldValueReferenceContext.getText());
		backend.write("')).replace(/'/g, \"''\") + \"\'\" : \"");
		backend.write(columnOrFieldValueReferenceContext.getText());
		backend.write("\") + \"");

		if(columnOrFieldValueReferenceContext.getParent().getParent() instanceof  MobilityFilterParser.TestBeginsWithContext) {
			// For begins-with, + '%' follows the value inside the reopened literal.
			backend.write(" + \\'%\\'");
		}
	}

	@Override
	public void exitColumnOrFieldValueReference(MobilityFilterParser.ColumnOrFieldValueReferenceContext columnOrFieldValueReferenceContext) {

	}

	@Override
	public void enterUnprotectedWild(MobilityFilterParser.UnprotectedWildContext unprotectedWildContext) {

	}

	@Override
	public void exitUnprotectedWild(MobilityFilterParser.UnprotectedWildContext unprotectedWildContext) {

	}

	@Override
	public void enterExternalValidationColumnReference(MobilityFilterParser.ExternalValidationColumnReferenceContext externalValidationColumnReferenceContext) {
		// Quotes the runtime value unconditionally, with no check for a missing value. The first '
		// and last ' are SQL quotes inside the literal, around the concatenated value whose own '
		// characters are doubled.
		backend.write("'\" + String(filterContext.get('");
		backend.write(externalValidationColumnReferenceContext.getText());
		backend.write("')).replace(/'/g, \"''\") + \"'");
	}

	@Override
	public void exitExternalValidationColumnReference(MobilityFilterParser.ExternalValidationColumnReferenceContext externalValidationColumnReferenceContext) {

	}

	@Override
	public void visitTerminal(TerminalNode terminalNode) {

	}

	/**
	 * Error nodes add nothing to the output.
	 */
	@Override
	public void visitErrorNode(ErrorNode errorNode) {

	}
}
