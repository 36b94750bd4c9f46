/*
 * Carries a List of Connection objects; the list reference is stored without copying, so the final
 * field fixes which list is held but not its contents.
 */
package net.torlania.mobility.events.connection;

import java.util.List;

import net.torlania.mobility.models.Connection;

public class ConnectionsGetResponse {
    public final List<Connection> connections;

    public ConnectionsGetResponse(List<Connection> connections) {
        this.connections = connections;
    }
}
