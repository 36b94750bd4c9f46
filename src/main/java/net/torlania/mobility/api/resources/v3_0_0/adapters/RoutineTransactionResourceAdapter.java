package net.torlania.mobility.api.resources.v3_0_0.adapters;

import java.util.List;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v3_0_0.RoutineTransactionResource;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransaction;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransactionRequest;

import retrofit.RetrofitError;

/**
 * Serves the 3.0.0 interface by forwarding calls to the v1_7 RoutineTransactionResource.
 */
public class RoutineTransactionResourceAdapter implements ApiAdapterResource, RoutineTransactionResource {

    /**
     * This stays null until setApiService runs, so create() before then throws
     * NullPointerException.
     */
    private net.torlania.mobility.api.resources.v1_7.RoutineTransactionResource legacyRoutineTransactionResource;

    /**
     * Returns the Retrofit interface class, the resource proxies to.
     *
     * @return Class of the target interface.
     */
    @Override
    public Class<?> getTargetResourceClass() {
        // Reports the 3.0.0 interface, which this adapter stands in for.
        return RoutineTransactionResource.class;
    }

    /**
     * Is called when the ApiService is initialized.
     * The instance of the adapter can be obtained using apiService.getAdapter().
     *
     * @param apiService Instance of the api adapter.
     * @throws ApiAdapter.ApiResourceUnavailableException Throws if service or resource is not found.
     */
    @Override
    public void setApiService(ApiAdapter apiService) throws ApiAdapter.ApiResourceUnavailableException {
        // Throws ApiResourceUnavailableException when the v1_7 resource cannot be obtained, and
        // the field is then left unset.
        this.legacyRoutineTransactionResource = apiService.getResource(net.torlania.mobility.api.resources.v1_7.RoutineTransactionResource.class);
    }

    @Override
    public Void create(RoutineTransactionRequest routineTransactionRequest, Boolean batchRecords) throws RetrofitError {
        // The v1_7 request takes only routine id, payload and GPS coordinates. The profileId of
        // the 3.0.0 request is not passed on.
        net.torlania.mobility.api.resources.v1_7.models.RoutineTransactionRequest request = new net.torlania.mobility.api.resources.v1_7.models.RoutineTransactionRequest(routineTransactionRequest.getRoutineId(), routineTransactionRequest.getPayload(), routineTransactionRequest.getGpsCoordinates());
        return legacyRoutineTransactionResource.create(request, batchRecords);
    }

    @Override
    public List<RoutineTransaction> getFailedTrxsForProfile(Long profileId) throws RetrofitError {
        // missing implementation in rest api
        throw new RuntimeException("RoutineTranscationResource.getFailedTrxsForProfile not implemented on server");
    }
}
