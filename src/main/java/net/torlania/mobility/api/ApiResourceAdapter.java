/*
 * Describes an adapter by its target resource and the versions it adapts.
 */
package net.torlania.mobility.api;

import java.util.List;

public interface ApiResourceAdapter {
    Class<?> getTargetResource();
    List<String> getAdaptableVersions();
}
