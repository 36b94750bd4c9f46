package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import net.torlania.mobility.jsi.JsExecutor;

/**
 * A manifest {@code Injector} implementation
 * for
 * {@link net.torlania.mobility.views.RoutineRunnerFooterView}.
 * <p/>
 * Note that this {@code Injector} does no field or constructor
 * injection. It only injects members.
 * <p/>
 */
public final class RoutineRunnerFooterView$$InjectAdapter extends Binding<RoutineRunnerFooterView> implements MembersInjector<RoutineRunnerFooterView> {
  private Binding<JsExecutor> jsExecutor;
  private Binding<Bus> bus;

  public RoutineRunnerFooterView$$InjectAdapter() {
    // With no provide key, only an existing footer view can be injected. false marks it as not a
    // singleton.
    super(null, "members/net.torlania.mobility.views.RoutineRunnerFooterView", false, net.torlania.mobility.views.RoutineRunnerFooterView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The string keys must match the fully qualified names of the injected types.
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", RoutineRunnerFooterView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", RoutineRunnerFooterView.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies for a Manifest.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
    // Reporting both bindings lets the graph link them before injectMembers calls get.
    dependencies.add(jsExecutor);
    dependencies.add(bus);
  }

  @Override
  public void injectMembers(RoutineRunnerFooterView object) {
    object.jsExecutor = jsExecutor.get();
    object.bus = bus.get();
  }

}
