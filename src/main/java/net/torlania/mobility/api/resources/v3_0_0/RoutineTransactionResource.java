/*
 * Retrofit interface for routine transactions under the 3.0.0 media type. create posts a
 * RoutineTransactionRequest with batchRecords as a query parameter, and getFailedTrxsForProfile
 * lists failed transactions for a profile id. The v3 adapter forwards create to the v1.7 resource
 * and throws a RuntimeException for getFailedTrxsForProfile.
 */
package net.torlania.mobility.api.resources.v3_0_0;

import java.util.List;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransaction;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransactionRequest;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

@ApiSupportsVersion(value = "application/vnd.net.torlania.mobility.3.0.0+json")
public interface RoutineTransactionResource {

    @POST("/mobility/routine-transaction")
    @Headers("Accept: application/vnd" + ".net.torlania.mobility.3.0.0+json")
    public Void create(@Body RoutineTransactionRequest routineTransactionRequest, @Query("batchRecords") Boolean batchRecords) throws RetrofitError;

    @GET("/mobility/routine-transaction/failed-trx")
    @Headers("Accept: application/vnd" + ".net.torlania.mobility.3.0.0+json")
    public List<RoutineTransaction> getFailedTrxsForProfile(@Query("profileId") Long profileId) throws RetrofitError;
}
