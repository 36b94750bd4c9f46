package net.torlania.compiler.listeners;

import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.compiler.exceptions.LexException;
import net.torlania.compiler.exceptions.ParseException;
import net.torlania.compiler.exceptions.SneakyCompilationException;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Stops a compilation at its first error instead of letting ANTLR recover. A lexer error leaves as
 * a LexException and a parser error as a ParseException, both wrapped in a
 * SneakyCompilationException, which Compiler.parse unwraps. It holds no state, so one instance
 * serves every compiler.
 */
public class ErrorListener extends BaseErrorListener implements ParseTreeListener {

    public static final ErrorListener INSTANCE = new ErrorListener();

    @Override
    public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg, RecognitionException e) {
        String message = "line " + line + ":" + charPositionInLine + " " + msg;
        CompilationException exception;
        if (recognizer instanceof Lexer) {
            exception = new LexException(message, e);
        } else {
            exception = new ParseException(message, e);
        }
        throw new SneakyCompilationException(exception);
    }

    /**
     * Registered as a parse listener too, so an error node the parser adds while recovering also
     * stops the compilation.
     */
    @Override
    public void visitErrorNode(ErrorNode node) {
        throw new SneakyCompilationException(new ParseException("Unexpected input: " + node.getText(), null));
    }

    @Override
    public void visitTerminal(TerminalNode node) {
    }

    @Override
    public void enterEveryRule(ParserRuleContext ctx) {
    }

    @Override
    public void exitEveryRule(ParserRuleContext ctx) {
    }

}
