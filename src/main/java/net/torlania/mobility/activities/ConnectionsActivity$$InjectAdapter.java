package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.reactors.ConnectionServiceReactor;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.SessionService;

/**
 * A binding is a collection of how a given type and name can be located in a scope defined by a
 * graph. The internal representation of a binding does not change once its been linked (although
 * the fields' contents may be lazily configured) . It is an error to modify fields after the
 * binding has been linked.
 */
public final class ConnectionsActivity$$InjectAdapter extends Binding<ConnectionsActivity> implements Provider<ConnectionsActivity>, MembersInjector<ConnectionsActivity> {
  private Binding<ConnectionServiceReactor> connectionServiceReactor;
  private Binding<ConnectionService> connectionService;
  private Binding<SessionService> sessionService;
  private Binding<BaseActivity> supertype;

  /**
   * The provide key is the class name and the members key adds the "members/" prefix. The false
   * marks this as not a singleton, so each get() builds a new instance.
   */
  public ConnectionsActivity$$InjectAdapter() {
    super("net.torlania.mobility.activities.ConnectionsActivity", "members/net.torlania.mobility.activities.ConnectionsActivity", false, ConnectionsActivity.class);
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
    // Dependencies are looked up by fully qualified type name, using the class loader that loaded
    // this adapter.
    connectionServiceReactor = (Binding<ConnectionServiceReactor>) linker.requestBinding("net.torlania.mobility.reactors.ConnectionServiceReactor", ConnectionsActivity.class, getClass().getClassLoader());
    connectionService = (Binding<ConnectionService>) linker.requestBinding("net.torlania.mobility.services.ConnectionService", ConnectionsActivity.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", ConnectionsActivity.class, getClass().getClassLoader());
    // The members key asks only for BaseActivity's field injection, not for a BaseActivity
    // instance.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", ConnectionsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject the members of this type
   * to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the member-injection set. getBindings stays untouched because the activity
    // is built with a plain no-argument constructor.
    injectMembersBindings.add(connectionServiceReactor);
    injectMembersBindings.add(connectionService);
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
  public ConnectionsActivity get() {
    // A new instance gets exactly the same field injection that injectMembers gives an existing
    // one.
    ConnectionsActivity result = new ConnectionsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of the provided argument, then lets the
   * supertype binding inject its own fields.
   */
  @Override
  public void injectMembers(ConnectionsActivity object) {
    // This class's own fields are set first; BaseActivity's fields follow through the supertype
    // binding.
    object.connectionServiceReactor = connectionServiceReactor.get();
    object.connectionService = connectionService.get();
    object.sessionService = sessionService.get();
    supertype.injectMembers(object);
  }
}
