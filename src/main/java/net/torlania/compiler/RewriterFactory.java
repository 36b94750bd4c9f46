/*
 * Builds a Rewriter bound to a given backend, once per compilation.
 */
package net.torlania.compiler;

import net.torlania.compiler.ast.Rewriter;

public interface RewriterFactory<BACKEND, AST> {

    Rewriter<AST> create(BACKEND backend);

}
