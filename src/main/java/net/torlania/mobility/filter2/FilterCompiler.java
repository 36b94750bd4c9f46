package net.torlania.mobility.filter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.torlania.compiler.RewriterFactory;
import net.torlania.mobility.filter2.javascript.Backend;
import net.torlania.mobility.filter2.rewriters.ConstArrayRewriter;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * Compiles a filter (see MobilityFilter.g4) into a Filter. Constant lists are first turned into
 * OR tests; the backend then emits the JavaScript form while the SQL form is built later, by
 * Filter.evaulate, against the values of a Context.
 */
public class FilterCompiler extends net.torlania.compiler.Compiler<Backend, Filter, MobilityFilterParser.FilterContext, MobilityFilterLexer, MobilityFilterParser> {

	/**
	 * The database-specific parts of a condition. Each pair wraps what is written between the
	 * enter and the exit call, e.g. substr(X, 1, 3).
	 */
	public interface SqlDialect {
		void enterSubstr(StringBuilder builder);

		void exitSubstr(StringBuilder builder, Integer start, Integer length);

		void enterSplitIndex(StringBuilder builder);

		void exitSplitIndex(StringBuilder builder, Character separator, Integer index);
	}

	/**
	 * The values a filter is evaluated against.
	 */
	public interface Context {
		/**
		 * The value of a field, or of lookup.column of a lookup record; null when there is none.
		 */
		String get(String name);

		/**
		 * The filtered column as it is written into the SQL.
		 */
		String getColumnNameAlias(String columnName);
	}

	/**
	 * Values from the routine's fields and from its lookup records, with the columns of a
	 * downloaded lookup, whose aliases map each data column to the column name a filter uses.
	 */
	public static class DefaultContext implements Context {
		private final Map<String, Map<String, String>> lookupRecords;
		private final Map<String, String> dataValues;
		private final Map<String, String> aliases;

		public DefaultContext(Map<String, Map<String, String>> lookupRecords, Map<String, String> dataValues, Map<String, String> aliases) {
			this.lookupRecords = lookupRecords;
			this.dataValues = dataValues;
			this.aliases = aliases;
		}

		/**
		 * "item" reads the field item; "WAREHOUSE.ZONE" reads ZONE of the WAREHOUSE lookup record.
		 */
		@Override
		public String get(String name) {
			int dot = name.indexOf('.');
			if (dot < 0) {
				return dataValues.get(name);
			}
			Map<String, String> record = lookupRecords.get(name.substring(0, dot));
			return record == null ? null : record.get(name.substring(dot + 1));
		}

		/**
		 * The data column whose alias is the given name, else the name itself, in double quotes.
		 */
		@Override
		public String getColumnNameAlias(String columnName) {
			String column = columnName;
			for (Map.Entry<String, String> alias : aliases.entrySet()) {
				if (columnName.equals(alias.getValue())) {
					column = alias.getKey();
					break;
				}
			}
			return "\"" + column + "\"";
		}
	}

	private final SqlDialect sqlDialect;

	public FilterCompiler(SqlDialect sqlDialect) {
		super(rewriterFactories());
		this.sqlDialect = sqlDialect;
	}

	private static List<RewriterFactory<Backend, MobilityFilterParser.FilterContext>> rewriterFactories() {
		List<RewriterFactory<Backend, MobilityFilterParser.FilterContext>> factories = new ArrayList<>();
		factories.add(new ConstArrayRewriter.Factory());
		return factories;
	}

	@Override
	protected Filter compile(Backend backend, MobilityFilterParser.FilterContext ast) {
		if (ast == null) {
			return null;
		}
		ParseTreeWalker.DEFAULT.walk(backend, ast);
		return backend.getFilter(ast);
	}

	@Override
	protected Backend createBackend() {
		return new Backend(sqlDialect);
	}

	@Override
	protected MobilityFilterLexer createLexer(ANTLRInputStream inputStream) {
		return new MobilityFilterLexer(inputStream);
	}

	@Override
	protected MobilityFilterParser createParser(CommonTokenStream tokens) {
		return new MobilityFilterParser(tokens);
	}

	@Override
	protected MobilityFilterParser.FilterContext extractAst(MobilityFilterParser parser) {
		return parser.filter();
	}
}
