/*
 * Retrofit interface that POSTs a RoutineTransactionRequest, which adds GPS coordinates to the
 * routine id and payload, to /mobility/routine-transaction with a batchRecords query flag, asking
 * for the 1.7.0 media type.
 */
package net.torlania.mobility.api.resources.v1_7;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_7.models.RoutineTransactionRequest;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.7.0+json")
public interface RoutineTransactionResource {
    @Headers("Accept: application/vnd.net.torlania.mobility.1.7.0+json")
    @POST("/mobility/routine-transaction")
    Void create(@Body RoutineTransactionRequest routineTransaction, @Query("batchRecords") Boolean batchRecords) throws RetrofitError;
}
