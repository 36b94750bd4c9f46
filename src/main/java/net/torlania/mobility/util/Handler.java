/*
 * Callback that receives one value of type T.
 */
package net.torlania.mobility.util;

public interface Handler<T> {
    void handle(T value);
}
