/*
 * Serves the 2.3.1 token interface through the 2.0.0 one. setApiService looks up the 2.0.0
 * resource from the ApiAdapter, and create then forwards only username and password.
 */
package net.torlania.mobility.api.resources.v2_3_1.adapters;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.models.Token;
import net.torlania.mobility.api.resources.v2_3_1.TokenResource;

import retrofit.RetrofitError;

public class TokenResourceAdapter implements ApiAdapterResource, TokenResource {

    private net.torlania.mobility.api.resources.v2_0_0.TokenResource legacyTokenResource;


    @Override
    public Class<?> getTargetResourceClass() {
        return TokenResource.class;
    }

    @Override
    public void setApiService(ApiAdapter apiAdapter) throws ApiAdapter.ApiResourceUnavailableException {
        legacyTokenResource = apiAdapter.getResource(net.torlania.mobility.api.resources.v2_0_0.TokenResource.class);
    }

    @Override
    public Token create(String username, String password, String otpPassword) throws RetrofitError {
        // otpPassword is dropped because the 2.0.0 call has no field for it, so no one-time
        // password reaches the server through this adapter.
        return legacyTokenResource.create(username, password);
    }
}
