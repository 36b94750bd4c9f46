/*
 * Dagger binding that builds LookupViewReactor by constructor injection. attach asks the linker
 * for the LookupService and Bus bindings, getDependencies reports both, and get builds a reactor
 * from their current values. Both fields stay null until attach has run, so the linker must attach
 * before get is called.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.LookupService;

public final class LookupViewReactor$$InjectAdapter extends Binding<LookupViewReactor> implements Provider<LookupViewReactor> {
  private Binding<LookupService> lookupService;
  private Binding<Bus> bus;

  public LookupViewReactor$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton on the reactor.
    super("net.torlania.mobility.reactors.LookupViewReactor", "members/net.torlania.mobility.reactors.LookupViewReactor", true, LookupViewReactor.class);
  }

  @Override
  public void attach(Linker linker) {
    lookupService = (Binding<LookupService>) linker.requestBinding("net.torlania.mobility.services.LookupService", LookupViewReactor.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", LookupViewReactor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(lookupService);
    getBindings.add(bus);
  }

  @Override
  public LookupViewReactor get() {
    // Argument order follows the constructor: service first, then bus.
    return new LookupViewReactor(lookupService.get(), bus.get());
  }

}
