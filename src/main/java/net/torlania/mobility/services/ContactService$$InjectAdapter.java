/*
 * Dagger binding for ContactService. attach resolves the ProfileService binding, getDependencies
 * reports it, and get builds the service from its current value, so attach must run before get.
 * The true flag in the constructor marks the binding as a singleton, matching @Singleton on
 * ContactService.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactService$$InjectAdapter extends Binding<ContactService>
                                                                  implements Provider<ContactService> {
  private Binding<ProfileService> profileService;

  public ContactService$$InjectAdapter() {
    super("net.torlania.mobility.services.ContactService",
            "members/net.torlania.mobility.services.ContactService",
                    true,
                    ContactService.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    profileService = (Binding<ProfileService>)linker
            .requestBinding("net.torlania.mobility.services.ProfileService",
                    ContactService.class,
                    getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(profileService);
  }

  @Override
  public ContactService get() {
    return new ContactService(profileService.get());
  }

}
