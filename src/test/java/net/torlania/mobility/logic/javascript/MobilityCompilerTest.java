/*
 * Checks what MobilityCompiler produces from routine logic: mostly the JavaScript text from
 * getProgram(), and in one test the SQL and field registries the compiled program keeps. A default
 * Builder covers plain logic, and withAsyncFunctions names the calls whose continuation moves into
 * promise callbacks. Errors are checked by the exception type compile throws.
 */
package net.torlania.mobility.logic.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.compiler.exceptions.LexException;
import net.torlania.compiler.exceptions.ParseException;
import net.torlania.mobility.logic.javascript.backend.output.MobilityProgram;

import org.junit.Test;

/**
 * Routine logic becomes one JavaScript function of the runtime context: fields are read and set
 * through it, built-ins are called on it, and the rewriters make numeric comparisons string-safe,
 * bring EXISTS into one form and chain async calls.
 */
public class MobilityCompilerTest {

    /**
     * Keeps only the JavaScript text; the test that reads the SQL registries calls compile
     * directly for the whole MobilityProgram.
     */
    private static String compile(MobilityCompiler compiler, String logic) throws CompilationException {
        return compiler.compile(logic).getProgram();
    }

    @Test
    public void compilesRoutineLogicToJavaScript() throws CompilationException {
        String logic = "IF {supply} > 1 {\n"
                + "  MESSAGE('Plenty')\n"
                + "} ELSE {\n"
                + "  GOTO('supply')\n"
                + "}";

        // The field in a numeric comparison is read three times: if Number() of it is NaN the raw
        // string is compared, otherwise the number. GOTO becomes a return, so nothing after it in
        // that branch runs.
        assertEquals("function(context){\n"
                + "  if((isNaN(Number(context.getValue(\"supply\"))) ? context.getValue(\"supply\") : Number(context.getValue(\"supply\"))) > 1){\n"
                + "    context.MESSAGE('Plenty');\n"
                + "  } else {\n"
                + "    return context.GOTO('supply');\n"
                + "  }\n"
                + "}", compile(new MobilityCompiler.Builder().build(), logic));
    }

    @Test
    public void mapsOperatorsKeywordsAndAssignments() throws CompilationException {
        // Each mapping shows here: <> to !=, AND to &&, = to ==, NOT to !, := to setValue.
        // 2DTYPEMPARSE is renamed PARSE2DTYPEM, since a JavaScript identifier cannot start with a
        // digit. {item}.'Unit Price' joins into one field name with a dot.
        assertEquals("function(context){\n"
                + "  if(context.getValue(\"a\") != 'x' && (context.getValue(\"b\") == 'y' || !context.getValue(\"c\"))){\n"
                + "    context.setValue(\"n\", -1);\n"
                + "    context.PARSE2DTYPEM(context.getValue(\"item.Unit Price\"));\n"
                + "  }\n"
                + "}", compile(new MobilityCompiler.Builder().build(),
                "IF {a} <> 'x' AND ({b} = 'y' OR NOT {c}) {\n"
                        + "  {n} := -1\n"
                        + "  2DTYPEMPARSE({item}.'Unit Price')\n"
                        + "}"));
    }

    @Test
    public void rewritesEveryExistsFormToOneCall() throws CompilationException {
        // The postfix form, the negated postfix form and the call form all become context.EXISTS
        // with the field name as a string; NOT EXISTS is that call under !.
        assertEquals("function(context){\n"
                + "  context.EXISTS(\"a\");\n"
                + "  !context.EXISTS(\"b\");\n"
                + "  context.EXISTS(\"c\");\n"
                + "}", compile(new MobilityCompiler.Builder().build(), "{a} EXISTS\n{b} NOT EXISTS\nEXISTS({c})"));
    }

    /**
     * What follows an async call, also after an if holding one, runs in its then-callback, which
     * ends in RESOLVE unless it ends in a terminating call.
     */
    @Test
    public void continuesAfterAsyncCallsInTheirCallbacks() throws CompilationException {
        // Only CONFIRM is async here; any other call stays a plain statement.
        MobilityCompiler compiler = new MobilityCompiler.Builder().withAsyncFunctions("CONFIRM").build();

        // The assigned value arrives as the callback parameter result0. With nothing left to run,
        // the callback just ends in RESOLVE, and a rejection goes to context.reject.
        assertEquals("function(context){\n"
                + "  context.CONFIRM('Sure?').then(function(result0){\n"
                + "    context.setValue(\"answer\", result0);\n"
                + "    context.RESOLVE();\n"
                + "  }, context.reject);\n"
                + "}", compile(compiler, "{answer} := CONFIRM('Sure?')"));

        // The statements after the if are copied into both branches: inside the callback when
        // CONFIRM runs, directly in the else. The copy ends in GOTO, so no RESOLVE is added.
        assertEquals("function(context){\n"
                + "  if(context.getValue(\"ask\")){\n"
                + "    context.CONFIRM('Sure?').then(function(result0){\n"
                + "      context.MESSAGE('done');\n"
                + "      return context.GOTO('next');\n"
                + "    }, context.reject);\n"
                + "  } else {\n"
                + "    context.MESSAGE('done');\n"
                + "    return context.GOTO('next');\n"
                + "  }\n"
                + "}", compile(compiler, "IF {ask} { CONFIRM('Sure?') }\nMESSAGE('done')\nGOTO('next')"));
    }

    @Test
    public void registersTheQueriesOfSqlCalls() throws CompilationException {
        // In the Java literal, \\' passes \' to the logic, which the compiler turns into a plain
        // quote in the registered SQL. The second SQL uses double quotes.
        MobilityProgram program = new MobilityCompiler.Builder().build().compile(
                "STATICLISTSQL('Items', 'select item from items')\n"
                        + "DYNAMICVIEWSQL('Bins', \"select bin from bins\")\n"
                        + "VALIDATESQL('select 1 from items where item = \\'A\\'')\n"
                        + "CHANGEFIELD(Items)");

        assertTrue(program.getProgram().contains("  context.STATICLISTSQL('Items', 'select item from items');\n"));
        // Titles are looked up by the exact SQL text, for both the static and the dynamic call.
        assertEquals("Items", program.getTitleForSql("select item from items"));
        assertEquals("Bins", program.getTitleForSql("select bin from bins"));
        // Only the STATICLISTSQL query counts as static; the DYNAMICVIEWSQL one is absent from
        // this set.
        assertEquals(Collections.singleton("select item from items"), program.getStaticSqlStatements());
        assertTrue(program.getSqlStatementsPermitted().contains("select 1 from items where item = 'A'"));
        // CHANGEFIELD takes the bare name Items, with no quotes, and records it as a change field.
        assertEquals(Collections.singleton("Items"), program.getChangeFields());
    }

    @Test
    public void errorsRaiseCompilationException() {
        MobilityCompiler compiler = new MobilityCompiler.Builder().build();

        // Missing closing parenthesis.
        assertThrows(ParseException.class, () -> compiler.compile("MESSAGE('a'"));
        // The comparison has no right-hand operand before the block.
        assertThrows(ParseException.class, () -> compiler.compile("IF {a} > {\n}"));
        // # is not a token of the logic, so lexing fails before parsing.
        assertThrows(LexException.class, () -> compiler.compile("MESSAGE('a') # note"));
        // a terminating call cannot sit in a condition
        assertThrows(CompilationException.class, () -> compiler.compile("IF GOTO('x') {\n}"));
    }
}
