package net.torlania.mobility.services;

import java.util.concurrent.Executor;

public class UiExecutor implements Executor {
    private final ActivityHolder activityHolder;

    public UiExecutor(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    /**
     * Runs the command on the UI thread of the current activity.
     *
     * @param command the runnable task
     */
    @Override
    public void execute(Runnable command) {
        // Throws NullPointerException if no current activity is held. The command runs at once
        // when already on the UI thread.
        activityHolder.getCurrentActivity().runOnUiThread(command);
    }
}
