/*
 * Dagger members-injection binding for GpsView. attach resolves a binding for each of six
 * dependencies by type name, getDependencies reports them as members-injection dependencies, and
 * injectMembers assigns each binding's value to the view's field. attach must precede
 * injectMembers, since the binding fields are null until then.
 */
package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.util.Debouncer;

/**
 * A binding representing an object's deferred members injection.
 */
public final class GpsView$$InjectAdapter extends Binding<GpsView> implements MembersInjector<GpsView> {
  /**
   * One binding per injected GpsView field, set by attach and read by getDependencies and
   * injectMembers.
   */
  private Binding<JsExecutor> jsExecutor;
  private Binding<ActivityHolder> activityHolder;
  private Binding<GpsService> gpsService;
  private Binding<Reactor> reactor;
  private Binding<Bus> bus;
  private Binding<Debouncer> debouncer;

  public GpsView$$InjectAdapter() {
    // The null provide key means this binding only injects an existing GpsView; false marks it as
    // non-singleton.
    super(null, "members/net.torlania.mobility.views.GpsView", false, GpsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", GpsView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", GpsView.class, getClass().getClassLoader());
    gpsService = (Binding<GpsService>) linker.requestBinding("net.torlania.mobility.services.GpsService", GpsView.class, getClass().getClassLoader());
    reactor = (Binding<Reactor>) linker.requestBinding("net.torlania.mobility.reactors.Reactor", GpsView.class, getClass().getClassLoader());
    // The event bus is requested by its library class name, in the same way as the app's own
    // services.
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", GpsView.class, getClass().getClassLoader());
    debouncer = (Binding<Debouncer>) linker.requestBinding("net.torlania.mobility.util.Debouncer", GpsView.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because this binding never constructs a GpsView.
    injectMembersBindings.add(jsExecutor);
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(gpsService);
    injectMembersBindings.add(reactor);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(debouncer);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(GpsView object) {
    // Each field is set directly, so GpsView must keep these fields non-private.
    object.jsExecutor = jsExecutor.get();
    object.activityHolder = activityHolder.get();
    object.gpsService = gpsService.get();
    object.reactor = reactor.get();
    object.bus = bus.get();
    object.debouncer = debouncer.get();
  }

}
