/*
 * Dagger binding that creates AccountActivity objects and fills their injected fields. attach must
 * run first: it asks the linker for the ActivityHolder binding and for BaseActivity's members-only
 * binding. getDependencies then reports both as members-injection dependencies. get() builds a new
 * activity through the no-argument constructor and passes it to injectMembers. That method sets
 * activityHolder and then lets the BaseActivity binding inject the inherited fields.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;

public final class AccountActivity$$InjectAdapter extends Binding<AccountActivity> implements Provider<AccountActivity>, MembersInjector<AccountActivity> {
  private Binding<ActivityHolder> activityHolder;
  private Binding<BaseActivity> supertype;

  public AccountActivity$$InjectAdapter() {
    // The first key is used to provide whole instances and the "members/" key is used for field
    // injection only; the class object records who requires this binding.
    super("net.torlania.mobility.activities.AccountActivity", "members/net.torlania.mobility.activities.AccountActivity", false, AccountActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", AccountActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseActivity's field injection, not for construction, so
    // the subclass can chain to it.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", AccountActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccountActivity get() {
    AccountActivity result = new AccountActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountActivity object) {
    object.activityHolder = activityHolder.get();
    // The subclass field is set first, then the superclass fields are injected on the same object;
    // before attach has run both bindings are still null.
    supertype.injectMembers(object);
  }

}
