/*
 * Carries two independent booleans, cached and forceUpdate, fixed at construction; nothing forbids
 * both being true.
 */
package net.torlania.mobility.events.profile;

public class ProfilesRequest {
    public final boolean cached;
    public final boolean forceUpdate;

    public ProfilesRequest(boolean cached, boolean forceUpdate) {

        this.cached = cached;
        this.forceUpdate = forceUpdate;
    }
}
