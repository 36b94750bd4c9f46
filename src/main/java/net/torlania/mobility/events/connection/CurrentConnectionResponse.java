/*
 * Pairs a Connection with a count of available connections, both public final; the count is an
 * unchecked int, so nothing ties it to whether the connection is null.
 */
package net.torlania.mobility.events.connection;

import net.torlania.mobility.models.Connection;

public class CurrentConnectionResponse {
    public final Connection connection;
    public final int availableConnectionCount;

    public CurrentConnectionResponse(Connection connection, int availableConnectionCount) {

        this.connection = connection;
        this.availableConnectionCount = availableConnectionCount;
    }
}
