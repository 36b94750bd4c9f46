/*
 * Collects the generated JavaScript text for one compiled filter and passes the SQL-dialect hooks
 * through to a wrapped dialect. As a CombinedListener it forwards parse-tree events to the
 * JavaScriptEmitter created in its constructor. That emitter writes into the shared output buffer
 * through write, writeIndent, indent and dedent. getFilter then packages that text with the parse
 * context and the dialect.
 */
package net.torlania.mobility.filter2.javascript;

import net.torlania.mobility.filter2.Filter;
import net.torlania.mobility.filter2.FilterCompiler;
import net.torlania.mobility.filter2.MobilityFilterParser;
import net.torlania.mobility.filter2.listeners.CombinedListener;

public class Backend extends CombinedListener implements FilterCompiler.SqlDialect {
	/**
	 * Only ever appended to. Nothing in this class clears it, so getFilter returns all text
	 * written since construction.
	 */
	StringBuilder output = new StringBuilder();
	private int indent = 0;

	private final FilterCompiler.SqlDialect sqlDialect;
	public Backend(FilterCompiler.SqlDialect sqlDialect) {
		this.sqlDialect = sqlDialect;
		addListener(new JavaScriptEmitter(this));
	}

	public Filter getFilter(MobilityFilterParser.FilterContext filterContext) {
		return new Filter(filterContext, output.toString(), sqlDialect);
	}

	public StringBuilder output() {
		return output;
	}

	public void write(String text) {
		output.append(text);
	}

	public void writeIndent(String text) {
		writeIndent();
		write(text);
	}

	public void writeIndent() {
		// Writes two spaces per level, so level 2 gives four spaces. At level 0 or below the loop
		// writes nothing.
		for(int i = 0; indent > i; i++) {
			output.append("  ");
		}
	}

	public void indent() {
		indent++;
	}

	public void dedent() {
		indent--;
	}

	@Override
	public void enterSubstr(StringBuilder buffer) {
		sqlDialect.enterSubstr(buffer);
	}

	@Override
	public void enterSplitIndex(StringBuilder buffer) {
		sqlDialect.enterSplitIndex(buffer);
	}

	@Override
	public void exitSplitIndex(StringBuilder buffer, Character fieldSeparator, Integer splitIdx) {
		sqlDialect.exitSplitIndex(buffer, fieldSeparator, splitIdx);
	}

	@Override
	public void exitSubstr(StringBuilder buffer, Integer substrStart, Integer substrLength) {
		sqlDialect.exitSubstr(buffer, substrStart, substrLength);
	}
}
