/*
 * Pairs a Lookup with a query string, both public final and stored unchecked, so either may be
 * null or the string empty.
 */
package net.torlania.mobility.events.lookupView;

import net.torlania.mobility.models.Lookup;

public class LookupViewQueryRequest {
    public final Lookup lookup;
    public final String query;

    public LookupViewQueryRequest (final Lookup lookup, final String query) {

        this.lookup = lookup;
        this.query = query;
    }
}
