/*
 * Serves the 1.12 SqlResultsResource through the 1.3 one by rebuilding the request in the older
 * model and passing the paging values on unchanged. setApiService fetches the 1.3 resource and
 * must run before getResults. Until then the field is null.
 */
package net.torlania.mobility.api.resources.v1_12.adapters.v_1_3;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v1_12.SqlResultsResource;
import net.torlania.mobility.api.resources.v1_12.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;

public class SqlResultsResourceAdapter implements ApiAdapterResource, SqlResultsResource {
    private net.torlania.mobility.api.resources.v1_3.SqlResultsResource sqlResultsResource;

    @Override
    public SqlResultsResponse getResults(SqlResultsRequest sqlResultsRequest, Integer page, Integer perPage) {
        // Copies the routine id, query, startsWith and parameters into the 1.3 request in that
        // order. firstColumnExactMatch is not passed on, so the older endpoint never receives it.
        net.torlania.mobility.api.resources.v1_3.models.SqlResultsRequest request = new net.torlania.mobility.api.resources.v1_3.models.SqlResultsRequest(
                sqlResultsRequest.getRoutineId(),
                sqlResultsRequest.getQuery(),
                sqlResultsRequest.getStartsWith(),
                sqlResultsRequest.getParameters()
        );
        // The response comes back as is, because both interfaces declare the same 1.3 response
        // class.
        return sqlResultsResource.getResults(request, page, perPage);
    }

    @Override
    public Class<?> getTargetResourceClass() {
        // SqlResultsResource here is the 1.12 interface from the imports, not the 1.3 type held in
        // the field.
        return SqlResultsResource.class;
    }

    @Override
    public void setApiService(ApiAdapter apiAdapter) throws ApiAdapter.ApiResourceUnavailableException {
        this.sqlResultsResource = apiAdapter.getResource(net.torlania.mobility.api.resources.v1_3.SqlResultsResource.class);
    }
}
