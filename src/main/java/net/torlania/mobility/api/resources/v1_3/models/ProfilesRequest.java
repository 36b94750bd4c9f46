/*
 * Request body pairing a force-update flag with a map from string keys to Joda DateTime values;
 * both are assigned once in the constructor and read back only through package-private getters.
 */
package net.torlania.mobility.api.resources.v1_3.models;

import java.util.Map;

import org.joda.time.DateTime;

public class ProfilesRequest {
    private final Boolean forceUpdate;
    private final Map<String, DateTime> clientProfiles;

    public ProfilesRequest(Boolean forceUpdate, Map<String, DateTime> clientProfiles) {
        this.forceUpdate = forceUpdate;
        this.clientProfiles = clientProfiles;
    }

    Boolean getForceUpdate() {
        return forceUpdate;
    }

    Map<String, DateTime> getClientProfiles() {
        return clientProfiles;
    }
}
