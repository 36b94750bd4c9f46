/*
 * Serves the 1.10 ProfileResource on top of the 1.3.1 contact resource and the 1.3 routine
 * resource, merging their two index results into one 1.10 ProfileIndex. setApiService fills both
 * resource fields and must run before index; until then both fields are null.
 */
package net.torlania.mobility.api.resources.v1_10.adapters.v1_3_1;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiAdapterResource;
import net.torlania.mobility.api.models.RoutinesWithChangeFields;
import net.torlania.mobility.api.resources.v1_10.ProfileResource;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;
import net.torlania.mobility.api.resources.v1_3.RoutineResource;
import net.torlania.mobility.api.resources.v1_3_1.ContactResource;

import org.joda.time.DateTime;

import retrofit.http.Body;

public class ProfileResourceAdapter implements ApiAdapterResource, ProfileResource {

    private ContactResource contactResource;
    private RoutineResource routineResource;

    @Override
    public ProfileIndex index() {
        // Passes an empty string as the argument of the 1.3.1 index call. The profiles, the
        // contact and the offline SQL statements come from this result.
        net.torlania.mobility.api.resources.v1_3_1.models.ProfileIndex index = contactResource.index("");
        RoutinesWithChangeFields changeFieldIndex = routineResource.index();

        // Arguments must follow the ProfileIndex constructor order: first the three values from
        // the contact index, then routines and change fields from the routine index.
        return new ProfileIndex(
                index.getProfiles(),
                index.getContact(),
                index.getOfflineSqlStatements(),
                changeFieldIndex.getRoutines(),
                changeFieldIndex.getChangeFields()
        );
    }

    @Override
    public boolean hasUpdates(@Body DateTime dateTime) {
        // Answers false for any date, without calling either backing resource.
        return false;
    }

    @Override
    public Class<?> getTargetResourceClass() {
        // Reports the 1.10 interface as the one this adapter stands in for.
        return ProfileResource.class;
    }

    @Override
    public void setApiService(ApiAdapter apiAdapter) throws ApiAdapter.ApiResourceUnavailableException {
        this.contactResource = apiAdapter.getResource(ContactResource.class);
        this.routineResource = apiAdapter.getResource(RoutineResource.class);
    }

}
