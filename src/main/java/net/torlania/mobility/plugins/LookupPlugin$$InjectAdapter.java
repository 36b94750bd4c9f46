/*
 * Builds LookupPlugin for the Dagger graph. attach requests bindings for the executor, lookup
 * service and activity holder by class-name key, getDependencies reports them for linking, and get
 * constructs the plugin from their values. attach has to run first, because get dereferences the
 * fields it fills.
 */
package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.LookupService;

/**
 * This object provides Dagger with the knowledge for how to construct LookupPlugin objects and provide
 * dependencies as necessary due to the @Inject contructor annotation provided on the real class
 */
public final class LookupPlugin$$InjectAdapter extends Binding<LookupPlugin> implements Provider<LookupPlugin> {
	private Binding<JsExecutor> jsExecutor;
	private Binding<LookupService> lookupService;
	private Binding<ActivityHolder> activityHolder;

	public LookupPlugin$$InjectAdapter() {
		// The true marks the binding as a singleton, in step with the @Singleton on LookupPlugin.
		super("net.torlania.mobility.plugins.LookupPlugin", "members/net.torlania.mobility.plugins.LookupPlugin", true, LookupPlugin.class);
	}

	@SuppressWarnings("unchecked") @Override
	public void attach(Linker linker) {
		jsExecutor = (Binding<JsExecutor>)linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", LookupPlugin.class, getClass().getClassLoader());
		lookupService = (Binding<LookupService>)linker.requestBinding("net.torlania.mobility.services.LookupService", LookupPlugin.class, getClass().getClassLoader());
		activityHolder = (Binding<ActivityHolder>)linker.requestBinding("net.torlania.mobility.services.ActivityHolder", LookupPlugin.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(jsExecutor);
		getBindings.add(lookupService);
		getBindings.add(activityHolder);
	}

	@Override
	public LookupPlugin get() {
		// The arguments follow the constructor's order: executor, lookup service, activity holder.
		return new LookupPlugin(jsExecutor.get(), lookupService.get(), activityHolder.get());
	}
}
