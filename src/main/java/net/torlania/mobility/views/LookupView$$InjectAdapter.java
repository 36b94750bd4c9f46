package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import net.torlania.mobility.reactors.LookupViewReactor;
import net.torlania.mobility.services.ActivityHolder;

/**
 * A manifest {@code Injector} implementation
 * for
 * {@link LookupView}.
 * <p/>
 * Note that this {@code Injector} does no field or constructor
 * injection. It only injects members.
 * <p/>
 */
public final class LookupView$$InjectAdapter extends Binding<LookupView> implements MembersInjector<LookupView> {
  private Binding<LookupViewReactor> lookupViewReactor;
  private Binding<Bus> bus;
  private Binding<ActivityHolder> activityHolder;

  public LookupView$$InjectAdapter() {
    // With no provide key, this binding can only inject an existing LookupView, never create one.
    // false marks it as not a singleton.
    super(null, "members/net.torlania.mobility.views.LookupView", false, net.torlania.mobility.views.LookupView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names, so moving or renaming a dependency type means updating
    // these strings.
    lookupViewReactor = (Binding<LookupViewReactor>) linker.requestBinding("net.torlania.mobility.reactors.LookupViewReactor", LookupView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", LookupView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", LookupView.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies for a Manifest.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
    dependencies.add(lookupViewReactor);
    dependencies.add(bus);
    dependencies.add(activityHolder);
  }

  @Override
  public void injectMembers(LookupView object) {
    // get only works after attach has linked the bindings.
    object.lookupViewReactor = lookupViewReactor.get();
    object.bus = bus.get();
    object.activityHolder = activityHolder.get();
  }

}
