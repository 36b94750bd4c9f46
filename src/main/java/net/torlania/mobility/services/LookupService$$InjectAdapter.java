/*
 * Provides LookupService instances to a Dagger 1 object graph. The linker first calls attach,
 * which resolves a binding for every constructor dependency. getDependencies then reports those
 * bindings so the graph can check and link them, and get builds a LookupService from their current
 * values. The binding fields stay null until attach runs, so get and getDependencies only work
 * after linking.
 */
package net.torlania.mobility.services;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.lookup.LookupDatabase;

/**
 * A {@code dagger.internal.Binding<LookupService>} implementation which injects
 * the constructor of {@link LookupService}.
 *
 * @see net.torlania.mobility.services.LookupService
**/
public final class LookupService$$InjectAdapter extends Binding<LookupService> implements Provider<LookupService> {
	/**
	 * Bindings for the eight constructor parameters; attach fills them and get reads them.
	 */
	private Binding<ProfileService> profileService;
	private Binding<LookupDatabase> database;
	private Binding<ApiService> apiService;
	private Binding<SessionService> sessionService;
	private Binding<Gson> gson;
	private Binding<MD5Service> md5Service;
	private Binding<BatchModeService> batchModeService;
	private Binding<ActivityHolder> activityHolder;

	public LookupService$$InjectAdapter() {
		// Registers with the provide key, the members key and the singleton flag set, matching the
		// @Singleton annotation on LookupService.
		super("net.torlania.mobility.services.LookupService", "members/net.torlania.mobility.services.LookupService", true, LookupService.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each key is the fully qualified type name, and LookupService.class is passed as the
		// requiring type so link errors can name it.
		profileService = (Binding<ProfileService>)linker.requestBinding("net.torlania.mobility.services.ProfileService", LookupService.class, getClass().getClassLoader());
		database = (Binding<LookupDatabase>)linker.requestBinding("net.torlania.mobility.services.lookup.LookupDatabase", LookupService.class, getClass().getClassLoader());
		apiService = (Binding<ApiService>)linker.requestBinding("net.torlania.mobility.api.ApiService", LookupService.class, getClass().getClassLoader());
		sessionService = (Binding<SessionService>)linker.requestBinding("net.torlania.mobility.services.SessionService", LookupService.class, getClass().getClassLoader());
		gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", LookupService.class, getClass().getClassLoader());
		md5Service = (Binding<MD5Service>)linker.requestBinding("net.torlania.mobility.services.MD5Service", LookupService.class, getClass().getClassLoader());
		batchModeService = (Binding<BatchModeService>)linker.requestBinding("net.torlania.mobility.services.BatchModeService", LookupService.class, getClass().getClassLoader());
		activityHolder = (Binding<ActivityHolder>)linker.requestBinding("net.torlania.mobility.services.ActivityHolder", LookupService.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
		// All dependencies come in through the constructor, so injectMembers is left empty.
		get.add(profileService);
		get.add(database);
		get.add(apiService);
		get.add(sessionService);
		get.add(gson);
		get.add(md5Service);
		get.add(batchModeService);
		get.add(activityHolder);
	}

	@Override
	public LookupService get() {
		// Arguments must follow the constructor's parameter order; reusing one instance is left to
		// the singleton flag set in the constructor.
		LookupService result = new LookupService(profileService.get(), database.get(), apiService.get(), sessionService.get(), gson.get(), md5Service.get(), batchModeService.get(), activityHolder.get());
		return result;
	}

}
