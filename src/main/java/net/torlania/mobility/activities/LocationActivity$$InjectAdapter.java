/*
 * Supplies LocationActivity instances to the Dagger object graph and fills their injected fields.
 * attach has to run first so the linker resolves the GpsService binding and the BaseActivity
 * members binding. After that, get builds an activity with the no-argument constructor and passes
 * it to injectMembers. injectMembers sets gpsService and then hands the object to the supertype
 * binding for inherited fields.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.GpsService;

public final class LocationActivity$$InjectAdapter extends Binding<LocationActivity> implements Provider<LocationActivity>, MembersInjector<LocationActivity> {
    private Binding<GpsService> gpsService;
    private Binding<BaseActivity> supertype;

    public LocationActivity$$InjectAdapter() {
        super("net.torlania.mobility.activities.LocationActivity", "members/net.torlania.mobility.activities.LocationActivity", false, LocationActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.gpsService = (Binding<GpsService>)linker.requestBinding("net.torlania.mobility.services.GpsService", LocationActivity.class, this.getClass().getClassLoader());
        this.supertype = (Binding<BaseActivity>)linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", LocationActivity.class, this.getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go only into the members set, because get takes no constructor
        // dependencies and every dependency is applied through injectMembers.
        injectMembersBindings.add(this.gpsService);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public LocationActivity get() {
        LocationActivity result = new LocationActivity();
        this.injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LocationActivity object) {
        object.gpsService = this.gpsService.get();
        this.supertype.injectMembers(object);
    }
}
