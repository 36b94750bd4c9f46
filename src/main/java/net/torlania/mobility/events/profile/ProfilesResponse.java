/*
 * Pairs a List of Profile objects with a ProfileIndex, both public final and stored as passed; the
 * constructor does not check that either is non-null or that the list and index agree.
 */
package net.torlania.mobility.events.profile;

import java.util.List;

import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;

public class ProfilesResponse {
    public final List<Profile> profiles;

    public final ProfileIndex profileIndex;

    public ProfilesResponse (List<Profile> profiles, ProfileIndex profileIndex) {

        this.profiles = profiles;
        this.profileIndex = profileIndex;
    }
}
