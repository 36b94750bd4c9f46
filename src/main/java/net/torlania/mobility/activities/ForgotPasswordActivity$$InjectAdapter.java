package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.NotificationService;

/**
 * A per-class Injector for ForgotPasswordActivity.  These "adapter" classes
 * provide support for Dagger's compile-time code generation of classes that
 * handle injection of the {@code @inject} constructors, fields, and methods,
 * and the {@link dagger.Lazy}, {@link Provider}, and {@link MembersInjector}
 * variants.
 */
public final class ForgotPasswordActivity$$InjectAdapter extends Binding<ForgotPasswordActivity>
    implements Provider<ForgotPasswordActivity>, MembersInjector<ForgotPasswordActivity> {
  private Binding<ApiService> apiService;
  private Binding<NotificationService> notificationService;

  private Binding<BaseActivity> supertype;

  public ForgotPasswordActivity$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key. false marks
    // the binding as not a singleton, so each get() builds a new activity.
    super("net.torlania.mobility.activities.ForgotPasswordActivity", "members/net.torlania.mobility.activities.ForgotPasswordActivity", false, ForgotPasswordActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are resolved by key string, so these must match the keys the modules provide.
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", ForgotPasswordActivity.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", ForgotPasswordActivity.class, getClass().getClassLoader());
    // Requests members injection for BaseActivity so the superclass fields are filled too.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", ForgotPasswordActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only field injection is used, so every dependency goes into the members set and none into
    // the constructor set.
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully-provisioned instance satisfying the contract for
   * {@link Provider#get()}.
   */
  @Override
  public ForgotPasswordActivity get() {
    // Built with the no-argument constructor, and the fields are filled afterwards.
    ForgotPasswordActivity result = new ForgotPasswordActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@link MembersInjector#injectMembers}.
   */
  @Override
  public void injectMembers(ForgotPasswordActivity object) {
    object.apiService = apiService.get();
    object.notificationService = notificationService.get();
    // The superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
