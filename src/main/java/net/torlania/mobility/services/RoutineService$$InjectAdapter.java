/*
 * Dagger 1 binding that constructs RoutineService. attach resolves ProfileService and
 * SessionService by type key, getDependencies reports them for linking, and get builds an instance
 * from their values. Because the binding is flagged as a singleton, the graph reuses the first
 * instance.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject} annotated constructors.
 */
public final class RoutineService$$InjectAdapter extends Binding<RoutineService> implements Provider<RoutineService> {
  private Binding<ProfileService> profileService;
  private Binding<SessionService> sessionService;

  public RoutineService$$InjectAdapter() {
    super("net.torlania.mobility.services.RoutineService", "members/net.torlania.mobility.services.RoutineService", true, net.torlania.mobility.services.RoutineService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    profileService = (Binding<ProfileService>) linker.requestBinding("net.torlania.mobility.services.ProfileService", net.torlania.mobility.services.RoutineService.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", net.torlania.mobility.services.RoutineService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> injectableMembers) {
    injectionBindings.add(profileService);
    injectionBindings.add(sessionService);
  }

  @Override
  public net.torlania.mobility.services.RoutineService get() {
    // The argument order must match the RoutineService constructor. Resolving ProfileService here
    // builds its own dependencies first.
    return new net.torlania.mobility.services.RoutineService(profileService.get(), sessionService.get());
  }

}
