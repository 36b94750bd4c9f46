/*
 * Holds a Connection reference in a public final field; the constructor keeps it as passed,
 * without copying or null checks.
 */
package net.torlania.mobility.events.connection;

import net.torlania.mobility.models.Connection;

public class ConnectionUpdateRequest {
    public final Connection connection;

    public ConnectionUpdateRequest(Connection connection) {

        this.connection = connection;
    }
}
