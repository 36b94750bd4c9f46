/*
 * Fills LoginActivity's injected fields through Dagger's runtime graph. attach asks the Linker for
 * one binding per field, plus one for BaseActivity's own fields, and getDependencies reports those
 * bindings for graph checks. injectMembers then pulls a value from each binding into the matching
 * field. The binding fields stay null until attach has run, so the Linker must call attach before
 * get or injectMembers is used. get builds a LoginActivity with its no-argument constructor and
 * injects it the same way, so both entry points fill the same set of fields.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.db.daos.AuthenticationDAO;
import net.torlania.mobility.db.daos.ConnectionDAO;
import net.torlania.mobility.reactors.BatchModeReactor;
import net.torlania.mobility.reactors.KeyboardReactor;
import net.torlania.mobility.reactors.LookupReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.reactors.RoutineTransactionReactor;
import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.ProfileService;
import net.torlania.mobility.services.RoutineService;
import net.torlania.mobility.services.SecurityUpdatePasswordResource;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.VersionService;
import net.torlania.mobility.util.Io;

/**
 * A {@code Binding<LoginActivity>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via {@code LoginActivity$$InjectAdapter.get}
 * <li>Satisfying the injection requirements of all annotated fields via
 * {@code LoginActivity$$InjectAdapter.injectMembers}.
 * <li>Providing its dependencies via {@code LoginActivity$$InjectAdapter.getDependencies}.
 * </ul>
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
    /**
     * One binding per injected LoginActivity field, filled by attach and read back in
     * injectMembers in the same order as declared here.
     */
    private Binding<SessionService> sessionService;
    private Binding<LookupReactor> lookupReactor;
    private Binding<Reactor> reactor;
    private Binding<KeyboardReactor> keyboardReactor;
    private Binding<ConnectionDAO> connectionDAO;
    private Binding<ConnectionService> connectionService;
    private Binding<SecurityUpdatePasswordResource> securityUpdatePasswordResource;
    private Binding<AuthenticationDAO> authenticationDAO;
    private Binding<ProfileService> profileService;
    private Binding<RoutineService> routineService;
    private Binding<ApiService> apiService;
    private Binding<BatchModeService> batchModeService;
    private Binding<ScannerService> scannerService;
    private Binding<VersionService> versionService;
    private Binding<NotificationService> notificationService;
    private Binding<GpsService> gpsService;
    private Binding<Io> io;
    private Binding<BatchModeReactor> batchModeReactor;
    private Binding<RoutineTransactionReactor> routineTransactionReactor;
    /**
     * Member injector for BaseActivity, requested by its members key, so the parent class's
     * injected fields are filled after this class's.
     */
    private Binding<BaseActivity> supertype;

    /**
     * The first key lets LoginActivity be requested as a provided type, the second as a target of
     * field injection only. Passing false marks the binding as not a singleton, so each get call
     * builds a fresh instance. LoginActivity.class is recorded as the class that requires it.
     */
    public LoginActivity$$InjectAdapter() {
        super("net.torlania.mobility.activities.LoginActivity", "members/net.torlania.mobility.activities.LoginActivity", false, LoginActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name. LoginActivity.class is passed as the
        // requester so a missing binding can be traced back to it, and the key is resolved with
        // the class loader that loaded this adapter.
        sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", LoginActivity.class, getClass().getClassLoader());
        lookupReactor = (Binding<LookupReactor>) linker.requestBinding("net.torlania.mobility.reactors.LookupReactor", LoginActivity.class, getClass().getClassLoader());
        reactor = (Binding<Reactor>) linker.requestBinding("net.torlania.mobility.reactors.Reactor", LoginActivity.class, getClass().getClassLoader());
        keyboardReactor = (Binding<KeyboardReactor>) linker.requestBinding("net.torlania.mobility.reactors.KeyboardReactor", LoginActivity.class, getClass().getClassLoader());
        connectionDAO = (Binding<ConnectionDAO>) linker.requestBinding("net.torlania.mobility.db.daos.ConnectionDAO", LoginActivity.class, getClass().getClassLoader());
        connectionService = (Binding<ConnectionService>) linker.requestBinding("net.torlania.mobility.services.ConnectionService", LoginActivity.class, getClass().getClassLoader());
        securityUpdatePasswordResource = (Binding<SecurityUpdatePasswordResource>) linker.requestBinding("net.torlania.mobility.services.SecurityUpdatePasswordResource", LoginActivity.class, getClass().getClassLoader());
        authenticationDAO = (Binding<AuthenticationDAO>) linker.requestBinding("net.torlania.mobility.db.daos.AuthenticationDAO", LoginActivity.class, getClass().getClassLoader());
        profileService = (Binding<ProfileService>) linker.requestBinding("net.torlania.mobility.services.ProfileService", LoginActivity.class, getClass().getClassLoader());
        routineService = (Binding<RoutineService>) linker.requestBinding("net.torlania.mobility.services.RoutineService", LoginActivity.class, getClass().getClassLoader());
        apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", LoginActivity.class, getClass().getClassLoader());
        batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", LoginActivity.class, getClass().getClassLoader());
        scannerService = (Binding<ScannerService>) linker.requestBinding("net.torlania.mobility.scanner.ScannerService", LoginActivity.class, getClass().getClassLoader());
        versionService = (Binding<VersionService>) linker.requestBinding("net.torlania.mobility.services.VersionService", LoginActivity.class, getClass().getClassLoader());
        notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", LoginActivity.class, getClass().getClassLoader());
        gpsService = (Binding<GpsService>) linker.requestBinding("net.torlania.mobility.services.GpsService", LoginActivity.class, getClass().getClassLoader());
        io = (Binding<Io>) linker.requestBinding("net.torlania.mobility.util.Io", LoginActivity.class, getClass().getClassLoader());
        batchModeReactor = (Binding<BatchModeReactor>) linker.requestBinding("net.torlania.mobility.reactors.BatchModeReactor", LoginActivity.class, getClass().getClassLoader());
        routineTransactionReactor = (Binding<RoutineTransactionReactor>) linker.requestBinding("net.torlania.mobility.reactors.RoutineTransactionReactor", LoginActivity.class, getClass().getClassLoader());
        // Unlike the keys above, this one carries the members/ prefix, so it yields an injector
        // for BaseActivity's fields rather than a way to build a BaseActivity. It is also the only
        // request made with the two extra flags.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All twenty bindings go into injectMembersBindings and none into getBindings, because
        // LoginActivity is built with a no-argument constructor and every dependency arrives
        // through field injection.
        injectMembersBindings.add(sessionService);
        injectMembersBindings.add(lookupReactor);
        injectMembersBindings.add(reactor);
        injectMembersBindings.add(keyboardReactor);
        injectMembersBindings.add(connectionDAO);
        injectMembersBindings.add(connectionService);
        injectMembersBindings.add(securityUpdatePasswordResource);
        injectMembersBindings.add(authenticationDAO);
        injectMembersBindings.add(profileService);
        injectMembersBindings.add(routineService);
        injectMembersBindings.add(apiService);
        injectMembersBindings.add(batchModeService);
        injectMembersBindings.add(scannerService);
        injectMembersBindings.add(versionService);
        injectMembersBindings.add(notificationService);
        injectMembersBindings.add(gpsService);
        injectMembersBindings.add(io);
        injectMembersBindings.add(batchModeReactor);
        injectMembersBindings.add(routineTransactionReactor);
        // The BaseActivity injector is listed too, so the graph check also walks into the parent
        // class's fields.
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of LoginActivity.
     */
    @Override
    public LoginActivity get() {
        // No constructor arguments are needed, since every dependency is set afterwards by
        // injectMembers.
        LoginActivity result = new LoginActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the annotated {@code LoginActivity} fields, then those of its supertype.
     *
     * @param object An object to inject fields into.
     */
    @Override
    public void injectMembers(LoginActivity object) {
        // Each get call asks the linked binding for a value, so whether a field receives a shared
        // or a new object depends on that binding's own scope, not on this adapter.
        object.sessionService = sessionService.get();
        object.lookupReactor = lookupReactor.get();
        object.reactor = reactor.get();
        object.keyboardReactor = keyboardReactor.get();
        object.connectionDAO = connectionDAO.get();
        object.connectionService = connectionService.get();
        object.securityUpdatePasswordResource = securityUpdatePasswordResource.get();
        object.authenticationDAO = authenticationDAO.get();
        object.profileService = profileService.get();
        object.routineService = routineService.get();
        object.apiService = apiService.get();
        object.batchModeService = batchModeService.get();
        object.scannerService = scannerService.get();
        object.versionService = versionService.get();
        object.notificationService = notificationService.get();
        object.gpsService = gpsService.get();
        object.io = io.get();
        object.batchModeReactor = batchModeReactor.get();
        object.routineTransactionReactor = routineTransactionReactor.get();
        // The parent's fields are filled last; by the time BaseActivity's injector runs, all
        // nineteen LoginActivity fields above are already set.
        supertype.injectMembers(object);
    }
}
