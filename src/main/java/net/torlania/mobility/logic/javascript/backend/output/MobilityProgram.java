/*
 * Holds a compiled program's text, its change fields, its query configuration and an optional
 * error message. The SQL getters read straight from the query configuration. getTitleForSql maps a
 * SQL string back to the title it was registered under.
 */
package net.torlania.mobility.logic.javascript.backend.output;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.torlania.mobility.logic.models.QueryConfiguration;

public class MobilityProgram {

	private final String program;
	private final Set<String> changeFields;
	private final QueryConfiguration queryConfiguration;
	private final String error;
	
	/**
	 * Built through the two-argument constructor, so program and error are null, but the change
	 * fields and query configuration are new empty objects, not null.
	 */
	public static final MobilityProgram EMPTY_PROGRAM = new MobilityProgram(null, null);
	
	public MobilityProgram(String program, Set<String> changeFields, QueryConfiguration queryConfiguration) {
	    this(program, changeFields, queryConfiguration, null);
	}
	
	public MobilityProgram(String program, Set<String> changeFields, QueryConfiguration queryConfiguration, String error) {
		this.program = program;
		this.changeFields = changeFields;
		this.queryConfiguration = queryConfiguration;
		this.error = error;
	}
	
	public MobilityProgram(String program, String error) {
	    this(program, new HashSet<>(), new QueryConfiguration(), error);
	}

	public String getError() {
        return error;
    }

    public String getProgram() {
		return program;
	}
	
	public Set<String> getSqlStatementsPermitted() {
		return queryConfiguration.getQueries();
	}
	
	public Set<String> getStaticSqlStatements() {
	    return queryConfiguration.getOfflineQueries();
    }
	
	public Set<String> getChangeFields() {
		return changeFields;
	}

	/**
	 * Titled dynamic queries are searched before offline ones, and the first match wins. If
	 * nothing matches, the SQL itself is returned, which fits hardcoded offline queries being
	 * titled by their own text. For example, if title orders holds select * from o, asking for
	 * select * from o returns orders.
	 */
	public String getTitleForSql(String sql) {
	    for (Map.Entry<String, Set<String>> entry : queryConfiguration.getQueriesByTitle().entrySet()) {
	        for (String qry : entry.getValue()) {
	            if (qry.equals(sql))
	                return entry.getKey();
	        }
	    }
	    for (Map.Entry<String, String> entry : queryConfiguration.getOfflineQueriesByTitle().entrySet()) {
            if (entry.getValue().equals(sql))
                return entry.getKey();
        }
        return sql;
	}

    public QueryConfiguration getQueryConfiguration() {
        return queryConfiguration;
    }
	
}
