/*
 * Implements the 2.2.0 document interface on top of the 1.9.1 one. setApiService must run first to
 * fetch the legacy resource from the ApiAdapter. After that, create and append both forward to the
 * single legacy create call.
 */
package net.torlania.mobility.api.resources.v2_2_0.adapters;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.resources.v2_2_0.DocumentResource;

import retrofit.mime.TypedFile;

public class DocumentResourceAdapter implements ApiAdapterResource, DocumentResource {

    private net.torlania.mobility.api.resources.v1_9_1.DocumentResource legacyDocumentResource;

    @Override
    public Class<?> getTargetResourceClass() {
        return DocumentResource.class;
    }

    @Override
    public void setApiService(ApiAdapter apiAdapter) throws ApiAdapter.ApiResourceUnavailableException {
        legacyDocumentResource = apiAdapter.getResource(net.torlania.mobility.api.resources.v1_9_1.DocumentResource.class);
    }

    @Override
    public Long create(TypedFile typedFile) {
        // A null group id goes out as the legacy call's documentGroupId. If setApiService has not
        // run, the field is null and this throws NullPointerException.
        return legacyDocumentResource.create(typedFile, null);
    }

    @Override
    public Long append(TypedFile typedFile, Long documentGroupId) {
        // The group id travels as a multipart part here, not as the path segment the 2.2.0
        // interface declares.
        return legacyDocumentResource.create(typedFile, documentGroupId);
    }
}
