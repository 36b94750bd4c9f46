/*
 * Serves the v1_3_1 ContactResource by delegating to the v1_3 contact resource. setApiService must
 * run first to look that resource up from the ApiAdapter, and index then forwards each call with a
 * fixed request.
 */
package net.torlania.mobility.api.resources.v1_3_1.adapters.v1_3;

import java.util.HashMap;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v1_3.models.ProfilesRequest;
import net.torlania.mobility.api.resources.v1_3_1.ContactResource;
import net.torlania.mobility.api.resources.v1_3_1.models.ProfileIndex;

public class ProfileResourceAdapter implements ApiAdapterResource, ContactResource {

    /**
     * Null until setApiService runs, so calling index before then throws NullPointerException.
     */
    net.torlania.mobility.api.resources.v1_3.ContactResource contactResource;

    @Override
    public Class<?> getTargetResourceClass() {
        // Reports the v1_3_1 interface as the one this adapter stands in for.
        return ContactResource.class;
    }

    @Override
    public void setApiService(ApiAdapter adapter) throws ApiAdapter.ApiResourceUnavailableException {
        contactResource = adapter.getResource(net.torlania.mobility.api.resources.v1_3.ContactResource.class);
    }

    @Override
    public ProfileIndex index(String body) {
        // The incoming body is not used; every call sends forceUpdate true and an empty profile
        // map.
        return contactResource.index(new ProfilesRequest(true, new HashMap<>()));
    }
}
