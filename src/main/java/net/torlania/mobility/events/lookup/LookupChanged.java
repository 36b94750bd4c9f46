/*
 * Carries one Lookup in a public final field, stored as passed.
 */
package net.torlania.mobility.events.lookup;

import net.torlania.mobility.models.Lookup;

public class LookupChanged {
    public final Lookup lookup;

    public LookupChanged(Lookup lookup) {
        this.lookup = lookup;
    }
}
