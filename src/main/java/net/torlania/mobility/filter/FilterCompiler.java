/*
 * Plugs the filter grammar into the generic Compiler base class by supplying the lexer, the parser
 * and the start rule. There is no backend: the type is Void and createBackend returns null.
 * compile wraps each parsed tree in a Filter.
 */
package net.torlania.mobility.filter;

import java.util.ArrayList;

import net.torlania.compiler.listeners.ErrorListener;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;

public class FilterCompiler extends net.torlania.compiler.Compiler<Void, Filter, MobilityFilterParser.FilterContext, MobilityFilterLexer, MobilityFilterParser> {
    @Override
    protected Void createBackend() {
        // Returns null because the backend type is Void, so compile receives null and ignores it.
        return null;
    }

    protected FilterCompiler(ErrorListener errorListener) {
        super(errorListener, new ArrayList());
    }

    public FilterCompiler() {
        // The default constructor uses the shared ErrorListener.INSTANCE.
        this(ErrorListener.INSTANCE);
    }

    @Override
    public Filter compile(Void backend, MobilityFilterParser.FilterContext ctx) {
        // A null tree gives a null Filter, so callers must check the result before using it.
        if (ctx == null)
            return null;
        return new Filter(ctx);
    }

    @Override
    public MobilityFilterLexer createLexer(ANTLRInputStream input) {
        return new MobilityFilterLexer(input);
    }

    @Override
    public MobilityFilterParser createParser(CommonTokenStream tokens) {
        return new MobilityFilterParser(tokens);
    }

    @Override
    public MobilityFilterParser.FilterContext extractAst(MobilityFilterParser parser) {
        // Invokes the grammar's filter rule, which produces the FilterContext that compile
        // receives.
        return parser.filter();
    }
}
