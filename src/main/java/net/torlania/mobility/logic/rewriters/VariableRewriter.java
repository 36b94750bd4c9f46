package net.torlania.mobility.logic.rewriters;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.ast.AstUtil;
import net.torlania.compiler.ast.Rewriter;
import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class VariableRewriter extends MobilityLogicBaseListener implements Rewriter<MobilityLogicParser.ProgramContext> {
    @Override
    public MobilityLogicParser.ProgramContext rewrite(MobilityLogicParser.ProgramContext program) {
        final ParseTreeWalker walker = new ParseTreeWalker();
        walker.walk(this, program);

        return program;
    }

    @Override
    public void enterVariableGet(MobilityLogicParser.VariableGetContext context) {
        // Only property gets are reshaped. Example: field "item" with property .'name' becomes the
        // single field "item.name", and the property node is removed.
        if (context.variableGetProperty() != null) {
            final String fieldName = context.constantStringFieldName().getText();

            // Rewrite ugly key
            final String key = stripQuotes(context.variableGetProperty().getText());
            AstUtil.setText(context.constantStringFieldName(), fieldName + key);

            AstUtil.remove(context.variableGetProperty());
        }
    }

    /**
     * Strip the wrapping quotes from a dynamic property.
     * <p>
     * A property like {@code .'name'} or {@code ."name"} becomes {@code .name}.
     *
     * @param value The string to clean up.
     * @return The value without its wrapping quotes, or the value itself if it is not quoted.
     */
    private String stripQuotes(String value) {
        // Example: .'name' becomes .name; substring(2, length - 1) drops the dot, the opening
        // quote and the last character. An unquoted .name is returned unchanged.
        if (value.startsWith(".'") || value.startsWith(".\"")) {
            return "." + value.substring(2, value.length() - 1);
        }

        return value;
    }

    @Override
    public void enterVariableSet(MobilityLogicParser.VariableSetContext context) {
        final MobilityLogicParser.ConstantStringFieldNameContext stringFieldName = context.constantStringFieldName();
        final MobilityLogicParser.ExpressionContext expression = context.expression();

        // Only sets with a field name are reshaped: the last child is dropped, a separator is
        // added, and the expression is appended after it, like a function argument list.
        if (stringFieldName != null) {
            context.removeLastChild();

            AstUtil.create(context, MobilityLogicParser.FunctionArgumentSeparatorContext.class); // comma after field

            // The expression was captured before the removal, so it can be appended again even if
            // it was the dropped child.
            context.addChild(expression); // directly parent the expression.
        }
    }

    public static class Factory implements RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> {
        @Override
        public Rewriter<MobilityLogicParser.ProgramContext> create(MobilityBackend backend) {
            return new VariableRewriter();
        }
    }
}
