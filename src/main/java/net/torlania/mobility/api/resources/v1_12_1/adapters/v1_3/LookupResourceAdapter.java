/*
 * Serves the v1_12_1 lookup interface on top of the v1_3 lookup resource that setApiService
 * fetches from the ApiAdapter. Downloads are forwarded as a rebuilt v1_3 download request. Queries
 * are converted from the v1_12_1 LookupRequest into the six-field v1_3 request and forwarded with
 * the same paging values. Both calls need setApiService to have run first, because the delegate
 * field is null until then.
 */
package net.torlania.mobility.api.resources.v1_12_1.adapters.v1_3;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v1_12_1.LookupResource;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;

import retrofit.client.Response;

/**
 * Adapt v1_12_1 Lookup Resource to previous versions.
 *
 */
public class LookupResourceAdapter implements ApiAdapterResource, LookupResource {

    private net.torlania.mobility.api.resources.v1_3.LookupResource lookupResource;

    @Override
    public Class<?> getTargetResourceClass() {
        return LookupResource.class;
    }

    @Override
    public void setApiService(ApiAdapter adapter) throws ApiAdapter.ApiResourceUnavailableException {
        lookupResource = adapter.getResource(net.torlania.mobility.api.resources.v1_3.LookupResource.class);
    }

    @Override
    public Response download(net.torlania.mobility.api.resources.v1_3.LookupResource.LookupDownloadRequest request) {
        // The incoming value already has the v1_3 type; its two fields are copied into a new
        // instance before forwarding.
        net.torlania.mobility.api.resources.v1_3.LookupResource.LookupDownloadRequest request1 =
                new net.torlania.mobility.api.resources.v1_3.LookupResource.LookupDownloadRequest(
                        request.routineId,
                        request.query
                );
        return lookupResource.download(request1);
    }

    // The v1_3 request has no queryType, isDynamic or pickAllowed, so those are dropped
    @Override
    public net.torlania.mobility.api.resources.v1_3.LookupResource.LookupResponse query(LookupRequest request, Integer page, Integer perPage) {
        // getStartsWith on the v1_12_1 request turns null into an empty string, so the v1_3
        // request gets "" where the caller set nothing.
        net.torlania.mobility.api.resources.v1_3.LookupResource.LookupRequest request1 =
                new net.torlania.mobility.api.resources.v1_3.LookupResource.LookupRequest(
                        request.getRoutineId(),
                        request.getQuery(),
                        request.getStartsWith(),
                        request.getFilters(),
                        request.getDataValues(),
                        request.getLookupRecords()
                );
        return lookupResource.query(request1, page, perPage);
    }
}
