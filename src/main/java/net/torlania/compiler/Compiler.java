/*
 * Takes source text through a generated lexer and parser to an AST, runs a chain of AST rewriters
 * over it, and passes the result to a subclass-defined step that builds the final program.
 * Subclasses supply the backend, lexer, parser, AST extraction and program building. Each public
 * compile call creates one fresh backend and threads it through every rewriter and the final
 * compile step. Compilation failures, including SneakyCompilationException wrappers, are routed to
 * recoverCompilationException, which rethrows unless overridden.
 */
package net.torlania.compiler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.torlania.compiler.ast.Rewriter;
import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.compiler.exceptions.SneakyCompilationException;
import net.torlania.compiler.listeners.ErrorListener;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Parser;

public abstract class Compiler<BACKEND, PROGRAM, AST, LEXER extends Lexer, PARSER extends Parser> {

    /**
     * Shared by every lexer and parser this compiler creates; the constructors without a listener
     * argument use ErrorListener.INSTANCE.
     */
    private final ErrorListener errorListener;

    /**
     * Applied in list order by rewriteAst; each factory is asked for a new Rewriter on every
     * compilation, bound to that compilation's backend.
     */
    private final List<RewriterFactory<BACKEND, AST>> rewriterFactories;

    protected Compiler() {
        this(ErrorListener.INSTANCE, new ArrayList<RewriterFactory<BACKEND, AST>>());
    }

    protected Compiler(List<RewriterFactory<BACKEND, AST>> rewriterFactories) {
        this(ErrorListener.INSTANCE, rewriterFactories);
    }

    protected Compiler(ErrorListener errorListener, List<RewriterFactory<BACKEND, AST>> rewriterFactories) {
        this.errorListener = errorListener;
        this.rewriterFactories = rewriterFactories;
    }

    protected abstract PROGRAM compile(BACKEND backend, AST ast);

    protected abstract BACKEND createBackend();

    protected abstract LEXER createLexer(ANTLRInputStream inputStream);

    protected abstract PARSER createParser(CommonTokenStream tokens);

    protected abstract AST extractAst(PARSER parser);

    /**
     * Reads the whole stream, then lexes and parses it. A SneakyCompilationException from
     * extractAst is unwrapped to its CompilationException; any other exception becomes a
     * CompilationException, so callers see a single failure type.
     */
    protected AST parse(InputStream is) throws CompilationException {
        ANTLRInputStream inputStream;
        try {
            inputStream = new ANTLRInputStream(is);
        } catch (IOException e) {
            throw new CompilationException("Could not read file", e);
        }
        LEXER lexer = getLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        PARSER parser = getParser(tokens);
        try {
            return extractAst(parser);
        } catch (SneakyCompilationException e) {
            throw e.getCompilationException();
        } catch (Exception e) {
            throw new CompilationException("Error Producing AST", e);
        }
    }

    /**
     * Hook for subclasses to turn a failed compilation into a fallback program built with the same
     * backend; the default rethrows, so failures propagate.
     */
    protected PROGRAM recoverCompilationException(BACKEND backend, CompilationException e) throws CompilationException {
        throw e;
    }

    public AST compileAst(String data) throws CompilationException {
        return compileAst(new ByteArrayInputStream(data.getBytes()));
    }

    /**
     * Creates a fresh backend only for the rewriters; no program is built.
     */
    public AST compileAst(InputStream is) throws CompilationException {
        return compileAst(createBackend(), is);
    }

    /**
     * The stream is closed even when parsing fails; a missing file surfaces as
     * FileNotFoundException before any parsing starts.
     */
    public AST compileAst(File file) throws CompilationException, FileNotFoundException {
        InputStream is = new FileInputStream(file);
        try {
            return compileAst(is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * A null file skips parsing and passes a null AST to compile(backend, ast). A
     * SneakyCompilationException escaping the pipeline is wrapped so that it, too, reaches
     * recoverCompilationException.
     */
    public PROGRAM compile(File file) throws FileNotFoundException, CompilationException {
        BACKEND backend = createBackend();
        InputStream is = file == null ? null : new FileInputStream(file);
        try {
            return compile(
                backend,
                file == null ?
                compileAst(null, null) :
                compileAst(backend, is)
            );
        } catch (CompilationException e) {
            return recoverCompilationException(backend, e);
        } catch (SneakyCompilationException e) {
            try {
                throw new CompilationException("Error compiling program", e);
            } catch (CompilationException e2) {
                return recoverCompilationException(backend, e2);
            }
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * A null or empty string takes the same null-AST path as a null file; otherwise errors are
     * handled as in compile(File).
     */
    public PROGRAM compile(String data) throws CompilationException {
        BACKEND backend = createBackend();
        try {
            return compile(
                backend,
                (data == null || data.length() == 0) ?
                compileAst(backend, null) :
                compileAst(backend, new ByteArrayInputStream(data.getBytes()))
            );
        } catch (CompilationException e) {
            return recoverCompilationException(backend, e);
        } catch (SneakyCompilationException e) {
            try {
                throw new CompilationException("Error compiling program", e);
            } catch (CompilationException e2) {
                return recoverCompilationException(backend, e2);
            }
        }
    }

    /**
     * The listener is registered both for syntax errors and as a parse-tree listener called while
     * the parser builds the tree.
     */
    private PARSER getParser(CommonTokenStream tokens) {
        PARSER parser = createParser(tokens);
        parser.addErrorListener(this.errorListener);
        parser.addParseListener(this.errorListener);
        return parser;
    }

    private LEXER getLexer(ANTLRInputStream inputStream) {
        LEXER lexer = createLexer(inputStream);
        lexer.addErrorListener(this.errorListener);
        return lexer;
    }

    private static void closeQuietly(InputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    /**
     * Returns null for a null stream without running the rewriters. A SneakyCompilationException
     * thrown by a rewriter is wrapped here, while one thrown from extractAst has already been
     * unwrapped by parse.
     */
    private AST compileAst(BACKEND backend, InputStream is) throws CompilationException {
        if (is == null) {
            return null;
        }
        try {
            return rewriteAst(backend, parse(is));
        } catch (SneakyCompilationException e) {
            throw new CompilationException("Error Producing AST", e);
        }
    }

    /**
     * Folds the AST through the rewriters: with factories [A, B] the result is
     * B.rewrite(A.rewrite(ast)). An empty list returns the parsed AST unchanged.
     */
    private AST rewriteAst(BACKEND backend, AST ast) {
        Rewriter<AST> rewriter;
        for (RewriterFactory<BACKEND, AST> rewriterFactory : rewriterFactories) {
            rewriter = rewriterFactory.create(backend);
            ast = rewriter.rewrite(ast);
        }
        return ast;
    }

}
