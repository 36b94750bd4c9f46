/*
 * Holds one Lookup in a public field that is not final, so holders may reassign it.
 */
package net.torlania.mobility.events.lookup;

import net.torlania.mobility.models.Lookup;

public class LookupClearErrorRequest {
    public Lookup lookup;

    public LookupClearErrorRequest(Lookup lookup) {
        this.lookup = lookup;
    }
}
