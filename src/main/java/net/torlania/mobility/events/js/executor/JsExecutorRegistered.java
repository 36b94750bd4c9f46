/*
 * Same shape as JsAvailable, one public final JsExecutor stored unchanged, but a distinct type, so
 * the two can be told apart by class.
 */
package net.torlania.mobility.events.js.executor;

import net.torlania.mobility.jsi.JsExecutor;

public class JsExecutorRegistered {
    public final JsExecutor jsExecutor;

    public JsExecutorRegistered(JsExecutor jsExecutor) {
        this.jsExecutor = jsExecutor;
    }
}
