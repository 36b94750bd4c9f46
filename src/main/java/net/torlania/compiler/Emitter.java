/*
 * Lets a component receive the backend context it emits into.
 */
package net.torlania.compiler;

public interface Emitter<BACKEND> {

    void setContext(BACKEND context);

}
