/*
 * Builds, for one server, a map from each resource type to the object that serves it. Retrofit
 * interfaces are created through the RestAdapter, and adapter classes stand in for a target
 * resource type. The constructor offers a fixed list of candidate classes, matched either against
 * the server's single version string or, when the server lists its resources, against each
 * resource's supported versions. Callers then pass a type to getResource and get the registered
 * object or an ApiResourceUnavailableException.
 */
package net.torlania.mobility.api;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_11.DownloadLookupWithQueryInfoResource;
import net.torlania.mobility.api.resources.v1_12.ProfileResource;
import net.torlania.mobility.api.resources.v1_12.adapters.v_1_10.ProfileResourceAdapter;
import net.torlania.mobility.api.resources.v1_12_1.LookupResource;
import net.torlania.mobility.api.resources.v1_12_1.QueryInfoResource;
import net.torlania.mobility.api.resources.v1_12_1.SqlResultsResource;
import net.torlania.mobility.api.resources.v1_12_1.adapters.v1_11.QueryInfoResourceAdapter;
import net.torlania.mobility.api.resources.v1_12_1.adapters.v1_12.SqlResultsResourceAdapter;
import net.torlania.mobility.api.resources.v1_12_1.adapters.v1_3.LookupResourceAdapter;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;
import net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.PingResource;
import net.torlania.mobility.api.resources.v1_3.RoutineResource;
import net.torlania.mobility.api.resources.v1_3_1.ContactResource;
import net.torlania.mobility.api.resources.v1_4.SecurityUpdatePasswordResource;
import net.torlania.mobility.api.resources.v1_4.VersionResource;
import net.torlania.mobility.api.resources.v1_7.adapters.v1_3.RoutineTransactionAdapter;
import net.torlania.mobility.api.resources.v1_8.RoutineFoldersResource;
import net.torlania.mobility.api.resources.v1_8.ServerConfigurationResource;
import net.torlania.mobility.api.resources.v1_9.DownloadLookupResource;
import net.torlania.mobility.api.resources.v2_1_0.TaskResource;
import net.torlania.mobility.api.resources.v2_2_0.DocumentResource;
import net.torlania.mobility.api.resources.v2_2_0.adapters.DocumentResourceAdapter;
import net.torlania.mobility.api.resources.v2_3_1.TokenResource;
import net.torlania.mobility.api.resources.v2_3_1.adapters.ServerConfigurationResourceAdapter;
import net.torlania.mobility.api.resources.v2_3_1.adapters.TokenResourceAdapter;
import net.torlania.mobility.api.resources.v2_3_1.adapters.TokenResourceAdapter_1_3;
import net.torlania.mobility.api.resources.v3_0_0.PasswordResource;
import net.torlania.mobility.api.resources.v3_0_0.RoutineTransactionResource;
import net.torlania.mobility.api.resources.v3_0_0.SessionLogResource;
import net.torlania.mobility.api.resources.v3_0_0.adapters.RoutineTransactionResourceAdapter;

import retrofit.RestAdapter;

public class ApiAdapter {
    private static final String TAG = ApiAdapter.class.getName();
    /**
     * Keyed by the type callers ask for: adapters are stored under their target type, never under
     * their own class.
     */
    private final Map<Class<?>, Object> resourceMap = new HashMap<>();

    private final VersionResource.Version serverVersion;
    private final RestAdapter restAdapter;

    public ApiAdapter(VersionResource.Version serverVersion, RestAdapter restAdapter) throws UnsupportedApiException {
        this.serverVersion = serverVersion;
        this.restAdapter = restAdapter;

        // Order matters. In the single-version path a later match for the same key replaces an
        // earlier one. In the adapter pass the first adapter in this list to succeed for a target
        // keeps it.
        registerResources(
            PasswordResource.class,
            SessionLogResource.class,
            TokenResource.class,

            net.torlania.mobility.api.resources.v2_0_0.TokenResource.class,
            net.torlania.mobility.api.resources.v1_3.TokenResource.class,
            TokenResourceAdapter.class,
            TokenResourceAdapter_1_3.class,

            QueryInfoResourceAdapter.class,
            DocumentResource.class,
            QueryInfoResource.class,
            // v12_1
            LookupResource.class,
            LookupRequest.class,
            LookupResourceAdapter.class,

            SqlResultsResourceAdapter.class,
            SqlResultsResource.class,
            SqlResultsRequest.class,

            net.torlania.mobility.api.resources.v1_12.models.SqlResultsRequest.class,
            // v12
            net.torlania.mobility.api.resources.v1_12.adapters.v_1_3.SqlResultsResourceAdapter.class,
            net.torlania.mobility.api.resources.v1_12.SqlResultsResource.class,

            // v1_12
            ProfileResourceAdapter.class,
            ProfileResource.class,

            // v1_10
            net.torlania.mobility.api.resources.v1_10.ProfileResource.class,
            net.torlania.mobility.api.resources.v1_10.adapters.v1_3_1.ProfileResourceAdapter.class,

            // v1_3_1
            ContactResource.class,
            net.torlania.mobility.api.resources.v1_3_1.adapters.v1_3.ProfileResourceAdapter.class,

            // v1_3
            net.torlania.mobility.api.resources.v1_3.ContactResource.class,
            RoutineResource.class,
            net.torlania.mobility.api.resources.v1_3.LookupResource.class,
            PingResource.class,
            net.torlania.mobility.api.resources.v1_3.SqlResultsResource.class,

            // v1_4
            SecurityUpdatePasswordResource.class,

            // v1_9_1
            net.torlania.mobility.api.resources.v1_9_1.DocumentResource.class,

            VersionResource.class,
            RoutineFoldersResource.class,
            ServerConfigurationResource.class,
            net.torlania.mobility.api.resources.v2_3_1.ServerConfigurationResource.class,
            ServerConfigurationResourceAdapter.class,
            RoutineTransactionResourceAdapter.class,
            RoutineTransactionResource.class,
            net.torlania.mobility.api.resources.v1_7.RoutineTransactionResource.class,
            net.torlania.mobility.api.resources.v1_3_1.RoutineTransactionResource.class,
            net.torlania.mobility.api.resources.v1_3_1.RoutineTransactionResource.class,
            RoutineTransactionAdapter.class,
            DocumentResourceAdapter.class,
            DownloadLookupResource.class,
            DownloadLookupWithQueryInfoResource.class,
            net.torlania.mobility.api.resources.v1_11.QueryInfoResource.class,
            TaskResource.class
        );
    }

    /**
     * A null resource list selects matching on the whole server version. Any non-null list, even
     * an empty one, selects per-resource matching, where an empty list creates no interfaces.
     */
    private void registerResources(Class<?>... resourceClasses) throws UnsupportedApiException {
        if (serverVersion.getResources() == null) {
            registerResourcesAgainstServerVersion(resourceClasses);
        } else {
            registerResourcesAgainstServerResourceVersions(resourceClasses);
        }
    }

    private void registerResourcesAgainstServerVersion(Class<?>... resourceClasses) {
        // For example, version "2.3.1" gives "application/vnd.net.torlania.mobility.2.3.1+json".
        // Annotation values must equal this string exactly.
        String versionString = "application/vnd.net.torlania.mobility." + serverVersion.getVersion() + "+json";

        // Every candidate, interface or class, must carry @ApiSupportsVersion, or construction
        // fails with a RuntimeException.
        for(Class testResourceClass : resourceClasses) {
            String testResourceName = testResourceClass.getSimpleName();

            ApiSupportsVersion apiSupportsVersion = (ApiSupportsVersion) testResourceClass.getAnnotation(ApiSupportsVersion.class);
            if(apiSupportsVersion == null) {
                throw new RuntimeException("Invalid api resource: " + testResourceName + " does not specify an @ApiVersion");
            }

            // Only classes that list this exact version string are created; all others are skipped
            // without error.
            if(Arrays.asList(apiSupportsVersion.value()).contains(versionString)) {
                try {
                    Object resource;
                    // Interfaces become Retrofit proxies, while concrete classes need a public
                    // no-argument constructor for newInstance.
                    if (testResourceClass.isInterface()) {
                        resource = restAdapter.create(testResourceClass);
                    } else {
                        resource = testResourceClass.newInstance();
                        // In this path an adapter is put under its target type as soon as it is
                        // created; setApiService is not called on it here.
                        if(resource instanceof ApiAdapterResource) {
                            ApiAdapterResource apiAdapterResource = ((ApiAdapterResource) resource);
                            testResourceClass = apiAdapterResource.getTargetResourceClass();
                            testResourceName = apiAdapterResource.getTargetResourceClass().getSimpleName();
                        }
                    }
                    resourceMap.put(testResourceClass, resource);
                } catch(Throwable throwable) {
                    // Any failure, such as a missing constructor or a Retrofit error, ends
                    // construction with the resource name attached.
                    throw new RuntimeException("Error configuring resource:" + testResourceName, throwable);
                }
            }
        }
    }

    /**
     * Works in two passes: first interfaces whose name and version the server lists, then adapters
     * whose target types are still missing.
     */
    private void registerResourcesAgainstServerResourceVersions(Class<?>... resourceClasses) {
        // Setup api's
        for(VersionResource.Version.Resource resource : serverVersion.getResources()) {
            String resourceName = resource.getName();

            for(String resourceVersion : resource.getSupportedVersions()) {
                for (Class testResourceClass : resourceClasses) {
                    // Concrete classes are left for the adapter pass below.
                    if (!testResourceClass.isInterface()) continue;

                    ApiSupportsVersion apiSupportsVersion = (ApiSupportsVersion) testResourceClass.getAnnotation(ApiSupportsVersion.class);
                    if(apiSupportsVersion == null) {
                        throw new RuntimeException("Invalid api resource: " + testResourceClass.getName() + " does not specify an @ApiVersion");
                    }

                    String testResourceName = testResourceClass.getSimpleName();

                    for (String value : apiSupportsVersion.value()) {
                        // The server's resource name must equal the simple class name and one of
                        // the versions it supports must appear in the annotation. Because keys are
                        // Class objects, same-named interfaces from different packages each get
                        // their own entry when their versions match.
                        if (resourceName.equals(testResourceName) && resourceVersion.equals(value)) {
                            Log.i(TAG, "Server supports " + resourceName + "@" + resourceVersion);
                            resourceMap.put(testResourceClass, restAdapter.create(testResourceClass));
                        }
                    }
                }
            }
        }

        // Setup adapters
        int registeredCount;
        // Repeats until a pass registers nothing. If adapter A needs the target of adapter B and
        // appears before B in the list, the first pass registers only B, the second registers A,
        // and the third adds nothing and ends the loop. Keys are only ever added, never replaced,
        // so the loop always ends.
        do {
            registeredCount = 0;
            for (Class testResourceClass : resourceClasses) {
                if(testResourceClass.isInterface()) continue;

                try {
                    //noinspection unchecked
                    Object resource = testResourceClass.newInstance();
                    if(resource instanceof ApiAdapterResource) {
                        ApiAdapterResource apiAdapterResource = ((ApiAdapterResource) resource);

                        //noinspection unchecked
                        Class targetResourceClass = apiAdapterResource.getTargetResourceClass();
                        // Once a target type is present, whether from an interface or from an
                        // earlier adapter, no other adapter can replace it.
                        if(!resourceMap.containsKey(targetResourceClass)) {
                            try {
                                // Test for API dependency
                                apiAdapterResource.setApiService(this);
                                // Counted only when setApiService returns normally. An
                                // ApiResourceUnavailableException leaves the adapter unregistered
                                // so it can be tried again on the next pass.
                                registeredCount++;
                                //noinspection unchecked
                                resourceMap.put(targetResourceClass, resource);

                                Log.i(TAG, "Registered adapter: " + testResourceClass.getName() + " for " + targetResourceClass.getName());
                            } catch (ApiResourceUnavailableException e) {
                                // Swallow exception intentionally
                            }
                        }
                    }
                } catch (Exception e) {
                    // Other failures, such as a class with no usable constructor, are only logged:
                    // that class never registers, and the remaining classes are still tried.
                    Log.e(TAG, "Error registering adapter", e);
                }
            }
        } while(registeredCount != 0);
    }

    /**
     * Looks up the exact Class key, so asking for an adapter class itself finds nothing. The
     * unchecked cast assumes each stored object matches its key.
     */
    public <T> T getResource(Class<T> resourceClass) throws ApiResourceUnavailableException {
        Object resource = resourceMap.get(resourceClass);
        if (resource == null) {
            throw new ApiResourceUnavailableException("The current server api: " + serverVersion.getVersion() + " does not have a mapping for " + resourceClass.getSimpleName());
        }
        return (T) resource;
    }

    public static class UnsupportedApiException extends Exception {
        public UnsupportedApiException(String s) {
            super(s);
        }
    }

    public static class ApiResourceUnavailableException extends Exception {
        public ApiResourceUnavailableException(String s) {
            super(s);
        }
    }

    /**
     * Subclasses ApiResourceUnavailableException, so code that catches that exception also catches
     * this one.
     */
    public static class ApiBatchModeException extends ApiResourceUnavailableException {
        public ApiBatchModeException(String s) {
            super(s);
        }
    }
}
