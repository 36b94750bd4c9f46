/*
 * Dagger binding that resolves the Context dependency in attach, reports it in getDependencies,
 * and passes its value to the AudioService constructor in get. attach must run before get, since
 * the field is null until then.
 */
package net.torlania.mobility.services;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AudioService$$InjectAdapter extends Binding<AudioService>
                                                              implements Provider<AudioService> {
  private Binding<Context> context;

  public AudioService$$InjectAdapter() {
    super("net.torlania.mobility.services.AudioService",
            "members/net.torlania.mobility.services.AudioService",
                    true,
                    AudioService.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key is the Context type name; the unchecked cast narrows the linker's untyped result.
    context = (Binding<Context>)linker
            .requestBinding("android.content.Context",
                    AudioService.class,
                    getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public AudioService get() {
    return new AudioService(context.get());
  }

}
