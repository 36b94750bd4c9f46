/*
 * Shared holder for an Activity set by callers. It stays null until set and keeps whatever
 * reference it was last given.
 */
package net.torlania.mobility.services;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityHolder {

  private Activity currentActivity;

  @Inject
  public ActivityHolder() {
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void setCurrentActivity(Activity currentActivity) {
    this.currentActivity = currentActivity;
  }

}
