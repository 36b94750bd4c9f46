/*
 * Declares a Retrofit multipart upload to /documents under the 1.9.1 media type, returning a Long
 * from the response.
 */
package net.torlania.mobility.api.resources.v1_9_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;

import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.9.1+json")
public interface DocumentResource {

    /**
     * The v2.2.0 adapter calls this with a null documentGroupId for a new document and with a
     * group id to append.
     */
    @Multipart
    @POST("/documents")
    @Headers("Accept: application/vnd.net.torlania.mobility.1.9.1+json")
    Long create(@Part("file") TypedFile file, @Part("documentGroupId") Long documentGroupId);
}
