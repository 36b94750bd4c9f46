/*
 * Lets Dagger's runtime Linker create and fill an InfoActivity. attach must run first: it asks the
 * Linker for one binding per injected service, keyed by the type's full name, plus a members-only
 * binding for BaseActivity. getDependencies reports all nine bindings as members-injection
 * dependencies, so the linker resolves them before injection. get builds the activity with its
 * no-argument constructor and hands it to injectMembers, which sets each service field from its
 * binding and then has the BaseActivity binding fill the inherited fields.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.scanner.Scanner;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.VersionService;

/**
 * Dagger Injection
 */
public final class InfoActivity$$InjectAdapter extends Binding<InfoActivity> implements Provider<InfoActivity>, MembersInjector<InfoActivity> {
	private Binding<ActivityHolder> activityHolder;
	private Binding<ApiService> apiService;
	private Binding<ConnectionService> connectionService;
	private Binding<GpsService> gpsService;
	private Binding<Reactor> reactor;
	private Binding<Scanner> scanner;
	private Binding<SessionService> sessionService;
	private Binding<VersionService> versionService;
	/**
	 * Members-only binding for BaseActivity: it cannot construct an instance and only fills the
	 * fields that InfoActivity inherits.
	 */
	private Binding<BaseActivity> supertype;

	/**
	 * The first key is the provide key and the second the members key. false marks the binding as
	 * not singleton, so each get call builds a new activity.
	 */
	public InfoActivity$$InjectAdapter() {
		super("net.torlania.mobility.activities.InfoActivity", "members/net.torlania.mobility.activities.InfoActivity",
				false, InfoActivity.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", InfoActivity.class,
				getClass()
						.getClassLoader());
		apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", InfoActivity.class,
				getClass().getClassLoader());
		reactor = (Binding<Reactor>) linker.requestBinding("net.torlania.mobility.reactors.Reactor", InfoActivity.class,
				getClass().getClassLoader());
		gpsService = (Binding<GpsService>) linker.requestBinding("net.torlania.mobility.services.GpsService", InfoActivity.class,
				getClass().getClassLoader());
		scanner = (Binding<Scanner>) linker.requestBinding("net.torlania.mobility.scanner.Scanner", InfoActivity.class, getClass().getClassLoader());
		connectionService = (Binding<ConnectionService>) linker.requestBinding("net.torlania.mobility.services.ConnectionService", InfoActivity.class, getClass().getClassLoader());
		activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", InfoActivity.class, getClass().getClassLoader());
		versionService = (Binding<VersionService>) linker.requestBinding("net.torlania.mobility.services.VersionService", InfoActivity.class,
				getClass().getClassLoader());
		// The "members/" prefix requests a binding that injects BaseActivity's fields into an
		// existing object rather than one that provides a BaseActivity.
		supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", InfoActivity.class,
				getClass().getClassLoader(), false, true);
	}

	/**
	 * All nine bindings go into the members set and none into the get set, because the constructor
	 * takes no arguments and every dependency arrives through fields.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(sessionService);
		injectMembersBindings.add(apiService);
		injectMembersBindings.add(reactor);
		injectMembersBindings.add(gpsService);
		injectMembersBindings.add(scanner);
		injectMembersBindings.add(connectionService);
		injectMembersBindings.add(activityHolder);
		injectMembersBindings.add(versionService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public InfoActivity get() {
		InfoActivity result = new InfoActivity();
		injectMembers(result);
		return result;
	}

	/**
	 * Calling this before attach throws a NullPointerException, because the binding fields are
	 * still null.
	 */
	@Override
	public void injectMembers(InfoActivity object) {
		object.sessionService = sessionService.get();
		object.apiService = apiService.get();
		object.reactor = reactor.get();
		object.gpsService = gpsService.get();
		object.scanner = scanner.get();
		object.connectionService = connectionService.get();
		object.activityHolder = activityHolder.get();
		object.versionService = versionService.get();
		// Supertype injection runs last, after this class's eight fields have been set.
		supertype.injectMembers(object);
	}
}
