/*
 * Dagger binding for DatamanScanner. attach() gets the ActivityHolder binding from the linker,
 * getDependencies() reports it to the graph, and get() builds a scanner from its value. attach
 * must run before get, because the binding field is null until then.
 */
package net.torlania.mobility.scanner.devices.solvilio;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;

/**
 * Injection adapter that provides the DatamanScanner.
 */
public final class DatamanScanner$$InjectAdapter extends Binding<DatamanScanner> implements Provider<DatamanScanner> {
    private Binding<ActivityHolder> activityHolder;

    public DatamanScanner$$InjectAdapter() {
        // The third argument, true, marks the binding singleton, matching @Singleton on
        // DatamanScanner.
        super("net.torlania.mobility.scanner.devices.solvilio.DatamanScanner", "members/net.torlania.mobility.scanner.devices.solvilio.DatamanScanner", true, DatamanScanner.class);
    }

    @Override
    public void attach(Linker linker) {
        this.activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", DatamanScanner.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(this.activityHolder);
    }

    @Override
    public DatamanScanner get() {
        // Builds a new scanner on each call from the ActivityHolder the binding supplies.
        return new DatamanScanner(this.activityHolder.get());
    }
}
