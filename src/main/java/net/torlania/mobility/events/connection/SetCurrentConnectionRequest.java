/*
 * Holds the Connection passed in, as a public final field, without copying it or checking it for
 * null.
 */
package net.torlania.mobility.events.connection;

import net.torlania.mobility.models.Connection;

public class SetCurrentConnectionRequest {
    public final Connection connection;

    public SetCurrentConnectionRequest(Connection connection) {
        this.connection = connection;
    }
}
