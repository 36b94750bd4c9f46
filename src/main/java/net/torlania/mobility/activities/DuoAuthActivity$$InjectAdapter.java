package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.SessionService;

/**
 * A binding is a collection of how a given type and name can be located in a scope defined by a
 * graph. The internal representation of a binding does not change once its been linked (although
 * the fields' contents may be lazily configured) . It is an error to modify fields after the
 * binding has been linked.
 */
public final class DuoAuthActivity$$InjectAdapter extends Binding<DuoAuthActivity> implements Provider<DuoAuthActivity>, MembersInjector<DuoAuthActivity> {
  private Binding<SessionService> sessionService;
  private Binding<BaseActivity> supertype;

  public DuoAuthActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. The false
    // marks this as not a singleton, so every get() creates a new activity object.
    super("net.torlania.mobility.activities.DuoAuthActivity", "members/net.torlania.mobility.activities.DuoAuthActivity", false, DuoAuthActivity.class);
  }

  /**
   * Used to link the internal structure of the binding to the object graph.
   * This method is called to initialize each binding so that
   * it can access related bindings. An implementation should request each of its
   * dependencies from the linker using {@link Linker#requestBinding
   * requestBinding()}.
   */
  @Override
  public void attach(Linker linker) {
    // SessionService is looked up by its fully qualified name, using this adapter's class loader.
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", DuoAuthActivity.class, getClass().getClassLoader());
    // The members key requests only BaseActivity's field injection for this activity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", DuoAuthActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject the members of this type
   * to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are member-injection dependencies. Nothing goes into getBindings because
    // construction needs no injected arguments.
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(supertype);
  }

  /**
   * This should call new for the corresponding type and
   * inject the instance fields of the type. E.g.
   * <pre><code>
   * Scorpion get() {
   *   Scorpion result = new Scorpion();
   *   injectMembers(result);
   *   return result;
   * }
   * </code></pre>
   */
  @Override
  public DuoAuthActivity get() {
    // A new instance receives the same field injection as one passed to injectMembers.
    DuoAuthActivity result = new DuoAuthActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of the provided argument, then lets the
   * supertype binding inject its own fields.
   */
  @Override
  public void injectMembers(DuoAuthActivity object) {
    // The own field is set before BaseActivity's fields are injected.
    object.sessionService = sessionService.get();
    supertype.injectMembers(object);
  }
}
