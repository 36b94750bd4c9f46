package net.torlania.mobility.services;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Injection Adapter for automagic (or manual) dependency injection with Dagger.
 * Please do not alter.
 */
public final class SessionService$$InjectAdapter extends Binding<SessionService> implements Provider<SessionService> {

  public SessionService$$InjectAdapter() {
    // Registered as a singleton with no dependencies, so get() needs no attach step.
    super("net.torlania.mobility.services.SessionService", "members/net.torlania.mobility.services.SessionService", true, SessionService.class);
  }

  @Override public SessionService get() {
    return new SessionService();
  }
}
