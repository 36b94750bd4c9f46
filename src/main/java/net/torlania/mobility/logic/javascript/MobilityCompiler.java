/*
 * Configures and runs the compiler that turns a parsed MobilityLogic program into a
 * MobilityProgram. The Builder collects function renames, terminating and async function names, an
 * indent unit and rewriter factories, and passes them to the constructor; the parent Compiler
 * receives the error listener and the factories. compile walks the tree with a backend, and
 * createBackend gives each backend a reference to this compiler. getListenersFor binds a fresh set
 * of emitters and listeners to a given backend.
 */
package net.torlania.mobility.logic.javascript;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.torlania.compiler.RewriterFactory;
import net.torlania.compiler.listeners.ErrorListener;
import net.torlania.mobility.logic.MobilityLogicLexer;
import net.torlania.mobility.logic.MobilityLogicListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;
import net.torlania.mobility.logic.javascript.backend.emitter.AsyncStatementEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.ConstantEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.ExpressionEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.FunctionEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.HashEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.IfStatementEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.KeywordEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.OperatorEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.ProgramEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.RawJavaScriptEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.StatementEmitter;
import net.torlania.mobility.logic.javascript.backend.emitter.VariableEmitter;
import net.torlania.mobility.logic.javascript.backend.listener.ChangeFieldListener;
import net.torlania.mobility.logic.javascript.backend.listener.SqlInfoListener;
import net.torlania.mobility.logic.javascript.backend.output.MobilityProgram;
import net.torlania.mobility.logic.rewriters.AsyncResolveRewriter;
import net.torlania.mobility.logic.rewriters.AsyncRewriter;
import net.torlania.mobility.logic.rewriters.ExistsSyntaxRewriter;
import net.torlania.mobility.logic.rewriters.IfElseFuckifier;
import net.torlania.mobility.logic.rewriters.StringSafeNumericComparisonRewriter;
import net.torlania.mobility.logic.rewriters.VariableRewriter;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class MobilityCompiler extends net.torlania.compiler.Compiler<
		MobilityBackend,
		MobilityProgram,
		MobilityLogicParser.ProgramContext,
		MobilityLogicLexer,
		MobilityLogicParser
> {
	/**
	 * Both sets are matched against names after renameFunction has been applied, so entries must
	 * use the renamed form.
	 */
	private final Set<String> terminatingFunctions;
	private final Set<String> asyncFunctions;
	private final Map<String, String> functionRenames;
	/**
	 * Unit string that getIndent repeats once per nesting level.
	 */
	private final String indent;

	/**
	 * Mutable configuration that build turns into a compiler. The collections are handed to the
	 * compiler by reference, so later changes to a Builder after build can reach that compiler.
	 */
	public static class Builder {
		List<RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext>> rewriterFactories = new ArrayList<>();
		Set<String> asyncFunctions = new HashSet<>();
		Set<String> terminatingFunctions = new HashSet<>();
		Map<String, String> functionRenames = new HashMap<>();
		/**
		 * Default indent unit; no Builder method changes it, so built compilers indent with two
		 * spaces per level.
		 */
		String indent = "  ";

		// Settings
		private boolean enableAsyncRewriting = false;
		/**
		 * Both flags start off and only decide which extra rewriter factories build appends.
		 */
		private boolean bindFirstElseToFirstIfRewriting = false;

		/**
		 * Seeds the defaults: two renames, GOTO and SUBMIT as terminating functions, and three
		 * rewriter factories that run ahead of any added later.
		 */
		public Builder() {
			withFunctionRename("2DTYPEMPARSE", "PARSE2DTYPEM");
			withFunctionRename("ASSIGNVALUE", "setValue");
			withTerminatingFunctions("GOTO", "SUBMIT");
			withRewriterFactory(new ExistsSyntaxRewriter.Factory());
			withRewriterFactory(new StringSafeNumericComparisonRewriter.Factory());
			withRewriterFactory(new VariableRewriter.Factory());
		}

		/**
		 * A second rename for the same source name replaces the first, because the map keeps one
		 * value per key.
		 */
		public Builder withFunctionRename(String fromFunction, String toFunction) {
			this.functionRenames.put(fromFunction, toFunction);

			return this;
		}

		/**
		 * Reads the arguments as alternating from/to pairs: ("A", "b", "C", "d", "E") registers A
		 * to b and C to d, and the unpaired trailing "E" is dropped.
		 */
		public Builder withFunctionRenames(String... values) {
			String previousKey = null;

			for (final String value : values) {
				if (previousKey == null) {
					previousKey = value;

					continue;
				}

				this.withFunctionRename(previousKey, value);

				previousKey = null;
			}

			return this;
		}

		/**
		 * Replaces the whole set rather than adding to it, so any call drops the default GOTO and
		 * SUBMIT unless they are passed again.
		 */
		public Builder withTerminatingFunctions(String... values) {
			this.terminatingFunctions = new HashSet<>();

			Collections.addAll(this.terminatingFunctions, values);

			return this;
		}

		/**
		 * Registering any async function also switches on async rewriting, so build will append
		 * the async rewriter factories.
		 */
		public Builder withAsyncFunction(String value) {
			this.enableAsyncRewriting();

			this.asyncFunctions.add(value);

			return this;
		}

		public Builder withAsyncFunctions(String... values) {
			for (final String value : values) {
				this.withAsyncFunction(value);
			}

			return this;
		}

		public Builder enableAsyncRewriting() {
			this.enableAsyncRewriting = true;

			return this;
		}

		public Builder enableBindFirstElseToFirstIfRewriting() {
			this.bindFirstElseToFirstIfRewriting = true;

			return this;
		}

		/**
		 * Factories keep the order in which they are added, after the three defaults from the
		 * constructor.
		 */
		public Builder withRewriterFactory(RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> factory) {
			rewriterFactories.add(factory);

			return this;
		}

		public Builder withRewriterFactories(RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext>... factories) {
			for (final RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext> factory : factories) {
				this.withRewriterFactory(factory);
			}

			return this;
		}

		/**
		 * The optional factories are appended after all configured ones: first the if/else binding
		 * factory, then AsyncRewriter, then AsyncResolveRewriter.
		 */
		public MobilityCompiler build() {
			List<RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext>> factories = new ArrayList<>(this.rewriterFactories);

			if (this.bindFirstElseToFirstIfRewriting) {
				factories.add(new IfElseFuckifier.Factory());
			}

			if (this.enableAsyncRewriting) {
				factories.add(new AsyncRewriter.Factory());
				factories.add(new AsyncResolveRewriter.Factory());
			}

			// Only the rewriter list is copied; the other collections are passed on as they are.
			return new MobilityCompiler(
				ErrorListener.INSTANCE,
				factories,
				this.asyncFunctions,
				this.terminatingFunctions,
				this.functionRenames,
				this.indent
			);
		}
	}

	/**
	 * Variant without terminating functions; it passes a new empty set, so isTerminatingFunction
	 * returns false for every name.
	 */
	public MobilityCompiler(ErrorListener errorListener,
							List<RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext>> rewriterFactories,
							Set<String> asyncFunctions,
							Map<String, String> functionRenames,
							String indent) {
		this(errorListener, rewriterFactories, asyncFunctions, new HashSet<>(), functionRenames, indent);
	}

	public MobilityCompiler(ErrorListener errorListener,
							List<RewriterFactory<MobilityBackend, MobilityLogicParser.ProgramContext>> rewriterFactories,
							Set<String> asyncFunctions,
							Set<String> terminatingFunctions,
							Map<String, String> functionRenames,
							String indent) {
		super(errorListener, rewriterFactories);

		this.terminatingFunctions = terminatingFunctions;
		this.asyncFunctions = asyncFunctions;
		this.functionRenames = functionRenames;
		this.indent = indent;
	}

	@Override
	public MobilityProgram compile(MobilityBackend backend, MobilityLogicParser.ProgramContext ast) {
		// A missing tree yields the shared empty program without touching the backend.
		if (ast == null) {
			return MobilityProgram.EMPTY_PROGRAM;
		}

		ParseTreeWalker walker = new ParseTreeWalker();

		// The backend acts as the tree listener and collects its output during the walk, so the
		// walk must finish before backend.compile is called.
		walker.walk(backend, ast);

		return backend.compile();
	}

	@Override
	protected MobilityBackend createBackend() {
		return new MobilityBackend(this);
	}

	@Override
	public MobilityLogicLexer createLexer(ANTLRInputStream inputStream) {
		return new MobilityLogicLexer(inputStream);
	}

	@Override
	public MobilityLogicParser createParser(CommonTokenStream tokenStream) {
		return new MobilityLogicParser(tokenStream);
	}

	@Override
	public MobilityLogicParser.ProgramContext extractAst(MobilityLogicParser parser) {
		return parser.program();
	}

	/**
	 * Repeats the unit once per level: with the default two-space unit, level 3 gives six spaces,
	 * and level 0 or a negative level gives an empty string.
	 */
	public String getIndent(int indent) {
		StringBuilder returnValue = new StringBuilder();

		for (int i = 0; i < indent; i++) {
			returnValue.append(this.indent);
		}

		return returnValue.toString();
	}

	/**
	 * Returns the mapped name when one is registered and otherwise the name unchanged; with the
	 * Builder's HashMap, the lookup is an exact, case-sensitive match.
	 */
	public String renameFunction(String functionName) {
		if (this.functionRenames.containsKey(functionName)) {
			return this.functionRenames.get(functionName);
		}

		return functionName;
	}

	public boolean isAsyncFunction(String functionName) {
		// Renaming first means the set must hold the target name: to mark ASSIGNVALUE as async,
		// the set needs "setValue", because the default rename maps ASSIGNVALUE to setValue.
		functionName = this.renameFunction(functionName);

		return this.asyncFunctions.contains(functionName);
	}

	public boolean isTerminatingFunction(String functionName) {
		// Same rename-then-lookup as isAsyncFunction, so a terminating name is matched in its
		// renamed form.
		functionName = this.renameFunction(functionName);

		return this.terminatingFunctions.contains(functionName);
	}

	/**
	 * Builds a new list of fourteen new listeners on each call, each tied to the given backend, so
	 * no emitter instance is shared between backends.
	 */
	public List<MobilityLogicListener> getListenersFor(MobilityBackend backend) {
		List<MobilityLogicListener> returnValue = new ArrayList<>();

		returnValue.add(new AsyncStatementEmitter(backend));
		returnValue.add(new ConstantEmitter(backend));
		returnValue.add(new FunctionEmitter(backend));
		returnValue.add(new IfStatementEmitter(backend));
		returnValue.add(new KeywordEmitter(backend));
		returnValue.add(new OperatorEmitter(backend));
		returnValue.add(new ProgramEmitter(backend));
		returnValue.add(new StatementEmitter(backend));
		returnValue.add(new VariableEmitter(backend));

		returnValue.add(new ChangeFieldListener(backend));
		returnValue.add(new ExpressionEmitter(backend));
		returnValue.add(new SqlInfoListener(backend));

		returnValue.add(new RawJavaScriptEmitter(backend));
		returnValue.add(new HashEmitter(backend));

		return returnValue;
	}
}
