/*
 * Holds a Connection reference exactly as passed, in a public final field; no copy is made.
 */
package net.torlania.mobility.events.connection;

import net.torlania.mobility.models.Connection;

public class ConnectionSaveRequest {
    public final Connection connection;

    public ConnectionSaveRequest(Connection connection) {

        this.connection = connection;
    }
}
