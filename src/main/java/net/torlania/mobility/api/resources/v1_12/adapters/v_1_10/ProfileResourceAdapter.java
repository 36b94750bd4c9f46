/*
 * Serves the 1.12 ProfileResource by forwarding to a 1.10 ProfileResource, which setApiService
 * fetches from the ApiAdapter and which must be set first. index passes straight through.
 * hasUpdates ignores the date and the names and always reports that updates exist.
 */
package net.torlania.mobility.api.resources.v1_12.adapters.v_1_10;

import java.util.List;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;
import net.torlania.mobility.api.resources.v1_12.ProfileResource;

import org.joda.time.DateTime;

public class ProfileResourceAdapter implements ApiAdapterResource, ProfileResource {
    /**
     * Set only by setApiService, so it is null before that call.
     */
    private net.torlania.mobility.api.resources.v1_10.ProfileResource profileResource;


    @Override
    public Class<?> getTargetResourceClass() {
        // ProfileResource here resolves to the 1.12 interface imported above, not to the 1.10 type
        // held in the field.
        return ProfileResource.class;
    }

    @Override
    public void setApiService(ApiAdapter apiAdapter) throws ApiAdapter.ApiResourceUnavailableException {
        this.profileResource = apiAdapter.getResource(net.torlania.mobility.api.resources.v1_10.ProfileResource.class);
    }

    @Override
    public ProfileIndex index() throws ApiAdapter.ApiResourceUnavailableException {
        return profileResource.index();
    }

    @Override
    public boolean hasUpdates(DateTime date, List<String> profileNames) throws ApiAdapter.ApiResourceUnavailableException {
        // always reports updates, the older api can not be asked about specific profiles
        return true;
    }

}
