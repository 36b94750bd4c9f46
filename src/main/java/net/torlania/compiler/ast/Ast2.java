/*
 * Static helpers that edit an ANTLR parse tree in place by rewiring children lists, parent links
 * and invoking states directly. They also clone rule contexts reflectively and inject synthetic
 * text nodes. Cloning goes through each node's generated (parent, invokingState) constructor.
 * Reflection failures leave as the unchecked SneakyCompilationException, which the Compiler
 * pipeline converts to a CompilationException.
 */
package net.torlania.compiler.ast;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.compiler.exceptions.SneakyCompilationException;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.antlr.v4.runtime.tree.TerminalNodeImpl;

public class Ast2 {

    /**
     * Each node takes the other's slot, parent and invokingState. Both indexes and both states are
     * read before any write, so the swap also works when the two nodes share a parent.
     */
    public static <T extends ParserRuleContext> void swap(T node1, T node2) {
        ParserRuleContext parent1 = node1.getParent();
        int invokingState1 = node1.invokingState;
        int children1Index = parent1.children.indexOf(node1);

        ParserRuleContext parent2 = node2.getParent();
        int invokingState2 = node2.invokingState;
        int children2Index = parent2.children.indexOf(node2);

        parent1.children.set(children1Index, node2);
        node1.parent = parent2;
        node1.invokingState = invokingState2;

        parent2.children.set(children2Index, node1);
        node2.parent = parent1;
        node2.invokingState = invokingState1;
    }

    public static void remove(ParserRuleContext context) {
        ParserRuleContext parent = context.getParent();
        int index = parent.children.indexOf(context);
    }

    /**
     * Splices the replacements into the parent at the removed node's position: children [a, ctx,
     * b] with replacements [x, y] become [a, x, y, b]. Only rule contexts among the replacements
     * are re-parented.
     */
    public static void replace(ParserRuleContext context, List<ParseTree> replacements) {
        ParserRuleContext parent = context.getParent();
        int index = parent.children.indexOf(context);
        parent.children.remove(index);
        List<ParseTree> after = new ArrayList<>();
        while (parent.children.size() > index) {
            after.add(parent.children.remove(index));
        }
        for (ParseTree parseTree : replacements) {
            if (parseTree instanceof ParserRuleContext) {
                ((ParserRuleContext)parseTree).parent = parent;
            }
            parent.children.add(parseTree);
        }
        parent.children.addAll(after);
    }

    /**
     * Puts replacement in the same slot and copies the old node's parent and invokingState onto
     * it.
     */
    public static void replace(ParserRuleContext context, ParserRuleContext replacement) {
        ParserRuleContext parent = context.getParent();
        int index = parent.children.indexOf(context);
        parent.children.set(index, replacement);
        replacement.parent = context.parent;
        replacement.invokingState = context.invokingState;
    }

    /**
     * Child rule contexts are cloned recursively and attached to the clone; terminal nodes are
     * attached as the same objects, not copied. The top clone points at newParent but is not added
     * to its children.
     */
    public static <T extends ParserRuleContext> T cloneDeepUnder(T context, ParserRuleContext newParent) {
        ParserRuleContext clone = cloneUnder(context, newParent);
        if (context.children != null) {
            for (ParseTree parseTree : context.children) {
                if (parseTree instanceof ParserRuleContext) {
                    clone.addChild(cloneDeepUnder((ParserRuleContext)parseTree, clone));
                } else if (parseTree instanceof TerminalNode) {
                    clone.addChild((TerminalNode)parseTree);
                } else if (parseTree instanceof Token) {
                    clone.addChild((Token) parseTree);
                }
            }
        }
        return (T)clone;
    }

    /**
     * Instantiates the node's own runtime class through its (ParserRuleContext, int) constructor,
     * then copyFrom copies the original's fields. The parent is set again afterwards because
     * copyFrom also copies the original's parent. Children are not attached here. Reflection
     * failures are wrapped twice so they escape as the unchecked SneakyCompilationException.
     */
    public static <T extends ParserRuleContext> T cloneUnder(T context, ParserRuleContext newParent) {
        try {
            try {
                context.getClass().getConstructors();
                ParserRuleContext node = context.getClass().getConstructor(ParserRuleContext.class, int.class).newInstance(newParent, context.invokingState);
                node.copyFrom(context);
                node.parent = newParent;
                return (T)node;
            } catch (InstantiationException e) {
                throw new CompilationException("Error cloning", e);
            } catch (IllegalAccessException e) {
                throw new CompilationException("Error cloning", e);
            } catch (InvocationTargetException e) {
                throw new CompilationException("Error cloning", e);
            } catch (NoSuchMethodException e) {
                throw new CompilationException("Error cloning", e);
            }
        } catch (CompilationException e) {
            throw new SneakyCompilationException(e);
        }
    }

    /**
     * Clears the children and leaves a single synthetic terminal, so the context's getText returns
     * exactly text.
     */
    public static void setText(ParserRuleContext context, final String text) {
        if (context.children != null) {
            context.children.clear();
        }
        addText(context, text);
    }

    /**
     * The terminal has no token; only its overridden getText carries the text.
     */
    public static void addText(ParserRuleContext context, final String text) {
        TerminalNode node = new TerminalNodeImpl(null) {
            @Override
            public String getText() {
                return text;
            }
        };
        context.addChild(node);
    }

}
