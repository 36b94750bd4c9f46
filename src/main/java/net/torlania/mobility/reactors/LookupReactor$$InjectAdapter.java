/*
 * Supplies LookupReactor instances to the dependency injection graph by constructor injection.
 * attach must run first: it asks the Linker for a binding for each constructor dependency, keyed
 * by fully qualified type name, and stores them in the fields. getDependencies then reports those
 * six bindings to the graph. get pulls a value from each binding and passes them to the
 * LookupReactor constructor.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.ActivityLifecycleHandler;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.LookupService;
import net.torlania.mobility.services.SessionService;

/**
 * A Binding for net.torlania.mobility.reactors.LookupReactor
 * Provided Bindings
 *     net.torlania.mobility.reactors.LookupReactor
 */
public final class LookupReactor$$InjectAdapter extends Binding<LookupReactor>
    implements Provider<LookupReactor> {
  /**
   * Each field stays null until attach runs, and get and getDependencies rely on all six being
   * set.
   */
  private Binding<LookupService> lookupService;
  private Binding<Bus> bus;
  private Binding<ActivityHolder> activityHolder;
  private Binding<ApiService> apiService;
  private Binding<SessionService> sessionService;
  private Binding<ActivityLifecycleHandler> activityLifecycleHandler;

  public LookupReactor$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key. true marks the
    // binding as a singleton, in line with the class's @Singleton annotation, and the class is
    // passed as the requirer.
    super("net.torlania.mobility.reactors.LookupReactor", "members/net.torlania.mobility.reactors.LookupReactor", true, net.torlania.mobility.reactors.LookupReactor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names LookupReactor as the requester and uses this adapter's class loader to
    // resolve the type.
    lookupService = (Binding<LookupService>) linker.requestBinding("net.torlania.mobility.services.LookupService", net.torlania.mobility.reactors.LookupReactor.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", net.torlania.mobility.reactors.LookupReactor.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", net.torlania.mobility.reactors.LookupReactor.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", net.torlania.mobility.reactors.LookupReactor.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", net.torlania.mobility.reactors.LookupReactor.class, getClass().getClassLoader());
    activityLifecycleHandler = (Binding<ActivityLifecycleHandler>) linker.requestBinding("net.torlania.mobility.ActivityLifecycleHandler", net.torlania.mobility.reactors.LookupReactor.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve binding dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every constructor dependency goes into getBindings. Nothing is added to
    // injectMembersBindings, because the adapter injects no fields.
    getBindings.add(lookupService);
    getBindings.add(bus);
    getBindings.add(activityHolder);
    getBindings.add(apiService);
    getBindings.add(sessionService);
    getBindings.add(activityLifecycleHandler);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<net.torlania.mobility.reactors.LookupReactor>}.
   */
  @Override
  public net.torlania.mobility.reactors.LookupReactor get() {
    // Builds a fresh instance on each call. The arguments follow the constructor's parameter
    // order, so reordering either side must be matched on the other.
    return new net.torlania.mobility.reactors.LookupReactor(lookupService.get(), bus.get(), activityHolder.get(), apiService.get(), sessionService.get(), activityLifecycleHandler.get());
  }

}
