/*
 * Provides the v1_7 routine transaction call on top of the v1_3_1 endpoint. setApiService fetches
 * that older resource from the ApiAdapter, and create then converts each request into the older
 * RoutineTransaction and forwards it.
 */
package net.torlania.mobility.api.resources.v1_7.adapters.v1_3;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v1_3.models.RoutineTransaction;
import net.torlania.mobility.api.resources.v1_7.RoutineTransactionResource;
import net.torlania.mobility.api.resources.v1_7.models.RoutineTransactionRequest;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.Query;

public class RoutineTransactionAdapter implements ApiAdapterResource, RoutineTransactionResource {

    /**
     * Set by setApiService; calling create before that throws NullPointerException.
     */
    private net.torlania.mobility.api.resources.v1_3_1.RoutineTransactionResource resource;

    @Override
    public Class<?> getTargetResourceClass() {
        return RoutineTransactionResource.class;
    }

    @Override
    public void setApiService(ApiAdapter adapter) throws ApiAdapter.ApiResourceUnavailableException {
        this.resource = adapter.getResource(net.torlania.mobility.api.resources.v1_3_1.RoutineTransactionResource.class);
    }

    @Override
    public Void create(@Body RoutineTransactionRequest routineTransactionRequest, @Query("batchRecords") Boolean batchRecords) throws RetrofitError {
        // GPS coordinates are dropped because the older body has no field for them; batchRecords
        // and any RetrofitError pass through unchanged.
        resource.create(new RoutineTransaction(routineTransactionRequest.getRoutineId(), routineTransactionRequest.getPayload()), batchRecords);
        // Void has no instances, so null is the only value to return once the forwarded call
        // succeeds.
        return null;
    }
}
