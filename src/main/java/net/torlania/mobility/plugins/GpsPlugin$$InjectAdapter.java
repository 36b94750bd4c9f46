/*
 * Builds GpsPlugin for the Dagger graph. attach looks up bindings for the four constructor
 * dependencies, getDependencies reports them so the graph can link them, and get constructs the
 * plugin from their current values. attach must run before get, because get dereferences the
 * fields that attach fills.
 */
package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.GpsService;

/**
 * This object provides Dagger with the knowledge for how to construct GpsPlugin objects and provide
 * dependencies as necessary due to the @Inject contructor annotation provided on the real class
 */
public final class GpsPlugin$$InjectAdapter extends Binding<GpsPlugin> implements Provider<GpsPlugin> {
	private Binding<JsExecutor> jsExecutor;
	private Binding<GpsService> gpsService;
	private Binding<Bus> bus;
	private Binding<ActivityHolder> activityHolder;

	public GpsPlugin$$InjectAdapter() {
		// The true flags a singleton binding, matching the @Singleton on GpsPlugin.
		super("net.torlania.mobility.plugins.GpsPlugin", "members/net.torlania.mobility.plugins.GpsPlugin", true, GpsPlugin.class);
	}

	@SuppressWarnings("unchecked") @Override
	public void attach(Linker linker) {
		// Each lookup is keyed by the dependency's fully qualified class name, with GpsPlugin
		// recorded as the class that needs it.
		jsExecutor = (Binding<JsExecutor>)linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", GpsPlugin.class, getClass().getClassLoader());
		gpsService = (Binding<GpsService>)linker.requestBinding("net.torlania.mobility.services.GpsService", GpsPlugin.class, getClass().getClassLoader());
		bus = (Binding<Bus>)linker.requestBinding("de.halfbit.tinybus.Bus", GpsPlugin.class, getClass().getClassLoader());
		activityHolder = (Binding<ActivityHolder>)linker.requestBinding("net.torlania.mobility.services.ActivityHolder", GpsPlugin.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(jsExecutor);
		getBindings.add(gpsService);
		getBindings.add(bus);
		getBindings.add(activityHolder);
	}

	@Override
	public GpsPlugin get() {
		// The arguments must follow the constructor's order: executor, service, bus, activity
		// holder.
		return new GpsPlugin(jsExecutor.get(), gpsService.get(), bus.get(), activityHolder.get());
	}
}
