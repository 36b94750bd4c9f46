/*
 * Dagger 1 binding that builds NotificationService. attach resolves the AudioService and
 * ActivityHolder bindings through the linker, getDependencies reports them so the graph can link
 * them, and get passes each binding's current value to the constructor. attach has to run before
 * get, otherwise both fields are still null.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject} annotated constructors.
 */
public final class NotificationService$$InjectAdapter extends Binding<NotificationService> implements Provider<NotificationService> {
  private Binding<AudioService> audioService;
  private Binding<ActivityHolder> activityHolder;

  public NotificationService$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the class's @Singleton
    // annotation.
    super("net.torlania.mobility.services.NotificationService", "members/net.torlania.mobility.services.NotificationService", true, net.torlania.mobility.services.NotificationService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioService = (Binding<AudioService>) linker.requestBinding("net.torlania.mobility.services.AudioService", net.torlania.mobility.services.NotificationService.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", net.torlania.mobility.services.NotificationService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> injectableMembers) {
    injectionBindings.add(audioService);
    injectionBindings.add(activityHolder);
  }

  @Override
  public net.torlania.mobility.services.NotificationService get() {
    return new net.torlania.mobility.services.NotificationService(audioService.get(), activityHolder.get());
  }

}
