/*
 * Carries a List of Lookup objects, keeping the caller's list reference rather than a copy.
 */
package net.torlania.mobility.events.lookup;

import java.util.List;

import net.torlania.mobility.models.Lookup;

public class LookupsDownloadRequest {
    public final List<Lookup> lookups;

    public LookupsDownloadRequest (List<Lookup> lookups) {

        this.lookups = lookups;
    }
}
