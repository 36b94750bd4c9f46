/*
 * Emits literal constants into the JavaScript text, except SQL strings, which go to the query
 * configuration and are never appended. Numbers are copied, booleans are lowercased, change fields
 * are put in single quotes and field names in double quotes. Plain strings and SQL strings both
 * pass through unescapeConstantString, which keeps the source's own quote and escapes backslashes
 * and line breaks for JavaScript.
 */
package net.torlania.mobility.logic.javascript.backend.emitter;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class ConstantEmitter extends MobilityLogicBaseListener {
    private final MobilityBackend emitter;

    public ConstantEmitter(MobilityBackend emitter) {
        this.emitter = emitter;
    }

    @Override   
    public void enterConstantChangeField(MobilityLogicParser.ConstantChangeFieldContext ctx) {
        // The change field is written as a single-quoted literal of its raw text.
        emitter.append("'"+ctx.getText()+"'");

    }

    @Override
    public void enterConstantNumber(MobilityLogicParser.ConstantNumberContext ctx) {
        emitter.append(ctx.getText());
    }

    @Override
    public void enterConstantStringFieldName(MobilityLogicParser.ConstantStringFieldNameContext ctx) {
        emitter.append("\"");
        String string = ctx.getText();
        // An empty field name still yields the two quotes, giving an empty string literal.
        if (string != null && string.length() > 0) {
            emitter.append(string);
        }
        emitter.append("\"");
    }

    @Override
    public void enterConstantStringSql(MobilityLogicParser.ConstantStringSqlContext ctx) {
        // SQL is unescaped like a plain string first, so a lone backslash arrives doubled and a
        // backslash before the quote character stays single.
        String withQuotes = unescapeConstantString(ctx.getText());

        // Text of two characters or fewer, such as an empty quoted literal, is passed on unchanged
        // with its quotes.
        if(withQuotes.length() > 2){
            //The sql is wrapped in quotes: unescape escaped quotes
            //and strip the surrounding quotes.
            char separator = withQuotes.charAt(0);
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < withQuotes.length(); i++){
                char c = withQuotes.charAt(i);

                if(c == '\\'){

                    // A backslash counts as escaping the quote only when at least two characters
                    // follow it, so one right before the closing quote is kept. Example: 'x\'y'
                    // becomes 'x'y' here, and x'y after the quotes are stripped.
                    if(withQuotes.length()-2 > i && withQuotes.charAt(i+1) == separator){
                        //We skip the \\.
                    } else {
                        builder.append('\\');
                    }
                } else {
                    builder.append(c);
                }

            }
            // Drops the first and last characters, the surrounding quotes.
            withQuotes = builder.substring(1, builder.length() - 1);
        }

        emitter.addSqlStatement(withQuotes);
    }

    @Override
    public void enterConstantString(MobilityLogicParser.ConstantStringContext ctx) {
        emitter.append(unescapeConstantString(ctx.getText()));
    }

    /**
     * Expects text that begins with its quote character; an empty string makes charAt(0) throw.
     * Example: a backslash followed by n in the source becomes two backslashes and n, while an
     * actual newline character becomes a backslash and n.
     */
    String unescapeConstantString(String string) {
        char separator = string.charAt(0);
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < string.length(); i++){
            char c = string.charAt(i);

            if(c == '\\'){
                //Keep escaped quotes as they are, double every other backslash.
                builder.append('\\');
                if(string.length()-2 > i && string.charAt(i+1) == separator){

                } else {
                    builder.append('\\');
                }
            } else if (c == '\n'){
                builder.append('\\');
                builder.append('n');
            } else if (c == '\r') {
                builder.append('\\');
                builder.append('r');
            } else {
                builder.append(c);
            }

        }
        return builder.toString();
    }

    @Override
    public void enterConstantBoolean(MobilityLogicParser.ConstantBooleanContext ctx) {
        // TRUE or True becomes the JavaScript literal true.
        emitter.append(ctx.getText().toLowerCase());
    }

}
