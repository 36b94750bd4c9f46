/*
 * Carries a single Connection in a public final field; the constructor accepts null without
 * checking.
 */
package net.torlania.mobility.events.connection;

import net.torlania.mobility.models.Connection;

public class ConnectionByIdResponse {
    public final Connection connection;

    public ConnectionByIdResponse(Connection connection) {

        this.connection = connection;
    }
}
