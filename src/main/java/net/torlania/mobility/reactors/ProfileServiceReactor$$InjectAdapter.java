/*
 * Dagger binding that builds ProfileServiceReactor by constructor injection. attach requests the
 * Bus and ProfileService bindings from the linker, getDependencies lists both as dependencies, and
 * get passes their current values to the constructor. The fields stay null until attach runs, so
 * attach must come before get.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ProfileService;

public final class ProfileServiceReactor$$InjectAdapter extends Binding<ProfileServiceReactor> implements Provider<ProfileServiceReactor> {
  private Binding<Bus> bus;
  private Binding<ProfileService> profileService;

  public ProfileServiceReactor$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching the @Singleton reactor.
    super("net.torlania.mobility.reactors.ProfileServiceReactor", "members/net.torlania.mobility.reactors.ProfileServiceReactor", true, ProfileServiceReactor.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", ProfileServiceReactor.class, getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding("net.torlania.mobility.services.ProfileService", ProfileServiceReactor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(profileService);
  }

  @Override
  public ProfileServiceReactor get() {
    // Argument order must match the constructor: bus first, then profile service.
    return new ProfileServiceReactor(bus.get(), profileService.get());
  }

}
