/*
 * Supplies Dagger with CameraScanner instances. attach requests the ActivityHolder binding,
 * getDependencies reports it for graph checks, and get constructs a CameraScanner around it. get
 * relies on attach having filled the field.
 */
package net.torlania.mobility.scanner.devices;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;

/**
 * Injection binding for {@link CameraScanner}
 *
 */
public final class CameraScanner$$InjectAdapter extends Binding<CameraScanner> implements Provider<CameraScanner> {
  private Binding<ActivityHolder> activityHolder;

  public CameraScanner$$InjectAdapter() {
    // The true flag makes this a singleton binding, so Scanner and any other requester share one
    // camera scanner.
    super("net.torlania.mobility.scanner.devices.CameraScanner", "members/net.torlania.mobility.scanner.devices.CameraScanner", true, net.torlania.mobility.scanner.devices.CameraScanner.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", net.torlania.mobility.scanner.devices.CameraScanner.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityHolder);
  }

  @Override public net.torlania.mobility.scanner.devices.CameraScanner get() {
    // The holder is passed in rather than an activity, so the scanner looks up the current
    // activity at each scan.
    return new net.torlania.mobility.scanner.devices.CameraScanner(activityHolder.get());
  }

}
