/*
 * Carries a List of Lookup objects in a public final field, holding the list passed rather than a
 * copy.
 */
package net.torlania.mobility.events.lookup;

import java.util.List;

import net.torlania.mobility.models.Lookup;

public class LookupsResponse {
    public final List<Lookup> lookups;

    public LookupsResponse (final List<Lookup> lookups) {

        this.lookups = lookups;
    }
}
