/*
 * Declares document uploads under the 2.0.0 media type, each returning a Long from the response.
 * create sends only the file to /documents. append sends the file to /documents/{documentGroupId},
 * carrying the group id in the path rather than as a multipart part.
 */
package net.torlania.mobility.api.resources.v2_2_0;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;

import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.2.0.0+json")
public interface DocumentResource {

    @Multipart
    @POST("/documents")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.0.0+json")
    Long create(@Part("file") TypedFile file);

    @Multipart
    @POST("/documents/{documentGroupId}")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.0.0+json")
    Long append(@Part("file") TypedFile file, @Path("documentGroupId") Long documentGroupId);
}
