/*
 * Wraps one JsExecutor reference in a public final field, set once at construction.
 */
package net.torlania.mobility.events.js;

import net.torlania.mobility.jsi.JsExecutor;

public class JsAvailable {
    public final JsExecutor jsExecutor;

    public JsAvailable(JsExecutor jsExecutor) {

        this.jsExecutor = jsExecutor;
    }
}
