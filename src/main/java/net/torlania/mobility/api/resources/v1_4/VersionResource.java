/*
 * Retrofit interface that GETs /version with the 1.4.0 media type and maps the reply into Version.
 * Version carries build, version and catsVersion strings plus a list of Resource entries, and each
 * entry pairs a name with its supported version strings.
 */
package net.torlania.mobility.api.resources.v1_4;

import java.util.List;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;

import retrofit.http.GET;
import retrofit.http.Headers;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.4.0+json")
public interface VersionResource {
    @GET("/version")
    @Headers("Accept: application/vnd.net.torlania.mobility.1.4.0+json")
    Version getVersion();

    /**
     * Mutable holder with a setter and a getter for every field, so it can be filled field by
     * field or built by hand.
     */
    public static class Version {
        private String build;
        private String catsVersion;
        private List<Resource> resources;
        private String version;

        public void setVersion(String version) {
            this.version = version;
        }

        public void setBuild(String build) {
            this.build = build;
        }

        public void setCatsVersion(String catsVersion) {
            this.catsVersion = catsVersion;
        }

        public void setResources(List<Resource> resources) {
            this.resources = resources;
        }

        public List<Resource> getResources() {
            return resources;
        }

        public String getBuild() {
            return build;
        }

        public String getCatsVersion() {
            return catsVersion;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Has getters but no setters or constructor arguments, so its private fields can be filled
         * only by reflection.
         */
        public static class Resource {
            private String name;
            private List<String> supportedVersions;

            public List<String> getSupportedVersions() {
                return supportedVersions;
            }

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                // Joins name, a colon and the list's own text; for example, a resource named
                // contacts with [1.3.1, 1.4.0] gives contacts:[1.3.1, 1.4.0], and a null name or
                // list prints as null.
                return name + ":" + supportedVersions;
            }
        }
    }
}
