/*
 * Holds a value and a list of handlers that are called with each new value passed to setValue.
 */
package net.torlania.mobility.models;

import java.util.ArrayList;
import java.util.List;

import net.torlania.mobility.util.Handler;

public class Observable<T> {
    private final List<Handler<T>> handlers = new ArrayList<>();
    private T value;

    public Observable(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        // Assignment and notification share the lock used by on, un and clear; a handler must not
        // call those from handle on the same list, or iteration throws
        // ConcurrentModificationException.
        synchronized (handlers) {
            this.value = value;
            for (Handler<T> handler : handlers) {
                handler.handle(value);
            }
        }
    }

    public void on(Handler<T> handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public void un(Handler<T> handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public void clear() {
        synchronized (handlers) {
            handlers.clear();
        }
    }
}
