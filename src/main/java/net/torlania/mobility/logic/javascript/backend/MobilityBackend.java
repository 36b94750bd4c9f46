/*
 * Accumulates the output of one tree walk (the JavaScript text, the set of change fields and the
 * SQL queries) and packs them into a MobilityProgram on compile. The constructor registers every
 * listener the compiler supplies for this backend. The emitter classes write through append,
 * indent and the SQL and change-field methods. Indentation takes two calls: indent(int) shifts the
 * depth counter, and indent() writes the compiler's indent string for the current depth. compile
 * only reads the state built so far, so it belongs after the walk.
 */
package net.torlania.mobility.logic.javascript.backend;

import java.util.HashSet;
import java.util.Set;

import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.compiler.exceptions.SneakyCompilationException;
import net.torlania.mobility.logic.MobilityLogicListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.exceptions.InvalidQueryConfigurationException;
import net.torlania.mobility.logic.javascript.MobilityCompiler;
import net.torlania.mobility.logic.javascript.backend.output.MobilityProgram;
import net.torlania.mobility.logic.listeners.CombinedMobilityLogicListener;
import net.torlania.mobility.logic.models.QueryConfiguration;

public class MobilityBackend extends CombinedMobilityLogicListener {

    /**
     * A set, so a field added twice is recorded once.
     */
    private final Set<String> changeFields = new HashSet<>();
    private StringBuilder program = new StringBuilder();
    /**
     * Nesting level for indentation; starts at 0, is changed only by indent(int) and is read only
     * by indent().
     */
    private int depth = 0;
    private QueryConfiguration queryConfiguration = new QueryConfiguration();
    private final MobilityCompiler compiler;

    public MobilityBackend(MobilityCompiler compiler) {
        this.compiler = compiler;

        for (MobilityLogicListener listener : this.compiler.getListenersFor(this)) {
            this.addListener(listener);
        }
    }

    /**
     * Builds the program from whatever has been appended so far; a call made during the walk
     * yields partial output.
     */
    public MobilityProgram compile() {
        return new MobilityProgram(program.toString(), changeFields, queryConfiguration);
    }

    public void indent(){
        program.append(compiler.getIndent(depth));
    }

    /**
     * Adds a signed step to the depth without writing anything, for example +1 on entering a
     * statement group and -1 on leaving it.
     */
    public void indent(int depth){
        this.depth += depth;
    }

    public void append(String str){
        program.append(str);
    }

    public String renameFunction(String functionName){
        return compiler.renameFunction(functionName);
    }


    public void addSqlStatement(String sql) {
        queryConfiguration.addQuery(sql);

    }

    public void addSqlStatement(String title, String sql) {
        queryConfiguration.addQueryByTitle(title, sql);
    }

    public void addOfflineSqlStatement(String sql) {
        queryConfiguration.addOfflineQuery(sql);
    }

    public void addOfflineSqlStatement(String title, String sql) {
        try {
            queryConfiguration.addOfflineQueryByTitle(title, sql);
        } catch (InvalidQueryConfigurationException e) {
            // Thrown and caught at once only to wrap the checked CompilationException in
            // SneakyCompilationException, because this method declares no checked exceptions.
            try {
                throw new CompilationException("Could not add duplicate title with a different query (" + title + ": " + sql + ")", e);
            } catch (CompilationException compilationException) {
                throw new SneakyCompilationException(compilationException);
            }
        }
    }

    public void addChangeField(String fieldName) {
        changeFields.add(fieldName);
    }

    public boolean isTerminatingFunction(MobilityLogicParser.FunctionCallContext functionCall) {
        if(functionCall == null) return false;
        // The name is the text of the first child of the call's first child; a null call is never
        // terminating.
        String functionName = functionCall.getChild(0).getChild(0).getText();

        return compiler.isTerminatingFunction(functionName);
    }

    public boolean isAsyncFunction(MobilityLogicParser.FunctionCallContext functionCall){
        if(functionCall == null) return false;
        String functionName = functionCall.getChild(0).getChild(0).getText();
        // A call with the built-in exists form is looked up as EXISTS instead of by its own text.
        if(functionCall.functionBuiltinExists() != null){
            functionName = "EXISTS";
        }
        return compiler.isAsyncFunction(functionName);
    }
}
