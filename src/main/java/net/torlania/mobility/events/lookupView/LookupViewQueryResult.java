/*
 * Wraps one LookupResource.LookupResponse, a type nested in LookupResource, in a public final
 * field, stored as passed.
 */
package net.torlania.mobility.events.lookupView;

import net.torlania.mobility.api.resources.v1_3.LookupResource;

public class LookupViewQueryResult {
    public final LookupResource.LookupResponse response;

    public LookupViewQueryResult (LookupResource.LookupResponse response) {

        this.response = response;
    }
}
