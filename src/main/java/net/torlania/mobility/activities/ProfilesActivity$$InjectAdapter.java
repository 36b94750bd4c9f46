/*
 * Connects ProfilesActivity to a Dagger object graph. attach asks the Linker for one binding per
 * injected field, plus BaseActivity's members injector. getDependencies reports those bindings,
 * and get or injectMembers copy a value from each binding into the activity's fields. attach has
 * to run before get or injectMembers, because every binding field stays null until it does.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.plugins.ModalPlugin;
import net.torlania.mobility.reactors.ProfileServiceReactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.SessionService;

/**
 * A per-class injection Adapter (InjectAdapter) for {@code ProfilesActivity}.  This
 * requests all bindings required to create or inject members on an instance.
 */
public final class ProfilesActivity$$InjectAdapter extends Binding<ProfilesActivity>
    implements Provider<ProfilesActivity>, MembersInjector<ProfilesActivity> {

  private Binding<ProfileServiceReactor> profileServiceReactor;
  private Binding<SessionService> sessionService;
  private Binding<NotificationService> notificationService;
  private Binding<ActivityHolder> activityHolder;
  private Binding<ModalPlugin> modalPlugin;
  /**
   * Members injector for BaseActivity, used to fill the fields the superclass declares.
   */
  private Binding<BaseActivity> supertype;

  public ProfilesActivity$$InjectAdapter() {
    // The first key is for providing the type and the "members/" key is for field injection only;
    // false marks the binding as not a singleton.
    super("net.torlania.mobility.activities.ProfilesActivity", "members/net.torlania.mobility.activities.ProfilesActivity", false, ProfilesActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
        profileServiceReactor = (Binding<ProfileServiceReactor>)linker.requestBinding("net.torlania.mobility.reactors.ProfileServiceReactor", ProfilesActivity.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>)linker.requestBinding("net.torlania.mobility.services.SessionService", ProfilesActivity.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>)linker.requestBinding("net.torlania.mobility.services.NotificationService", ProfilesActivity.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>)linker.requestBinding("net.torlania.mobility.services.ActivityHolder", ProfilesActivity.class, getClass().getClassLoader());
    modalPlugin = (Binding<ModalPlugin>)linker.requestBinding("net.torlania.mobility.plugins.ModalPlugin", ProfilesActivity.class, getClass().getClassLoader());
    // The "members/" key requests BaseActivity's field injector rather than a way to create a
    // BaseActivity instance.
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", ProfilesActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into injectMembersBindings and none into getBindings, because the
    // no-argument constructor needs nothing; the graph uses these sets to detect cycles.
    injectMembersBindings.add(profileServiceReactor);
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(modalPlugin);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfilesActivity get() {
    // Built with the no-argument constructor and injected afterwards, so the injected fields are
    // still null inside the constructor.
    ProfilesActivity result = new ProfilesActivity();
    injectMembers(result);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(ProfilesActivity object) {
    // Each get() asks its linked binding for an instance; whether that instance is shared or new
    // depends on that binding.
    object.profileServiceReactor = profileServiceReactor.get();
    object.sessionService = sessionService.get();
    object.notificationService = notificationService.get();
    object.activityHolder = activityHolder.get();
    object.modalPlugin = modalPlugin.get();
    // Superclass fields are injected last, after this class's own five fields.
    supertype.injectMembers(object);
  }

}
