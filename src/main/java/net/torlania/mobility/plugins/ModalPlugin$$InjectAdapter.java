/*
 * Dagger binding that builds ModalPlugin by constructor injection: attach resolves the JsExecutor
 * and ActivityHolder bindings through the linker, getDependencies reports both as constructor
 * dependencies, and get constructs a ModalPlugin from their current values. attach must run before
 * get, since the two Binding fields are null until then.
 */
package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.services.ActivityHolder;

public final class ModalPlugin$$InjectAdapter extends Binding<ModalPlugin> implements Provider<ModalPlugin> {
  private Binding<JsExecutor> jsExecutor;
  private Binding<ActivityHolder> context;

  public ModalPlugin$$InjectAdapter() {
    // The true flag passed to the Binding base marks this binding as a singleton, matching
    // ModalPlugin's @Singleton annotation.
    super("net.torlania.mobility.plugins.ModalPlugin", "members/net.torlania.mobility.plugins.ModalPlugin", true, ModalPlugin.class);
  }

  @Override
  public void attach(Linker linker) {
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", ModalPlugin.class, getClass().getClassLoader());
    context = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", ModalPlugin.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(jsExecutor);
    getBindings.add(context);
  }

  @Override
  public ModalPlugin get() {
    return new ModalPlugin(jsExecutor.get(), context.get());
  }
}
