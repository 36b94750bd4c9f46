/*
 * Keeps the active server session alive by sending a ping request every five minutes, but only
 * while the app is in the foreground and a connection exists. The constructor schedules the
 * instance on the injected executor, so each instance adds one repeating task.
 */
package net.torlania.mobility.services;

import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.ActivityLifecycleHandler;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.resources.v1_3.PingResource;

import retrofit.RetrofitError;

@Singleton
public class ActiveConnectionPingerService implements Runnable {
  private static final String TAG = ActiveConnectionPingerService.class.getName();

  private final ApiService apiService;
  private final SessionService sessionService;
  private final ActivityLifecycleHandler activityLifecycleHandler;

  @Inject
  public ActiveConnectionPingerService(ApiService apiService, SessionService sessionService,
      ScheduledExecutorService scheduledExecutorService, ActivityLifecycleHandler activityLifecycleHandler) {
    Log.i(TAG, "Initialized");
    this.apiService = apiService;
    this.sessionService = sessionService;
    this.activityLifecycleHandler = activityLifecycleHandler;
    // The first ping fires five minutes after construction, and then every five minutes.
    scheduledExecutorService.scheduleAtFixedRate(this, 5, 5, TimeUnit.MINUTES);
  }

  @Override
  public void run() {
    // A skipped tick is not retried; the next attempt waits for the following period.
    if (activityLifecycleHandler.isInBackground()) return;
    if (sessionService.getConnection() == null) return;

    try {
      apiService.getResource(PingResource.class).get();
      Log.i(TAG, "Successfully pinged");
    } catch (RetrofitError e) {
      Log.e(TAG, "Error pinging", e);
    } catch (ApiAdapter.ApiResourceUnavailableException e) {
      Log.e(TAG, "Error pinging", e);
    }
  }
}
