package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.reactors.LookupReactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;

/**
 * A class for Dagger to use to inject the dependencies of LookupFilesActivity, and
 * to inject into the superclass fields of LookupFilesActivity.
 */
public final class LookupFilesActivity$$InjectAdapter extends Binding<LookupFilesActivity>
    implements Provider<LookupFilesActivity>, MembersInjector<LookupFilesActivity> {
  private Binding<LookupReactor> lookupReactor;
  private Binding<BatchModeService> batchModeService;
  private Binding<NotificationService> notificationService;
  private Binding<ApiService> apiService;
  private Binding<BaseActivity> supertype;

  public LookupFilesActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. false
    // marks the binding as not a singleton.
    super("net.torlania.mobility.activities.LookupFilesActivity", "members/net.torlania.mobility.activities.LookupFilesActivity", false, LookupFilesActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // These key strings must match the bound type names exactly. Renaming or moving a type means
    // changing them here.
    lookupReactor = (Binding<LookupReactor>) linker.requestBinding("net.torlania.mobility.reactors.LookupReactor", LookupFilesActivity.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", LookupFilesActivity.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", LookupFilesActivity.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", LookupFilesActivity.class, getClass().getClassLoader());
    // With mustHaveInjections false, BaseActivity need not declare any @Inject fields. The final
    // true marks this as a library request.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", LookupFilesActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes to the members set and nothing to getBindings, because the instance is built
    // with a no-arg constructor.
    injectMembersBindings.add(lookupReactor);
    injectMembersBindings.add(batchModeService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of LookupFilesActivity.  Fields
   * annotated with @Inject are instantiated (via a no-arguments constructor
   * which must be present), and ready for use.
   */
  @Override
  public LookupFilesActivity get() {
    LookupFilesActivity result = new LookupFilesActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any @Inject annotated fields in the given instance,
   * Injects the fields of the superclass.
   */
  @Override
  public void injectMembers(LookupFilesActivity object) {
    object.lookupReactor = lookupReactor.get();
    object.batchModeService = batchModeService.get();
    object.notificationService = notificationService.get();
    object.apiService = apiService.get();
    // The subclass fields are filled first. BaseActivity's fields are injected afterwards through
    // the supertype binding.
    supertype.injectMembers(object);
  }

}
