/*
 * Retrofit interface that POSTs a RoutineTransaction to /mobility/routine-transaction with
 * batchRecords sent as a query parameter; the return type is Void, so a caller only sees success
 * or a RetrofitError.
 */
package net.torlania.mobility.api.resources.v1_3_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_3.models.RoutineTransaction;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Declares support for both the 1.3.1 and 1.3.0 media types and, unlike its sibling interfaces,
 * sets no explicit Accept header.
 */
@ApiSupportsVersion({"application/vnd.net.torlania.mobility.1.3.1+json",
        "application/vnd.net.torlania.mobility.1.3.0+json"})
public interface RoutineTransactionResource {

    @POST("/mobility/routine-transaction")
    Void create(@Body RoutineTransaction routineTransaction, @Query("batchRecords") Boolean batchRecords) throws RetrofitError;
}
