/*
 * Serves v1_12_1 SQL result queries by rebuilding each request as a v1_12 request. It forwards
 * that request, with the same paging values, to the v1_12 resource obtained in setApiService. Both
 * versions share the v1_3 response type, so the result is returned as is, and setApiService must
 * run first or the delegate is still null.
 */
package net.torlania.mobility.api.resources.v1_12_1.adapters.v1_12;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v1_12_1.SqlResultsResource;
import net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;

/**
 * Adapt v1_12_1 SqlResultsResource to v1_12 SqlResultsResource.
 *
 */
public class SqlResultsResourceAdapter implements ApiAdapterResource, SqlResultsResource {

    private net.torlania.mobility.api.resources.v1_12.SqlResultsResource sqlResultsResource;

    // Update request type
    @Override
    public SqlResultsResponse getResults(SqlResultsRequest request, Integer page, Integer perPage) {
        // Only five fields are copied. The v1_12_1 queryType (STRING or DATE) is not passed to the
        // v1_12 constructor, so a DATE query reaches the older endpoint without it.
        net.torlania.mobility.api.resources.v1_12.models.SqlResultsRequest request1 =
                new net.torlania.mobility.api.resources.v1_12.models.SqlResultsRequest(
                        request.getRoutineId(),
                        request.getQuery(),
                        request.getStartsWith(),
                        request.getParameters(),
                        request.getFirstColumnExactMatch()
        );
        return sqlResultsResource.getResults(request1, page, perPage);
    }

    @Override
    public Class<?> getTargetResourceClass() {
        return SqlResultsResource.class;
    }

    @Override
    public void setApiService(ApiAdapter adapter) throws ApiAdapter.ApiResourceUnavailableException {
        sqlResultsResource = adapter.getResource(net.torlania.mobility.api.resources.v1_12.SqlResultsResource.class);
    }

}
