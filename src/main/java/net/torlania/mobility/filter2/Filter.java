package net.torlania.mobility.filter2;

import net.torlania.mobility.filter2.java.JavaEvaluator;

/**
 * A compiled filter: its tree, evaluated into an SQL condition on request. The JavaScript the
 * backend emits for it is not kept, as nothing reads it.
 */
public class Filter {
	private final MobilityFilterParser.FilterContext filterContext;
	private final FilterCompiler.SqlDialect sqlDialect;

	public Filter(MobilityFilterParser.FilterContext filterContext, String javaScript, FilterCompiler.SqlDialect sqlDialect) {
		this.filterContext = filterContext;
		this.sqlDialect = sqlDialect;
	}

	/**
	 * The SQL condition with the context's values written in, e.g. "(\"ITEM\" = 'A1')".
	 */
	public String evaulate(FilterCompiler.Context context) {
		return new JavaEvaluator(filterContext, context, sqlDialect).evaluate();
	}
}
