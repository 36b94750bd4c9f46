/*
 * Dagger binding for NotificationPlugin: attach looks up the JsExecutor and NotificationService
 * bindings by their type keys, getDependencies lists both as constructor dependencies and leaves
 * the members-injection set empty, and get calls the constructor with their current values. attach
 * must be linked before get, or the fields are still null.
 */
package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.services.NotificationService;

public final class NotificationPlugin$$InjectAdapter extends Binding<NotificationPlugin> implements Provider<NotificationPlugin> {
  private Binding<JsExecutor> jsExecutor;
  private Binding<NotificationService> notificationService;

  public NotificationPlugin$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching NotificationPlugin's @Singleton.
    super("net.torlania.mobility.plugins.NotificationPlugin", "members/net.torlania.mobility.plugins.NotificationPlugin", true, NotificationPlugin.class);
  }

  @Override
  public void attach(Linker linker) {
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", NotificationPlugin.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", NotificationPlugin.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(jsExecutor);
    getBindings.add(notificationService);
  }

  @Override
  public NotificationPlugin get() {
    return new NotificationPlugin(jsExecutor.get(), notificationService.get());
  }
}
