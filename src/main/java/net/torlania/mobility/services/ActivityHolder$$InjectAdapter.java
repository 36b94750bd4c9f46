/*
 * Dagger singleton binding for ActivityHolder. It has no dependencies, so it needs no attach step,
 * and get simply calls the no-argument constructor.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ActivityHolder$$InjectAdapter extends Binding<ActivityHolder>
                                                                        implements Provider<ActivityHolder> {

  public ActivityHolder$$InjectAdapter() {
    super("net.torlania.mobility.services.ActivityHolder",
            "members/net.torlania.mobility.services.ActivityHolder",
                    true,
                    ActivityHolder.class);
  }

  @Override public ActivityHolder get() {
    return new ActivityHolder();
  }

}
