/*
 * Builds JsExecutor instances for the injector. attach asks the linker for bindings keyed by the
 * class names of the four dependencies, getDependencies reports those same bindings, and get reads
 * each one and passes the values to the constructor in its parameter order. attach must run before
 * get or getDependencies, because until then the binding fields are null.
 */
package net.torlania.mobility.jsi;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.views.webview.MobilityWebViewClient;

public final class JsExecutor$$InjectAdapter extends Binding<JsExecutor> implements Provider<JsExecutor> {
  private Binding<MobilityWebViewClient> mobilityWebViewClient;
  private Binding<Gson> gson;
  private Binding<Context> context;
  private Binding<Bus> bus;
  public JsExecutor$$InjectAdapter() {
    super("net.torlania.mobility.jsi.JsExecutor", "members/net.torlania.mobility.jsi.JsExecutor", true, JsExecutor.class);
  }
  @Override
  public void attach(Linker linker) {
    mobilityWebViewClient = (Binding<MobilityWebViewClient>) linker.requestBinding("net.torlania.mobility.views.webview.MobilityWebViewClient", JsExecutor.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", JsExecutor.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", JsExecutor.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", JsExecutor.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mobilityWebViewClient);
    getBindings.add(gson);
    getBindings.add(context);
    getBindings.add(bus);
  }
  @Override
  public JsExecutor get() {
    return new JsExecutor(mobilityWebViewClient.get(), gson.get(), context.get(), bus.get());
  }
}
