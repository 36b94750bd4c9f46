/*
 * Dagger binding that constructs BatchModeService from a SessionService and a tinybus Bus. attach
 * requests both bindings, getDependencies reports them, and get passes their values in constructor
 * order. ApiService is not injected here; the service receives it later through setApiService.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

public final class BatchModeService$$InjectAdapter extends Binding<BatchModeService>
                                                                      implements Provider<BatchModeService> {
  private Binding<SessionService> sessionService;
  private Binding<Bus> bus;

  public BatchModeService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on the class.
    super("net.torlania.mobility.services.BatchModeService",
            "members/net.torlania.mobility.services.BatchModeService",
                    true,
                    BatchModeService.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    sessionService = (Binding<SessionService>)linker
            .requestBinding("net.torlania.mobility.services.SessionService",
                    BatchModeService.class,
                    getClass().getClassLoader());
    bus = (Binding<Bus>)linker
            .requestBinding("de.halfbit.tinybus.Bus",
                    BatchModeService.class,
                    getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sessionService);
    getBindings.add(bus);
  }

  @Override
  public BatchModeService get() {
    // The argument order must follow the constructor's parameter list.
    return new BatchModeService(sessionService.get(),
            bus.get());
  }

}
