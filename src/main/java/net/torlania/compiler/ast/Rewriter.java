/*
 * One AST transformation pass; the returned tree replaces the input in the rewrite chain.
 */
package net.torlania.compiler.ast;

public interface Rewriter<AST> {

    AST rewrite(AST ast);

}
