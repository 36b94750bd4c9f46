/*
 * Builds ConnectionEditActivity objects and fills their injected fields for the Dagger 1 runtime.
 * attach must run first: it asks the Linker for one Binding per dependency, plus a members-only
 * binding for BaseActivity. getDependencies then reports these bindings so the graph can be
 * checked and linked. At injection time, injectMembers pulls a value from each binding into the
 * matching activity field and hands the object to the BaseActivity binding. get combines
 * construction with that same injection.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.plugins.KeyboardPlugin;
import net.torlania.mobility.reactors.ConnectionServiceReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.UiExecutor;

/**
 * A {@code Binding<ConnectionEditActivity>} implementation which provides
 * {@link ConnectionEditActivity} instances and injects their fields.
 */
public final class ConnectionEditActivity$$InjectAdapter extends Binding<ConnectionEditActivity>
    implements Provider<ConnectionEditActivity>, MembersInjector<ConnectionEditActivity> {
  /**
   * These bindings stay null until attach runs, so get and injectMembers only work after linking.
   * Each one feeds exactly one field of the same name on the activity.
   */
  private Binding<Reactor> reactor;
  private Binding<ConnectionServiceReactor> connectionServiceReactor;
  private Binding<KeyboardPlugin> keyboardPlugin;
  private Binding<ConnectionService> connectionService;
  private Binding<ScannerService> scannerService;
  private Binding<BatchModeService> batchModeService;
  private Binding<SessionService> sessionService;
  private Binding<ApiService> apiService;
  private Binding<UiExecutor> ui;
  private Binding<ScheduledExecutorService> bg;
  private Binding<BaseActivity> supertype;

  /**
   * Passes the provide key, the "members/"-prefixed key for field injection, false for not
   * singleton, and the class itself, so each get call yields a new activity.
   */
  public ConnectionEditActivity$$InjectAdapter() {
    super("net.torlania.mobility.activities.ConnectionEditActivity", "members/net.torlania.mobility.activities.ConnectionEditActivity", false, ConnectionEditActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name of the field, and ConnectionEditActivity is named
    // as the requester so a missing binding can be reported against it.
    reactor = (Binding<Reactor>) linker.requestBinding("net.torlania.mobility.reactors.Reactor", ConnectionEditActivity.class, getClass().getClassLoader());
    connectionServiceReactor = (Binding<ConnectionServiceReactor>) linker.requestBinding("net.torlania.mobility.reactors.ConnectionServiceReactor", ConnectionEditActivity.class, getClass().getClassLoader());
    keyboardPlugin = (Binding<KeyboardPlugin>) linker.requestBinding("net.torlania.mobility.plugins.KeyboardPlugin", ConnectionEditActivity.class, getClass().getClassLoader());
    connectionService = (Binding<ConnectionService>) linker.requestBinding("net.torlania.mobility.services.ConnectionService", ConnectionEditActivity.class, getClass().getClassLoader());
    scannerService = (Binding<ScannerService>) linker.requestBinding("net.torlania.mobility.scanner.ScannerService", ConnectionEditActivity.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", ConnectionEditActivity.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", ConnectionEditActivity.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", ConnectionEditActivity.class, getClass().getClassLoader());
    ui = (Binding<UiExecutor>) linker.requestBinding("net.torlania.mobility.services.UiExecutor", ConnectionEditActivity.class, getClass().getClassLoader());
    bg = (Binding<ScheduledExecutorService>) linker.requestBinding("java.util.concurrent.ScheduledExecutorService", ConnectionEditActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseActivity's field injection, not for a way to construct
    // one. The trailing false and true are passed through to the Linker's requestBinding overload
    // as they stand.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", ConnectionEditActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the complete set of dependencies for this
   * class. You should never call this method.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings because each is a field. getBindings stays
    // empty because the constructor takes no arguments.
    injectMembersBindings.add(reactor);
    injectMembersBindings.add(connectionServiceReactor);
    injectMembersBindings.add(keyboardPlugin);
    injectMembersBindings.add(connectionService);
    injectMembersBindings.add(scannerService);
    injectMembersBindings.add(batchModeService);
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(ui);
    injectMembersBindings.add(bg);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConnectionEditActivity get() {
    // The no-argument constructor is used, so all dependencies arrive afterwards through field
    // injection.
    ConnectionEditActivity result = new ConnectionEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConnectionEditActivity object) {
    // Each get() call on a binding supplies the current value for that type. The fields are
    // package-private on the activity, which is why they can be assigned from here.
    object.reactor = reactor.get();
    object.connectionServiceReactor = connectionServiceReactor.get();
    object.keyboardPlugin = keyboardPlugin.get();
    object.connectionService = connectionService.get();
    object.scannerService = scannerService.get();
    object.batchModeService = batchModeService.get();
    object.sessionService = sessionService.get();
    object.apiService = apiService.get();
    object.ui = ui.get();
    object.bg = bg.get();
    // The subclass fields are set first, then the BaseActivity binding injects the inherited
    // fields into the same object.
    supertype.injectMembers(object);
  }

}
