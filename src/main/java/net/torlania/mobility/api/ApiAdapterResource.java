/*
 * Lets a class stand in for another resource type, wired to an ApiAdapter.
 */
package net.torlania.mobility.api;

public interface ApiAdapterResource {
    void setApiService(ApiAdapter apiAdapter) throws ApiAdapter.ApiResourceUnavailableException;
    Class<?> getTargetResourceClass();
}
