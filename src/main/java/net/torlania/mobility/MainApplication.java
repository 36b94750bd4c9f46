/*
 * Application subclass that builds the Dagger object graph at startup and offers static helpers
 * that reach it from any Context through its application context. onCreate creates the graph from
 * MainModule and injects its own fields. It then hands the graph to the lifecycle handler before
 * registering that handler, so activities created afterwards can be injected. It also runs a
 * one-time preference migration.
 */
package net.torlania.mobility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import net.torlania.mobility.services.ActiveConnectionPingerService;

public class MainApplication extends Application {

    private ObjectGraph objectGraph = null;

    @Inject
    ActivityLifecycleHandler activityLifecycleHandler;

    @Inject
    ActiveConnectionPingerService activeConnectionPingerService;

    public static ObjectGraph getObjectGraph(Context context) {
        return ((MainApplication)context.getApplicationContext()).getObjectGraph();
    }

    public static void inject(Context context) {
        inject(context, context);
    }

    /**
     * Injects members into the given target. Allows {@code context} and {@code target}
     * to be different objects.
     */
    public static void inject(Context context, Object target) {
        // Any Context works because getObjectGraph goes through getApplicationContext; only target
        // receives the injected fields.
        getObjectGraph(context).inject(target);
    }

    /**
     * Gets the object matching the type given.
     */
    public static <T> T get(Context context, Class<T> type) {
        return getObjectGraph(context).get(type);
    }

    @Override public void onCreate() {
        super.onCreate();

        CookieSyncManager.createInstance(this);

        this.objectGraph = ObjectGraph.create(new MainModule(this));

        objectGraph.inject(this);

        // Must come before registerActivityLifecycleCallbacks below, because onActivityCreated
        // injects activities through this graph.
        activityLifecycleHandler.setObjectGraph(objectGraph);

        // enable debuggable web views
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Web contents debugging is enabled only on KitKat or later, and only when the
            // installed app's flags mark it as debuggable.
            if (0 != (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        registerActivityLifecycleCallbacks(activityLifecycleHandler);

        handleMigrationTasks();
    }

    // Migration tasks
    private void handleMigrationTasks() {
        try {
            SharedPreferences.Editor editor;
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            editor = settings.edit();

            // Migrate the space-separated "zxingFormats" string to the "zxingFormatsSet" string set
            if(settings.contains("zxingFormats")){
                String oldZxingFormats =  settings.getString("zxingFormats", null);
                // Example: a stored value "A B A" becomes the set {A, B}, since repeated names
                // collapse into one entry.
                Set<String> newZxingFormatsSet = new HashSet<String>(Arrays.asList(oldZxingFormats.split(" ")));
                editor.putStringSet("zxingFormatsSet", newZxingFormatsSet).apply();
                // The old key is removed only after the set has been written, so if a failure
                // comes in between, the old string stays and is migrated again on the next launch.
                editor.remove("zxingFormats").apply();
            }
        }
        catch(Exception e){
            Log.e("MainApplication", "Migrating zxingFormats Failed with exception: "+ e);
        }
    }

    /**
     * Returns the application graph.
     */
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

}
