/*
 * Static toolkit for building, moving, searching and cloning ANTLR rule contexts during AST
 * rewriting. Nodes are created reflectively through generated (parent, invokingState) constructors
 * and attached to their parent at once, so create and cloneUnder build trees that are already
 * wired in, and a NodeCreator can customise each clone. findIn walks a tree with a listener that
 * keeps the first non-null answer of a Condition. Reflection failures leave as an unchecked
 * SneakyCompilationException.
 */
package net.torlania.compiler.ast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.compiler.exceptions.SneakyCompilationException;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.antlr.v4.runtime.tree.TerminalNodeImpl;

@SuppressWarnings({ "WeakerAccess", "unused" })
public abstract class AstUtil {

    // Builds nodeClazz under parent, then a chain of single children, each nested in the one
    // before, and returns the top node: create(p, A.class, B.class) gives p > A > B and returns
    // the A. Every node gets invokingState 0.
    public static <T extends ParserRuleContext> T create(ParserRuleContext parent, Class<T> nodeClazz, Class<? extends ParserRuleContext>... parentClazz) {
        try {
            try {
                ParserRuleContext node = nodeClazz.getConstructor(ParserRuleContext.class, Integer.TYPE).newInstance(parent, 0);
                parent.addChild(node);
                ParserRuleContext drill = node;
                for (Class<? extends ParserRuleContext> clazz : parentClazz) {
                    ParserRuleContext child = clazz.getConstructor(ParserRuleContext.class, Integer.TYPE).newInstance(drill, 0);
                    drill.addChild(child);
                    drill = child;
                }
                return (T)node;
            } catch (InvocationTargetException e) {
                throw new CompilationException("Could not create node", e);
            } catch (InstantiationException e) {
                throw new CompilationException("Could not create node", e);
            } catch (IllegalAccessException e) {
                throw new CompilationException("Could not create node", e);
            } catch (NoSuchMethodException e) {
                throw new CompilationException("Could not create node", e);
            }
        } catch (CompilationException e) {
            throw new SneakyCompilationException(e);
        }
    }

    // Rule contexts get their parent field set before being added; terminals and tokens are added
    // as they are; anything else throws IllegalArgumentException.
    public static void addChild(ParserRuleContext context, ParseTree child) {
        if (child instanceof ParserRuleContext) {
            ParserRuleContext ctx = (ParserRuleContext)child;
            assignParent(context, ctx);
            context.addChild(ctx);
        } else if (child instanceof TerminalNode) {
            context.addChild((TerminalNode)child);
        } else if (child instanceof Token) {
            context.addChild((Token)child);
        } else {
            throw new IllegalArgumentException("Unknown child type: " + child.getClass().getSimpleName());
        }
    }

    // Writes the public parent field reflectively. Lookup or access failures are printed and
    // swallowed, so the call never throws them and the child keeps its previous parent.
    public static void assignParent(ParserRuleContext parent, ParserRuleContext child) {
        try {
            Field parentField = parent.getClass().getField("parent");
            parentField.setAccessible(true);
            parentField.set(child, parent);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // Starts at the node's parent, so the node itself is never returned, and matches only the
    // exact runtime class, not subclasses; returns null once the root is passed.
    public static <T> T firstParent(ParserRuleContext parent, Class<T> clazz) {
        ParserRuleContext parentNode = parent.getParent();
        while (parentNode != null) {
            if (clazz == parentNode.getClass()) {
                return clazz.cast(parentNode);
            }
            parentNode = parentNode.getParent();
        }
        return null;
    }

    // Inserts replaceWith at replace's index, pushing replace one slot right, then removes
    // replace, so the entry is exchanged in place. invokingState is not copied.
    public static void replaceWith(ParserRuleContext replace, ParserRuleContext replaceWith) {
        ParserRuleContext parent = replace.getParent();
        List<ParseTree> children = parent.children;
        children.add(children.indexOf(replace), replaceWith);
        children.remove(replace);
        assignParent(parent, replaceWith);
    }

    // Pre-order walk: the first rule context whose evaluation is non-null supplies the answer, and
    // the rest of the tree is still walked without evaluating. Terminals are never tested, and
    // null means no match.
    public static <T> T findIn(ParseTree parseTree, Condition<T> condition) {
        ParseTreeWalker parseTreeWalker = new ParseTreeWalker();
        AstConditionListener<T> astConditionListener;
        parseTreeWalker.walk((astConditionListener = new AstConditionListener<>(condition)), parseTree);
        return astConditionListener.getResult();
    }

    // Rule contexts are deep-cloned under parent; any other node is attached as the same object.
    public static ParseTree cloneUnder(ParserRuleContext parent, ParseTree child) {
        if (child instanceof ParserRuleContext) {
            return cloneUnder(parent, (ParserRuleContext)child);
        }
        addChild(parent, child);
        return child;
    }

    // Each clone is created already attached to its parent, either by creator.recreate or, when
    // there is no creator, by create using the original's runtime class. That clone then serves as
    // the parent for the recursion. By default only the class and child structure are reproduced;
    // fields such as start and stop tokens are copied only if a NodeCreator's configure copies
    // them. Non-rule children are shared, not copied.
    public static <T extends ParserRuleContext> T cloneUnder(ParserRuleContext parent, T original, NodeCreator creator) {
        ParserRuleContext node;
        if (creator != null) {
            node = creator.recreate(parent, original);
        } else {
            node = AstUtil.create(parent, original.getClass());
        }
        if (original.children != null) {
            for (ParseTree child : original.children) {
                if (child instanceof ParserRuleContext) {
                    cloneUnder(node, (ParserRuleContext)child, creator);
                } else {
                    addChild(node, child);
                }
            }
        }
        return (T)node;
    }

    public static <T extends ParserRuleContext> T cloneUnder(ParserRuleContext parent, T original) {
        return cloneUnder(parent, original, null);
    }

    // Afterwards the context's text is exactly text, as with Ast2.setText.
    public static void setText(ParserRuleContext context, final String text) {
        if (context.children != null) {
            context.children.clear();
        }
        addText(context, text);
    }

    public static void addText(ParserRuleContext context, final String text) {
        context.addChild(new TerminalNodeImpl(null) {
            @Override
            public String getText() {
                return text;
            }
        });
    }

    // Returns the siblings strictly after child, matched by identity: children [a, b, c, d] with
    // child b give [c, d]. An absent or last child gives an empty list.
    public static List<ParseTree> allChildrenAfter(ParserRuleContext parent, ParseTree child) {
        List<ParseTree> nodes = new ArrayList<ParseTree>();
        boolean search = true;
        for (ParseTree parseTree : parent.children) {
            if (!search) {
                nodes.add(parseTree);
                continue;
            }
            if (parseTree == child) {
                search = false;
            }
        }
        return nodes;
    }

    // Returning non-null marks a match and becomes findIn's result.
    public static interface Condition<T> {

        public T evaluate(ParseTree parseTree);

    }

    // Detaches tree from its parent's children and clears its parent link, returning the same
    // node. A TerminalNodeImpl whose getParent is not a rule context is handled through its parent
    // field; other node types throw IllegalArgumentException.
    public static <T extends ParseTree> T remove(T tree) {
        ParseTree parent = tree.getParent();
        if (parent instanceof ParserRuleContext) {
            ((ParserRuleContext)parent).children.remove(tree);
            if (tree instanceof ParserRuleContext) {
                ((ParserRuleContext)tree).parent = null;
            } else if (tree instanceof TerminalNodeImpl) {
                ((TerminalNodeImpl)tree).parent = null;
            } else {
                throw new IllegalArgumentException("Cannot unset parent of unknown type:" + tree.getClass().getName());
            }
        } else if (tree instanceof TerminalNodeImpl) {
            TerminalNodeImpl node = (TerminalNodeImpl)tree;
            ParseTree parserRuleContext = node.parent;
            node.parent = null;
            if (parserRuleContext instanceof ParserRuleContext) {
                ((ParserRuleContext)parserRuleContext).children.remove(node);
            } else if (parserRuleContext != null) {
                throw new IllegalArgumentException("Cannot unset parent of unknown type:" + tree.getClass().getName());
            }
        } else {
            throw new IllegalArgumentException("Cannot remove unknown type:" + tree.getClass().getName());
        }
        return tree;
    }

    // Collects findIn's answer; result is written only while it is still null, so the first match
    // is kept.
    private static class AstConditionListener<T> implements ParseTreeListener {

        private T result = null;

        private final Condition<T> condition;

        public T getResult() {
            return result;
        }

        private AstConditionListener(Condition<T> condition) {
            this.condition = condition;
        }

        @Override
        public void visitTerminal(TerminalNode node) {

        }

        @Override
        public void visitErrorNode(ErrorNode node) {

        }

        @Override
        public void enterEveryRule(ParserRuleContext ctx) {
            if (result == null) {
                result = condition.evaluate(ctx);
            }
        }

        @Override
        public void exitEveryRule(ParserRuleContext ctx) {

        }

    }

    // Matches nodes of class cls or a subclass, further filtered by evaluateType, which subclasses
    // override; the default accepts every node of the type.
    public static class TypedCondition<T> implements Condition<T> {

        private final Class<T> cls;

        public TypedCondition(Class<T> cls) {
            this.cls = cls;
        }

        @Override
        public T evaluate(ParseTree parseTree) {
            if (cls.isAssignableFrom(parseTree.getClass()) && evaluateType((T)parseTree)) {
                return (T) parseTree;
            }
            return null;
        }

        public boolean evaluateType(T t) {
            return true;
        }

    }
}
