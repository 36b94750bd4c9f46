/*
 * Describes the v1.3 lookup endpoint as a Retrofit interface with two calls on the same POST path,
 * told apart by their Accept headers. One streams an SQLite download and the other returns a JSON
 * page of rows. The nested classes are the request bodies and the paged response, and the v1_12_1
 * adapter builds LookupRequest and LookupDownloadRequest from newer request types.
 */
package net.torlania.mobility.api.resources.v1_3;

import java.util.List;
import java.util.Map;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.models.LookupResponseMeta;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.Streaming;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.3.0+json")
public interface LookupResource {

    @Headers({"Accept: application/vnd.net.torlania.mobility.1.3.0+x-sqlite3"})
    @Streaming
    @POST("/mobility/lookup")
    Response download(@Body LookupDownloadRequest request);

    /**
     * In Retrofit, a null page or perPage leaves that query parameter out of the URL.
     */
    @Headers({"Accept: application/vnd.net.torlania.mobility.1.3.0+json"})
    @POST("/mobility/lookup")
    LookupResponse query(@Body LookupRequest request, @Query("page") Integer page, @Query("perPage") Integer perPage);

    /**
     * Has no setters, so values come from the six-argument constructor; getStartsWith returns the
     * stored value, null included.
     */
    class LookupRequest {
        private Long routineId;
        private String query;
        private String startsWith;
        private List<String> filters;
        private Map<String, String> dataValues;
        private Map<String, Map<String, String>> lookupRecords;

        public LookupRequest() {
        }

        public LookupRequest(Long routineId, String query, String startsWith, List<String> filters, Map<String, String> dataValues, Map<String, Map<String, String>> lookupRecords) {
            this.routineId = routineId;
            this.query = query;
            this.startsWith = startsWith;
            this.filters = filters;
            this.dataValues = dataValues;
            this.lookupRecords = lookupRecords;
        }


        public Map<String, String> getDataValues() {
            return dataValues;
        }

        public List<String> getFilters() {
            return filters;
        }

        public Map<String, Map<String, String>> getLookupRecords() {
            return lookupRecords;
        }

        public String getQuery() {
            return query;
        }

        public Long getRoutineId() {
            return routineId;
        }

        public String getStartsWith() {
            return startsWith;
        }
    }

    class LookupDownloadRequest {

        /**
         * Public final fields are set once in the constructor; routineId is a primitive long, so
         * it can't be null.
         */
        public final long routineId;
        public final String query;

        public LookupDownloadRequest(long routineId, String query) {
            this.routineId = routineId;
            this.query = query;
        }

    }

    class LookupResponse {
        private LookupResponseMeta meta;
        private List<List<Object>> results;

        public LookupResponse() {
        }

        public LookupResponse(LookupResponseMeta meta, List<List<Object>> results) {
            this.meta = meta;
            this.results = results;
        }

        public LookupResponseMeta getMeta() {
            return meta;
        }

        public List<List<Object>> getResults() {
            return results;
        }
    }

}
