/*
 * Holds the app's configuration: a flag for whether connections may be managed, and a list of
 * preset connections. afterPropertiesSet numbers the presets with descending negative ids and
 * marks each one as not editable.
 */
package net.torlania.mobility.conf;

import java.util.ArrayList;
import java.util.List;

import net.torlania.mobility.models.Connection;

public class MobilityConfiguration {
    private boolean allowManageConnections = true;
    private List<Connection> connections = new ArrayList<>();

    public boolean getAllowManageConnections() {
        return allowManageConnections;
    }

    public void setAllowManageConnections(boolean allowManageConnections) {
        this.allowManageConnections = allowManageConnections;
    }

    public List<Connection> getConnections() {
        return connections;
    }

    public void setConnections(List<Connection> connections) {
        this.connections = connections;
    }

    public void afterPropertiesSet() {
        // Ids count down from -1, so three presets get -1, -2 and -3, and none of them gets a zero
        // or positive id.
        int id = -1;
        for (Connection connection : this.connections) {
            connection.setId(id);
            connection.setEditable(false);
            --id;
        }
    }
}
