/*
 * Holds one boxed connection id, possibly null, in a public final field.
 */
package net.torlania.mobility.events.connection;

public class ConnectionDeleteRequest {
    public final Integer connectionId;

    public ConnectionDeleteRequest(Integer connectionId) {
        this.connectionId = connectionId;
    }
}
