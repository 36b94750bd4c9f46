/*
 * Holds a List of Lookup objects by reference; the final field fixes which list is held, not its
 * contents.
 */
package net.torlania.mobility.events.lookup;

import java.util.List;

import net.torlania.mobility.models.Lookup;

public class LookupsDeleteRequest {
    public final List<Lookup> lookups;

    public LookupsDeleteRequest (List<Lookup> lookups) {

        this.lookups = lookups;
    }
}
