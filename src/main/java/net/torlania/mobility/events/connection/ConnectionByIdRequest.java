/*
 * Holds a boxed connection id in a public field that may be null and is not final, so holders can
 * reassign it.
 */
package net.torlania.mobility.events.connection;

public class ConnectionByIdRequest {
    public Integer connectionId;

    public ConnectionByIdRequest(Integer connectionId) {

        this.connectionId = connectionId;
    }
}
