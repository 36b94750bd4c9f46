/*
 * Maps a parse-tree terminal back to the name of the lexer rule that produced its token, or null
 * when no such name can be found.
 */
package net.torlania.compiler;

import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ParserUtil {

    public static String nameFor(TerminalNode terminalNode) {
        Token symbol = terminalNode.getSymbol();
        // Token types start at 1 while rule names are indexed from 0, so type 3 looks up
        // ruleNames[2]; EOF (-1) and type 0 give a negative index and return null.
        int tokenNumber = symbol.getType() - 1;
        if (tokenNumber < 0) {
            return null;
        }
        TokenSource tokenSource = symbol.getTokenSource();
        if (!(tokenSource instanceof Lexer)) {
            return null;
        }
        Lexer lexer = (Lexer) tokenSource;
        String[] ruleNames = lexer.getRuleNames();
        if (tokenNumber >= ruleNames.length) {
            return null;
        }
        String ruleName = ruleNames[tokenNumber];
        // Implicit literal tokens carry generated "T__" rule names
        return ruleName.startsWith("T__") ? null : ruleName;
    }

}
