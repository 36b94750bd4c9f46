/*
 * Runs background actions on an injected ExecutorService and relays their lifecycle callbacks to
 * the UI thread of the activity that was current when each action began. start wraps a
 * CallableAction in a task that attaches a ListenerProxy, runs the action and then untracks its
 * Future; stop cancels every Future still tracked. The tasks set is shared by callers and worker
 * threads, so each access holds its monitor.
 */
package net.torlania.mobility.reactors;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.inject.Inject;

import net.torlania.mobility.services.ActivityHolder;

public class Reactor {
    private final ExecutorService executorService;
    private final ActivityHolder activityHolder;
    /**
     * Futures of CallableAction tasks that have not finished yet; the Runnable overload of start
     * adds nothing here.
     */
    private final Set<Future<?>> tasks = new HashSet<>();

    @Inject
    public Reactor(ExecutorService executorService, ActivityHolder activityHolder) {
        this.executorService = executorService;
        this.activityHolder = activityHolder;
    }

    public <T, P> void start(final CallableAction<T, P> handler) {
        synchronized (tasks) {
            // A one-element array lets the anonymous task refer to its own Future, which exists
            // only after submit returns.
            final Future[] taskHolder = new Future[1];
            // Holding the tasks lock across submit and add matters: the task's own removal needs
            // the same lock, so it waits until the Future is in the set and cannot leave a stale
            // entry.
            taskHolder[0] = executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // The activity is read when the task starts on the worker, not when start is
                    // called, and every callback of this run goes to that activity.
                    handler.setListener(new ListenerProxy<>(activityHolder.getCurrentActivity(), handler));
                    handler.run();
                    synchronized (tasks) {
                        // Reached when run returns; CallableAction.run catches every Throwable
                        // from the action, so failed actions are untracked too.
                        tasks.remove(taskHolder[0]);
                    }
                }
            });
            tasks.add(taskHolder[0]);
        }
    }

    /**
     * Cancels every tracked task with interruption and clears the set.
     */
    public void stop() {
        synchronized (tasks) {
            for (Future<?> task : tasks) {
                // true interrupts a task that is already running, and the action notices only if
                // its background work checks for or blocks on interruption.
                task.cancel(true);
            }
            // After clearing, removals by tasks that are still finishing find nothing and do
            // nothing.
            tasks.clear();
        }
    }

    public void start(Runnable runnable) {
        // The Future is not kept, so stop cannot cancel this task.
        executorService.submit(runnable);
    }

    /**
     * Reactor.start passes the action itself as delegate, so the action's own callback overrides
     * run, each posted through runOnUiThread.
     */
    private class ListenerProxy<T,P> implements Listener<T,P>{
        private final Activity currentActivity;
        private final Listener<T, P> delegate;

        /**
         * Creates an instance
         */
        public ListenerProxy(Activity currentActivity, Listener<T, P> delegate) {
            this.currentActivity = currentActivity;
            this.delegate = delegate;
        }

        @Override
        public void onProgress(final P progress) {
            // From a worker thread, runOnUiThread queues the call, so callbacks reach the delegate
            // in posting order, possibly after run has returned.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onProgress(progress);
                }
            });
        }

        @Override
        public void onStart() {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onStart();
                }
            });
        }

        @Override
        public void onSuccess(final T success) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onSuccess(success);
                }
            });
        }

        @Override
        public void onFinish() {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onFinish();
                }
            });
        }

        @Override
        public void onFailure(final Throwable exception) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onFailure(exception);
                }
            });
        }
    }

    /**
     * One run calls these in order: onStart, any onProgress, then onSuccess or onFailure, then
     * onFinish.
     */
    public interface Listener<T, P> {
        public void onProgress(P progress);

        public void onStart();

        public void onSuccess(T result);

        public void onFinish();

        public void onFailure(Throwable exception);
    }

    /**
     * Empty defaults for every callback except onSuccess, which each subclass still has to
     * provide.
     */
    public abstract static class DefaultListener<T, P> implements Listener<T, P> {
        @Override
        public void onProgress(P progress) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(Throwable exception) {
        }
    }

    /**
     * The action is its own listener. Reactor.start points listener at a proxy over this same
     * object, so the callback overrides receive results on the UI thread.
     */
    public static abstract class CallableAction<T, P> extends DefaultListener<T, P> implements Runnable {
        /**
         * Must be set before run, because progress, start, success and fail all call it directly.
         */
        private Listener<T, P> listener;

        public final void setListener(Listener<T, P> listener) {
            this.listener = listener;
        }

        protected final void progress(P progress) {
            listener.onProgress(progress);
        }

        protected final void start() {
            listener.onStart();
        }

        protected final void success(T result) {
            listener.onSuccess(result);
            // onFinish follows both outcomes, so cleanup placed there runs after success and after
            // failure.
            listener.onFinish();
        }

        protected final void fail(Throwable e) {
            listener.onFailure(e);
            listener.onFinish();
        }

        protected abstract T callInBackground() throws Throwable;

        @Override
        public final void run() {
            try {
                start();
                // If callInBackground throws, including an Error, success is skipped and fail
                // reports the Throwable.
                success(callInBackground());
            } catch (Throwable e) {
                fail(e);
            }
        }
    }

    /**
     * For work with no result: success is delivered as a null Void, and the final onSuccess(Void)
     * forwards it to the no-argument hook.
     */
    public static abstract class RunnableAction<P> extends CallableAction<Void, P> {
        protected abstract void runInBackground() throws Throwable;

        @Override
        protected Void callInBackground() throws Throwable {
            runInBackground();
            return null;
        }

        @Override
        public final void onSuccess(Void result) {
            onSuccess();
        }

        /**
         * Empty by default; subclasses override it only to react to completion.
         */
        protected void onSuccess() {
        }
    }
}
