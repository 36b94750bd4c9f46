/*
 * Connects SSOLoginActivity to a Dagger object graph. attach looks up bindings for its three
 * injected services and for BaseActivity's members injector, and getDependencies reports them. get
 * or injectMembers then copy a value from each binding into the activity. attach has to run first,
 * because the binding fields are null until then.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.SessionService;

/**
 * A per-class injection Adapter (InjectAdapter) for {@code SSOLoginActivity}.  This
 * requests all bindings required to create or inject members on an instance.
 */
public final class SSOLoginActivity$$InjectAdapter extends Binding<SSOLoginActivity>
    implements Provider<SSOLoginActivity>, MembersInjector<SSOLoginActivity> {

  private Binding<ApiService> apiService;
  private Binding<SessionService> sessionService;
  private Binding<BatchModeService> batchModeService;
  /**
   * BaseActivity's members injector, applied after this class's own fields are set.
   */
  private Binding<BaseActivity> supertype;

  public SSOLoginActivity$$InjectAdapter() {
    // Keys for providing the type and for members-only injection; false marks the binding as not a
    // singleton.
    super("net.torlania.mobility.activities.SSOLoginActivity", "members/net.torlania.mobility.activities.SSOLoginActivity", false, SSOLoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
        apiService = (Binding<ApiService>)linker.requestBinding("net.torlania.mobility.api.ApiService", SSOLoginActivity.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>)linker.requestBinding("net.torlania.mobility.services.SessionService", SSOLoginActivity.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>)linker.requestBinding("net.torlania.mobility.services.BatchModeService", SSOLoginActivity.class, getClass().getClassLoader());
    // The "members/" key requests BaseActivity's field injector rather than a way to create a
    // BaseActivity.
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", SSOLoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is a members dependency; getBindings stays empty because the no-argument
    // constructor needs nothing.
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(batchModeService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SSOLoginActivity get() {
    // Built with the no-argument constructor and injected afterwards, so the fields are still null
    // inside the constructor.
    SSOLoginActivity result = new SSOLoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(SSOLoginActivity object) {
    object.apiService = apiService.get();
    object.sessionService = sessionService.get();
    object.batchModeService = batchModeService.get();
    // Superclass fields are filled last.
    supertype.injectMembers(object);
  }

}
