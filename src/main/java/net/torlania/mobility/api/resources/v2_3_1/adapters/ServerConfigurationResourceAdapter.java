/*
 * Serves the 2.3.1 configuration interface from the 1.8 resource. setApiService fetches the legacy
 * resource from the ApiAdapter and must run before get. get then fetches the 1.8 configuration and
 * copies its five flags into a new 2.3.1 ServerConfiguration.
 */
package net.torlania.mobility.api.resources.v2_3_1.adapters;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v2_3_1.ServerConfigurationResource;
import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;

import retrofit.RetrofitError;

public class ServerConfigurationResourceAdapter implements ApiAdapterResource, ServerConfigurationResource {

    private net.torlania.mobility.api.resources.v1_8.ServerConfigurationResource legacyServerConfigurationResource;


    @Override
    public Class<?> getTargetResourceClass() {
        return ServerConfigurationResource.class;
    }

    @Override
    public void setApiService(ApiAdapter apiAdapter) throws ApiAdapter.ApiResourceUnavailableException {
        legacyServerConfigurationResource = apiAdapter.getResource(net.torlania.mobility.api.resources.v1_8.ServerConfigurationResource.class);
    }

    @Override
    public ServerConfiguration get() throws RetrofitError {
        // A RetrofitError from the legacy call propagates unchanged to the caller.
        net.torlania.mobility.api.resources.v1_8.models.ServerConfiguration config = legacyServerConfigurationResource.get();
        // Flags pass in positional order, and unset 1.8 values arrive as true for batch mode,
        // false for GPS and null for the rest. If the constructor's parameters share one type, a
        // mismatch in order would swap flags with no compile error.
        return new ServerConfiguration(config.getPopulateSqlClearOnEmptyResults(),
                config.getAllowClearOnNumberFields(), config.getClearValuesOnBack(), config.getBatchModeEnabled(),
                config.getRequireGPS());
    }
}
