/*
 * Lets the injector build the KeyboardReactor singleton from its one dependency, the bus. attach
 * resolves that binding, getDependencies reports it, and get passes it to the constructor, so
 * attach must run before get.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} implementation which injects
 * dependencies into the {@link KeyboardReactor} constructor and
 * members.
 */
public final class KeyboardReactor$$InjectAdapter extends Binding<KeyboardReactor> implements Provider<KeyboardReactor> {
  private Binding<Bus> bus;

  public KeyboardReactor$$InjectAdapter() {
    // The true flag makes this a singleton binding.
    super("net.torlania.mobility.reactors.KeyboardReactor", "members/net.torlania.mobility.reactors.KeyboardReactor", true, KeyboardReactor.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", KeyboardReactor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
  }

  @Override public KeyboardReactor get() {
    return new KeyboardReactor(bus.get());
  }

}
