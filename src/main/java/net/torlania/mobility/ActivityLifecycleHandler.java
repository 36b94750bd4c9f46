/*
 * Tracks whether the app has any started activity and wires up each activity as the system reports
 * lifecycle events. A counter goes up on each start and down on each stop. When it moves up from
 * zero, registered handlers get onResume; when it falls to zero, they get onSuspend, and the
 * background flag flips each time. Resumed activities are registered on the bus and recorded as
 * current, and paused ones are unregistered. setObjectGraph must be called before any BaseActivity
 * is created, because creating one injects it from that graph.
 */
package net.torlania.mobility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import butterknife.ButterKnife;

import dagger.ObjectGraph;

import de.halfbit.tinybus.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.activities.BaseActivity;
import net.torlania.mobility.services.ActivityHolder;

@Singleton
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

   private final AtomicBoolean isInBackground = new AtomicBoolean(false);
   private final ActivityHolder activityHolder;
   private final Bus bus;
   private ObjectGraph objectGraph;
   private int activityCount = 0;
   private List<ApplicationSuspendResumeHandler> applicationSusupendResumeHandlers =
         new ArrayList<ApplicationSuspendResumeHandler>();

   @Inject
   public ActivityLifecycleHandler(ActivityHolder activityHolder, Bus bus) {
      this.activityHolder = activityHolder;
      this.bus = bus;
   }

   public boolean isInBackground() {

      return isInBackground.get();
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {

      if (activity instanceof BaseActivity) {

         // Throws NullPointerException if setObjectGraph has not been called yet.
         objectGraph.inject(activity);
      }

      ButterKnife.bind(activity);
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityStarted(Activity activity) {

      // we are resuming from the background
      if (activityCount == 0) {
         // Runs only on the move from 0 to 1, such as the first start after every activity has
         // stopped; the handlers receive the activity being started.
         for (ApplicationSuspendResumeHandler handler : applicationSusupendResumeHandlers) {
            handler.onResume(activity);
         }

         isInBackground.set(false);
      }

      activityCount += 1;

   }

   @Override
   public void onActivityResumed(Activity activity) {

      // Pairs with the unregister in onActivityPaused, so an activity gets bus events only between
      // resume and pause.
      bus.register(activity);
      activityHolder.setCurrentActivity(activity);
   }

   @Override
   public void onActivityPaused(Activity activity) {

      bus.unregister(activity);
   }

   @Override
   public void onActivityStopped(Activity activity) {

      // Example: with two activities started the count is 2; stopping one gives 1 and nothing
      // fires, and stopping the second gives 0 and fires onSuspend.
      activityCount -= 1;

      // we were suspended
      if (activityCount == 0) {
         for (ApplicationSuspendResumeHandler handler : applicationSusupendResumeHandlers) {
            handler.onSuspend(activity);
         }

         isInBackground.set(true);
      }
   }

   public void setObjectGraph(final ObjectGraph objectGraph) {

      this.objectGraph = objectGraph;
   }

   public void addApplicationSusupendResumeHandler(ApplicationSuspendResumeHandler applicationSuspendResumeHandler) {

      applicationSusupendResumeHandlers.add(applicationSuspendResumeHandler);
   }

   public void removeApplicationSusupendResumeHandler(ApplicationSuspendResumeHandler applicationSuspendResumeHandler) {

      applicationSusupendResumeHandlers.remove(applicationSuspendResumeHandler);
   }

   public interface ApplicationSuspendResumeHandler {

      void onSuspend(Activity activity);

      void onResume(Activity activity);
   }

}
