/*
 * Builds KeyboardPlugin for the Dagger graph from three bindings. attach resolves the executor,
 * activity holder and bus by class-name key, getDependencies reports them for linking, and get
 * passes their values to the constructor. get relies on attach having run first.
 */
package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.services.ActivityHolder;

/**
 * This object provides Dagger with the knowledge for how to construct KeyboardPlugin objects and provide
 * dependencies as necessary due to the @Inject contructor annotation provided on the real class
 */
public final class KeyboardPlugin$$InjectAdapter extends Binding<KeyboardPlugin> implements Provider<KeyboardPlugin> {
	private Binding<JsExecutor> jsExecutor;
	private Binding<ActivityHolder> activityHolder;
	private Binding<Bus> bus;

	public KeyboardPlugin$$InjectAdapter() {
		// Marked as a singleton binding, in step with the @Singleton on KeyboardPlugin.
		super("net.torlania.mobility.plugins.KeyboardPlugin", "members/net.torlania.mobility.plugins.KeyboardPlugin", true, KeyboardPlugin.class);
	}

	@SuppressWarnings("unchecked") @Override
	public void attach(Linker linker) {
		jsExecutor = (Binding<JsExecutor>)linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", KeyboardPlugin.class, getClass().getClassLoader());
		activityHolder = (Binding<ActivityHolder>)linker.requestBinding("net.torlania.mobility.services.ActivityHolder", KeyboardPlugin.class, getClass().getClassLoader());
		bus = (Binding<Bus>)linker.requestBinding("de.halfbit.tinybus.Bus", KeyboardPlugin.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(jsExecutor);
		getBindings.add(activityHolder);
		getBindings.add(bus);
	}

	@Override
	public KeyboardPlugin get() {
		// The values go in constructor order: executor, activity holder, bus.
		return new KeyboardPlugin(jsExecutor.get(), activityHolder.get(), bus.get());
	}
}
