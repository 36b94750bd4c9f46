/*
 * Lets the injector build the ConnectionServiceReactor singleton. attach resolves bindings for the
 * connection service, the bus and the API service. getDependencies reports those three, and get
 * passes their values to the constructor in that order. The fields are null until attach runs, so
 * get depends on attach having run first.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.ConnectionService;

/**
 * A {@link dagger.internal.Binding binding} implementation which injects
 * dependencies into the {@link ConnectionServiceReactor} constructor and
 * members.
 */
public final class ConnectionServiceReactor$$InjectAdapter extends Binding<ConnectionServiceReactor> implements Provider<ConnectionServiceReactor> {
  private Binding<ConnectionService> connectionService;
  private Binding<Bus> bus;
  private Binding<ApiService> apiService;

  public ConnectionServiceReactor$$InjectAdapter() {
    // The true flag marks the binding as a singleton. The last argument is the class the binding
    // is registered for.
    super("net.torlania.mobility.reactors.ConnectionServiceReactor", "members/net.torlania.mobility.reactors.ConnectionServiceReactor", true, ConnectionServiceReactor.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    connectionService = (Binding<ConnectionService>) linker.requestBinding("net.torlania.mobility.services.ConnectionService", ConnectionServiceReactor.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", ConnectionServiceReactor.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", ConnectionServiceReactor.class, getClass().getClassLoader());
  }

  /**
   * Nothing goes into injectMembersBindings because the class takes no field injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(connectionService);
    getBindings.add(bus);
    getBindings.add(apiService);
  }

  @Override public ConnectionServiceReactor get() {
    return new ConnectionServiceReactor(connectionService.get(), bus.get(), apiService.get());
  }

}
