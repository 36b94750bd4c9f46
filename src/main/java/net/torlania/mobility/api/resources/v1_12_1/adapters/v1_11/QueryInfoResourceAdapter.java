/*
 * Serves v1_12_1 query-info calls by delegating to the v1_11 resource that setApiService fetches
 * from the ApiAdapter, then converting the older result into QueryInformation2 through its from
 * factory. setApiService must run before getQueryInfo, because the delegate field stays null until
 * then.
 */
package net.torlania.mobility.api.resources.v1_12_1.adapters.v1_11;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v1_12_1.QueryInfoResource;
import net.torlania.mobility.models.QueryInformation2;

/**
 * Adapt v1_12_1 QueryInfoResource to v1_11 QueryInfoResource.
 *
 */
public class QueryInfoResourceAdapter implements ApiAdapterResource, QueryInfoResource {

    private net.torlania.mobility.api.resources.v1_11.QueryInfoResource queryInfoResource;

    @Override
    public Class<?> getTargetResourceClass() {
        return QueryInfoResource.class;
    }

    @Override
    public void setApiService(ApiAdapter adapter) throws ApiAdapter.ApiResourceUnavailableException {
        // Any ApiResourceUnavailableException from getResource passes straight to the caller and
        // leaves the delegate unset.
        queryInfoResource = adapter.getResource(net.torlania.mobility.api.resources.v1_11.QueryInfoResource.class);
    }

    // Alter return type
    @Override
    public QueryInformation2 getQueryInfo(String query, Long routineId) {
        return QueryInformation2.from(queryInfoResource.getQueryInfo(query, routineId));
    }

}
