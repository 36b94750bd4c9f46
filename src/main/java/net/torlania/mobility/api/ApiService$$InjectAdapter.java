/*
 * Lets Dagger build ApiService by constructor injection. The linker first calls attach, which
 * looks up a binding for each of the seven constructor parameters by its type key. getDependencies
 * then hands those same bindings to the graph so it can validate and link them. Finally get asks
 * each binding for its value and passes the values to the ApiService constructor in parameter
 * order. attach must run before get, because the fields stay null until it does.
 */
package net.torlania.mobility.api;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.VersionService;

/**
 * Dagger binding that provides {@link ApiService} instances.
 */
public final class ApiService$$InjectAdapter extends Binding<ApiService> implements Provider<ApiService> {
    /**
     * One binding per ApiService constructor parameter, filled in by attach and read by get.
     */
    private Binding<Context> context;
    private Binding<SessionService> sessionService;
    private Binding<Gson> gson;
    private Binding<Bus> bus;
    private Binding<BatchModeService> batchModeService;
    private Binding<VersionService> versionService;
    private Binding<GpsService> gpsService;

    public ApiService$$InjectAdapter() {
        // Registers both the provider key and the members-injection key for ApiService; the true
        // flag marks the binding as a singleton, matching the @Singleton on ApiService.
        super("net.torlania.mobility.api.ApiService", "members/net.torlania.mobility.api.ApiService", true, ApiService.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name; ApiService.class is passed as the type that
        // requires the binding.
        context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiService.class, getClass().getClassLoader());
        sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", ApiService.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiService.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", ApiService.class, getClass().getClassLoader());
        batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", ApiService.class, getClass().getClassLoader());
        versionService = (Binding<VersionService>) linker.requestBinding("net.torlania.mobility.services.VersionService", ApiService.class, getClass().getClassLoader());
        gpsService = (Binding<GpsService>) linker.requestBinding("net.torlania.mobility.services.GpsService", ApiService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(sessionService);
        getBindings.add(gson);
        getBindings.add(bus);
        getBindings.add(batchModeService);
        getBindings.add(versionService);
        getBindings.add(gpsService);
    }

    @Override
    public ApiService get() {
        // The argument order must match the ApiService constructor: context, session, Gson, bus,
        // batch mode, version, GPS.
        return new ApiService(context.get(), sessionService.get(), gson.get(), bus.get(), batchModeService.get(), versionService.get(), gpsService.get());
    }
}
