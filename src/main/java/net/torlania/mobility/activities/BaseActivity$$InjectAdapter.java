/*
 * Injects BaseActivity's dependencies through Dagger's linker. attach asks the Linker for one
 * binding per dependency, looked up by its key string. getDependencies reports all of those
 * bindings as members-injection dependencies. injectMembers copies each binding's current value
 * into the matching BaseActivity field, then passes the object on to AppCompatActivity's members
 * binding. attach must run before injectMembers, because the binding fields start out null.
 */
package net.torlania.mobility.activities;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.torlania.mobility.reactors.LookupReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.ProfileService;
import net.torlania.mobility.services.RoutineTransactionService;
import net.torlania.mobility.services.SessionService;

/**
 * Dagger members injector for BaseActivity.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {
	private Binding<BatchModeService> batchModeService;
	private Binding<Reactor> reactor;
	private Binding<LookupReactor> lookupReactor;
	private Binding<NotificationService> notificationService;
	private Binding<SessionService> sessionService;
	private Binding<ExecutorService> executorService;
	private Binding<RoutineTransactionService> routineTransactionService;
	private Binding<ProfileService> profileService;
	/**
	 * This binding injects the members that AppCompatActivity itself declares, so the superclass
	 * part of the object is filled too.
	 */
	private Binding<AppCompatActivity> supertype;

	public BaseActivity$$InjectAdapter() {
		// The provide key is null and only a members/ key is given, so this binding fills fields
		// of an existing instance instead of constructing one; false is the singleton flag.
		super(null, "members/net.torlania.mobility.activities.BaseActivity", false, BaseActivity.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Keys are fully qualified type names; BaseActivity.class is named as the requester and
		// this class's own loader is used to resolve them.
		batchModeService = (Binding<BatchModeService>) linker.requestBinding(
				"net.torlania.mobility.services.BatchModeService", BaseActivity.class, getClass().getClassLoader());
		reactor = (Binding<Reactor>) linker.requestBinding(
				"net.torlania.mobility.reactors.Reactor", BaseActivity.class, getClass().getClassLoader());
		lookupReactor = (Binding<LookupReactor>) linker.requestBinding("net.torlania.mobility.reactors.LookupReactor", BaseActivity.class,
				getClass().getClassLoader());
		notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", BaseActivity.class,
				getClass().getClassLoader());
		sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", BaseActivity.class,
				getClass().getClassLoader());
		executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", BaseActivity.class,
				getClass().getClassLoader());
		routineTransactionService = (Binding<RoutineTransactionService>) linker.requestBinding("net.torlania.mobility.services.RoutineTransactionService", BaseActivity.class,
				getClass().getClassLoader());
		profileService = (Binding<ProfileService>) linker.requestBinding("net.torlania.mobility.services.ProfileService", BaseActivity.class,
				getClass().getClassLoader());
		// The members/ prefix asks for AppCompatActivity's members injector rather than a provider
		// of an instance.
		supertype = (Binding<AppCompatActivity>) linker.requestBinding(
				"members/androidx.appcompat.app.AppCompatActivity", BaseActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every binding goes into injectMembersBindings and getBindings is left empty, since this
		// binding only fills fields.
		injectMembersBindings.add(batchModeService);
		injectMembersBindings.add(reactor);
		injectMembersBindings.add(lookupReactor);
		injectMembersBindings.add(notificationService);
		injectMembersBindings.add(sessionService);
		injectMembersBindings.add(executorService);
		injectMembersBindings.add(routineTransactionService);
		injectMembersBindings.add(profileService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(BaseActivity object) {
		// Fields are assigned directly, so BaseActivity must keep them non-private and in this
		// package.
		object.batchModeService = batchModeService.get();
		object.reactor = reactor.get();
		object.lookupReactor = lookupReactor.get();
		object.notificationService = notificationService.get();
		object.sessionService = sessionService.get();
		object.executorService = executorService.get();
		object.routineTransactionService = routineTransactionService.get();
		object.profileService = profileService.get();
		// Superclass members are injected after BaseActivity's own fields.
		supertype.injectMembers(object);
	}
}
