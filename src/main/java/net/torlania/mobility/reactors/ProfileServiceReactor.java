/*
 * Loads the profile index when a ProfilesRequest arrives and answers with a ProfilesResponse on
 * the bus. The two public methods only post requests, so the service call runs in the subscriber
 * on the bus's mode-1 thread and never in the caller.
 */
package net.torlania.mobility.reactors;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.ServerCommunicationException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;
import net.torlania.mobility.events.profile.ProfilesRequest;
import net.torlania.mobility.events.profile.ProfilesResponse;
import net.torlania.mobility.services.ProfileService;

@Singleton
public class ProfileServiceReactor {
    private final Bus bus;
    private final ProfileService profileService;

    @Inject
    public ProfileServiceReactor(Bus bus, ProfileService profileService) {
        this.bus = bus;
        this.profileService = profileService;

        bus.register(this);
    }

    @Subscribe(mode = 1)
    public void onProfilesRequest(final ProfilesRequest profilesRequest){
        try {
            // cached and forceUpdate pass straight through: getCachedProfiles sends (true, false)
            // and getProfiles sends (false, true).
            ProfileIndex profileIndex = profileService.getProfileIndex(profilesRequest.cached,profilesRequest.forceUpdate);
            bus.post(new ProfilesResponse(profileIndex.getProfiles(), profileIndex));
        } catch (UnableToAccessDataException e) {
            // Offline and server-communication failures are dropped without any event, so nothing
            // answers that request. Any other data-access failure is posted as the exception
            // object itself.
            if (!(e instanceof NoInternetConnectionException) && !(e instanceof ServerCommunicationException)) {
                bus.post(e);
            }
        }
    }

    public void getCachedProfiles() {
        bus.post(new ProfilesRequest(true, false));
    }

    public void getProfiles() {
        bus.post(new ProfilesRequest(false, true));
    }
}
