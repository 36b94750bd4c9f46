/*
 * Manages downloading and deleting lookup files through LookupService, tracking each lookup's
 * status and announcing every change and progress step on the event bus. downloadLookups appends
 * lookups to a shared queue and starts three Downloader worker threads. The workers take items one
 * at a time under downloaderLock and retry failed downloads with growing waits. Status lives both
 * in lookupStates and on the Lookup objects, and the lookupStates monitor guards the map and, in
 * most places, the queue. deleteLookups and stopAllJobs take downloaderLock first, so no worker
 * picks up an item while they stop threads, and a wake lock is held from the first item taken
 * until the last worker finishes.
 */
package net.torlania.mobility.reactors;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import de.halfbit.tinybus.Bus;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.ActivityLifecycleHandler;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.events.LookupDownloadStatus;
import net.torlania.mobility.events.lookup.LookupChanged;
import net.torlania.mobility.events.lookup.LookupProgress;
import net.torlania.mobility.events.lookup.LookupsDeleteComplete;
import net.torlania.mobility.events.lookup.LookupsDownloadCompleted;
import net.torlania.mobility.events.lookup.LookupsResponse;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.models.Lookup;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.LookupService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.util.Io;
import net.torlania.mobility.util.ReportingInputStream;

/**
 * A single instance is shared so that every caller sees the same queue, status map and worker set.
 * The constructor registers it for login and suspend/resume callbacks.
 */
@Singleton
public class LookupReactor implements SessionService.LoginListener, ActivityLifecycleHandler.ApplicationSuspendResumeHandler {

    private static final String TAG = LookupReactor.class.getName();

    private final LookupService lookupService;
    private final Bus bus;
    private final ActivityHolder activityHolder;
    private final ApiService apiService;
    private final ActivityLifecycleHandler activityLifecycleHandler;
    /**
     * Lookups waiting for a worker, in FIFO order, since workers remove from index 0. Guarded by
     * the lookupStates monitor in most places.
     */
    private final List<Lookup> lookupsQueued = new ArrayList<>();
    /**
     * Fixed at three workers in the constructor, and each worker reuses its own Runnable across
     * thread restarts.
     */
    private final List<Downloader> downloaders = new ArrayList<>();
    /**
     * Serializes the tasks that run() submits from the main thread, so they execute one at a time
     * in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Latest status per lookup, keyed by Lookup equality. The LinkedHashMap keeps first-insertion
     * order, which is the order getLookups(Status...) returns.
     */
    private final Map<Lookup, Lookup.Status> lookupStates = new LinkedHashMap<>();
    /**
     * Lookups whose download failed while the app was in the background. onResume re-queues them,
     * and reportFinish skips its completion report while any remain.
     */
    private final List<Lookup> lookupsToRetryOnAppActivity = new ArrayList<>();
    /**
     * Seconds to wait after each failed attempt. That gives four attempts in total, sleeping 2, 4
     * and 8 seconds between them and not after the last, so a lookup that always fails gives up
     * after about 14 seconds of waiting.
     */
    private final List<Integer> lookupErrorWaitRetries = Arrays.asList(2, 4, 8, 0);

    /**
     * A worker holds this only while taking the next item from the queue, while stopAllJobs and
     * deleteLookups hold it for their whole run. Whenever both this lock and the lookupStates
     * monitor are held, this lock is acquired first.
     */
    private static final ReentrantLock downloaderLock = new ReentrantLock();
    /**
     * Created lazily by reportStart from the current activity's PowerManager and reused
     * afterwards. It is acquired and released under the LookupReactor.class monitor.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Cleared by reportStart each time a worker takes an item and set when a download hits
     * NoInternetConnectionException. Its value is reported in LookupsDownloadCompleted.
     */
    private boolean noInternetConnectionAvailable;
    /**
     * Error text per lookup for the UI: workers write it and only clearError removes it. It is
     * synchronized because workers and callers use it from different threads.
     */
    private Map<Lookup, String> lookupErrors = Collections.synchronizedMap(new HashMap<Lookup, String>());

    @Inject
    public LookupReactor(final LookupService lookupService,
                         final Bus bus,
                         final ActivityHolder activityHolder,
                         final ApiService apiService,
                         final SessionService sessionService,
                         final ActivityLifecycleHandler activityLifecycleHandler) {
        this.lookupService = lookupService;
        this.bus = bus;
        this.activityHolder = activityHolder;
        this.apiService = apiService;
        this.activityLifecycleHandler = activityLifecycleHandler;

        // Registers for onLogin so that a new session starts with empty state.
        sessionService.addLoginListener(this);

        // The workers are created here, but their threads start only when downloads are queued.
        downloaders.add(new Downloader());
        downloaders.add(new Downloader());
        downloaders.add(new Downloader());

        activityLifecycleHandler.addApplicationSusupendResumeHandler(this);
    }

    @Override
    public void onLogin() {
        // The queue and the states are cleared under the same monitor, so no worker sees one
        // cleared without the other.
        synchronized (lookupStates) {
            lookupStates.clear();
            lookupsQueued.clear();
        }
        synchronized (lookupsToRetryOnAppActivity) {
            lookupsToRetryOnAppActivity.clear();
        }

        // Clears the queue again under downloaderLock and stops any running downloads. Each
        // stopped lookup's file is deleted and the lookup is marked MISSING.
        stopAllJobs();
    }

    @Override
    public void onResume(Activity activity) {
        synchronized (lookupsToRetryOnAppActivity) {
            // A copy is passed because the list is cleared right after. With an empty list,
            // downloadLookups returns at once.
            downloadLookups(new ArrayList<>(lookupsToRetryOnAppActivity));
            lookupsToRetryOnAppActivity.clear();
        }


    }

    @Override
    public void onSuspend(Activity activity) {

    }

    /**
     * Run the given runnable asynchronously if on the main thread, else run
     * immediately synchronously
     *
     * @param runnable to run
     */
    public void run(Runnable runnable) {
        // Blocking work such as thread joins and service calls is kept off the main thread. On any
        // other thread, the caller waits for the work to finish.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            executor.submit(runnable);
        } else {
            runnable.run();
        }
    }

    public void downloadLookups(List<Lookup> lookups) {
        // Returns before logging or starting workers when the list is empty.
        if (lookups.isEmpty()) return;

        Log.i(TAG, "Enqueued lookups for download");

        synchronized (lookupStates) {
            for (final Lookup lookup : lookups) {
                // A lookup already in the queue is skipped, so duplicates in the input or repeated
                // calls queue it only once.
                if (!lookupsQueued.contains(lookup)) {
                    Lookup.Status status = lookupStates.get(lookup);

                    // New lookups and previously finished or errored ones are both queued. Only
                    // DOWNLOADING and DELETING block re-queuing, which keeps deleteLookups'
                    // marking from being undone.
                    if (status != null) {
                        // If lookup is currently being downloaded / deleted, do not re-queue
                        if (status == Lookup.Status.DOWNLOADING || status == Lookup.Status.DELETING) {
                            continue;
                        }

                        lookupsQueued.add(lookup);
                        setState(lookup, Lookup.Status.QUEUED);
                    } else {
                        lookupsQueued.add(lookup);
                        setState(lookup, Lookup.Status.QUEUED);
                    }
                }
            }
        }

        // Workers are started after the queue is filled, and start() ignores any worker whose
        // thread is still alive.
        startJobs();
        // Reloads the lookup list asynchronously so subscribers see the QUEUED statuses, then
        // posts the queue counts.
        getLookups();
        getLookupDownloadStatus();
    }

    /**
     * Start all the download jobs
     */
    private void startJobs() {
        for (final Downloader downloader : downloaders) {
            downloader.start();
        }
    }

    /**
     * Stop all the download jobs
     */
    public void stopAllJobs() {
        // Same as stopAllJobs(null), so nothing runs afterwards.
        stopAllJobs(null);
    }

    /**
     * Stop all the download jobs
     *
     * @param then to invoke after the jobs are all stopped
     */
    public void stopAllJobs(final Runnable then) {
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "Stopping all jobs...");
                    // Taking the lock first keeps workers from taking new items while the queue is
                    // cleared and threads are stopped.
                    downloaderLock.lock();
                    synchronized (lookupStates) {
                        lookupsQueued.clear();
                    }
                    for (Downloader job : downloaders) {
                        // Only workers with a current lookup are stopped, and each such lookup is
                        // deleted and marked MISSING.
                        stopThread(job);
                    }
                } finally {
                    downloaderLock.unlock();
                    Log.i(TAG, "Jobs stopped.");
                }
                // then runs on the same thread as the stop work, after the lock has been released.
                if (then != null) {
                    then.run();
                }
            }
        });
    }

    /**
     * Attempt to delete a set of lookups asynchronously
     *
     * @param deleteLookups to delete
     */
    public void deleteLookups(final List<Lookup> deleteLookups) {
        run(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Marking lookups for deletion...");
                for (Lookup lookup : deleteLookups) {
                    // Marking the lookups DELETING first makes downloadLookups skip them while the
                    // deletion proceeds.
                    setState(lookup, Lookup.Status.DELETING);
                }

                Log.i(TAG, "Acquiring download lock for deletion...");

                // Attempt to release previous downloading thread
                if (!downloaderLock.tryLock()) {
                    Log.i(TAG, "Trying to breakup download lock...");
                    breakup:
                    for (Lookup lookup : deleteLookups) {
                        for (Downloader job : downloaders) {
                            if (lookup.equals(job.lookup)) {
                                stopThread(job);
                                if (downloaderLock.tryLock()) {
                                    break breakup;
                                }
                            }
                        }
                    }
                    if (!downloaderLock.isHeldByCurrentThread()) {
                        downloaderLock.lock();
                    }
                }

                Log.i(TAG, "Dequeuing lookups...");
                // Removes every occurrence of the deleted lookups from the queue, so no worker can
                // take them once the lock is released.
                synchronized (lookupsQueued) {
                    lookupsQueued.removeAll(deleteLookups);
                }

                Log.i(TAG, "Deleting lookups...");
                try {
                    for (Lookup deleteLookup : deleteLookups) {
                        // The status is read before the workers are stopped, and lookups whose
                        // recorded status is MISSING at this point skip the service delete.
                        Lookup.Status status = lookupStates.get(deleteLookup);

                        for (Downloader job : downloaders) {
                            if (deleteLookup.equals(job.lookup)) {
                                stopThread(job);
                            }
                        }
                        if (status != Lookup.Status.MISSING) {
                            // Attempt the delete
                            lookupService.delete(deleteLookup);
                            setState(deleteLookup, Lookup.Status.MISSING);
                        }
                    }
                    // Posted after every lookup is handled and followed by fresh queue counts. The
                    // lock is released in finally even if a delete throws.
                    bus.post(new LookupsDeleteComplete());
                    getLookupDownloadStatus();
                } finally {
                    downloaderLock.unlock();
                    Log.i(TAG, "Deleted lookups...");
                }
            }
        });
    }

    /**
     * Stop a download thread and clean its lookup
     *
     * @param downloader to stop
     */
    private void stopThread(final Downloader downloader) {
        // A worker with no current lookup is left alone, even if its thread is alive.
        final Lookup lookup = downloader.lookup;
        if (lookup != null) {
            final Thread thread = downloader.thread;

            // Loops until the thread is gone: interrupt it, wait up to 200 ms, and if it is still
            // alive, cancel its outstanding API requests. An InterruptedException while joining
            // just starts another round.
            while (thread != null && thread.isAlive()) {
                // interrupt the thread, this aborts the I/O operation, but may not kill in all cases
                thread.interrupt();

                try {
                    // join the thread for 200ms and see if it has finished
                    thread.join(200);

                    // if it hasn't finished, cancel its outstanding connections as well
                    if (thread.isAlive()) {
                        Log.i(TAG, "Aggressively terminating connections...");
                        apiService.cancelOutstandingRequests(thread);
                    }
                } catch (InterruptedException e) {
                    // Ignore interrupts and try again
                    Log.i(TAG, "Retrying job stop...");
                }
            }

            // The partial download is deleted and the lookup marked MISSING only after the thread
            // has ended.
            lookupService.delete(lookup);
            setState(lookup, Lookup.Status.MISSING);
        }
    }

    /**
     * Get the current status for all the lookup downloads
     */
    public void getLookupDownloadStatus() {
        // Sends three counts: queued lookups, those DOWNLOADING, and those finished as DOWNLOADED
        // or DOWNLOAD_ERRORED. For example, five queued, two in progress and one done posts (5, 2,
        // 1).
        bus.post(new LookupDownloadStatus(
                lookupsQueued.size(),
                getLookups(Lookup.Status.DOWNLOADING).size(),
                getLookups(Lookup.Status.DOWNLOADED, Lookup.Status.DOWNLOAD_ERRORED).size()
        ));
    }

    /**
     * Returns the lookups whose status matches any given status, in lookupStates' insertion order.
     * No statuses gives an empty list, and a status passed twice adds its lookups twice.
     */
    private List<Lookup> getLookups(Lookup.Status... status) {
        List<Lookup> lookups = new ArrayList<>();
        synchronized (lookupStates) {
            for (Map.Entry<Lookup, Lookup.Status> entry : lookupStates.entrySet()) {
                for (Lookup.Status status1 : status) {
                    if (entry.getValue() == status1) {
                        lookups.add(entry.getKey());
                    }
                }
            }
        }
        return lookups;
    }

    /**
     * Request the lookup files (uses asynchronous execution)
     */
    public void getLookups() {
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "Retrieving lookups");
                    synchronized (lookupStates) {
                        // The service list is fetched under the lookupStates monitor, so the
                        // statuses overlaid below cannot change part-way.
                        List<Lookup> lookups = lookupService.getLookups();
                        for (Lookup lookup : lookups) {
                            Lookup.Status status = lookupStates.get(lookup);

                            // Queued lookups are set to QUEUED through setState, which also posts
                            // LookupChanged.
                            if (lookupsQueued.contains(lookup)) {
                                setState(lookup, Lookup.Status.QUEUED);
                            }

                            // The fresh objects from the service get the tracked status, while
                            // lookups never tracked keep whatever status the service gave them.
                            if (status != null) {
                                lookup.setStatus(status);
                            }
                        }

                        bus.post(new LookupsResponse(lookups));
                    }
                    Log.i(TAG, "Retrieved lookups");
                } catch (UnableToAccessDataException e) {
                    Log.e(TAG, "Couldn't retrieve lookups", e);
                }
            }
        });
    }

    /**
     * Clear the error status for the given lookup
     *
     * @param lookup to clear the error status for
     */
    public void clearError(Lookup lookup) {
        synchronized (lookupStates) {
            // Only lookups tracked as ERRORED or DOWNLOAD_ERRORED are reset to MISSING. Other
            // states and untracked lookups are left unchanged.
            if (lookupStates.containsKey(lookup)) {
                Lookup.Status state = lookupStates.get(lookup);
                if (state == Lookup.Status.ERRORED || state == Lookup.Status.DOWNLOAD_ERRORED) {
                    lookupErrors.remove(lookup);
                    setState(lookup, Lookup.Status.MISSING);
                }
            }
        }
    }

    /**
     * Set the lookup's state and signal the lookup event
     *
     * @param lookup to change the state of
     * @param state  to set
     */
    private void setState(Lookup lookup, Lookup.Status state) {
        synchronized (lookupStates) {
            // Status is stored both on the object and in the map. The early return needs both to
            // match, because an equal Lookup instance, such as one fresh from the service, may
            // carry a different status than the map holds.
            if (lookup.getStatus() == state && lookupStates.get(lookup) == state) {
                return;
            }

            lookup.setStatus(state);
            lookupStates.put(lookup, state);
        }

        // LookupChanged carries the object passed in, with its status already updated.
        bus.post(new LookupChanged(lookup));
    }

    /**
     * Get the error string for the given lookup
     *
     * @param lookup to get the error message for
     * @return the error message or null if the lookup wasn't in an error state
     */
    public String getLookupError(Lookup lookup) {
        // Returns null when no error has been recorded, or after clearError has removed it.
        return lookupErrors.get(lookup);
    }

    /**
     * One worker: each pass takes the head of the queue under downloaderLock, downloads it outside
     * the lock with retries, records the outcome, and loops until the queue is empty. Its thread
     * and lookup fields are read by other threads in stopThread, deleteLookups and the empty-queue
     * check.
     */
    private class Downloader implements Runnable {
        private Thread thread;
        private Lookup lookup;

        @Override
        public void run() {
            // Recorded so that stopThread can interrupt and join this worker and cancel its
            // requests.
            thread = Thread.currentThread();

            try {
                while (true) {
                    Lookup lookup;
                    Exception lastException;

                    Log.i(TAG, "Checking queue...");
                    // Interruptible so that stopThread can end a worker waiting here. The
                    // resulting InterruptedException ends the thread through the outer catch.
                    downloaderLock.lockInterruptibly();
                    Log.i(TAG, "Obtained downloader lock");

                    synchronized (lookupStates) {
                        try {
                            if (lookupsQueued.isEmpty()) {
                                // The worker exits while another worker still has a lookup. Only
                                // the last one with none, and with nothing DOWNLOADING, reports
                                // the session finished. The return still passes through finally,
                                // which releases downloaderLock.
                                this.lookup = null;
                                for (Downloader job : downloaders) {
                                    if (job.lookup != null) return;
                                }
                                Log.i(TAG, "Downloader shutting down...");

                                if (getLookups(Lookup.Status.DOWNLOADING).isEmpty()) {
                                    reportFinish();
                                }
                                return;
                            }

                            if (lookupsQueued.size() >= 1) {
                                for (Downloader job : downloaders) {
                                    // Starts any worker whose thread has ended, so a single
                                    // running worker brings all three back into use once items are
                                    // queued.
                                    job.start();
                                }

                                // Acquires the wake lock if it is not already held and clears the
                                // no-internet flag.
                                reportStart();

                                // Retrieve the lookup, remove it from the queue and set it to downloading
                                lookup = this.lookup = lookupsQueued.remove(0);
                                setState(lookup, Lookup.Status.DOWNLOADING);

                                getLookupDownloadStatus();
                            } else {
                                // Nothing was taken from the queue
                                lookup = null;
                            }
                        } finally {
                            // Released before the download, so other workers can take items and
                            // stop or delete calls can proceed while this one downloads.
                            downloaderLock.unlock();
                            Log.i(TAG, "Released downloader lock.");
                        }
                    }

                    // Nothing was taken from the queue, check it again
                    if (lookup == null) {
                        continue;
                    }

                    // Copied into a final local for the progress handler, so every LookupProgress
                    // names the lookup this download began with.
                    final Lookup reportLookup = this.lookup;

                    Log.i(TAG, "Download starting...");
                    try {
                        lastException = null;
                        // Each value is one attempt, and a success breaks out with lastException
                        // cleared. For example, failures on attempts one to three sleep 2, 4 and 8
                        // seconds, and a fourth failure leaves lastException set so it is rethrown
                        // below.
                        for (Integer retryWait : lookupErrorWaitRetries) {
                            try {
                                Lookup download = lookupService.download(
                                        this.lookup,
                                        new ReportingInputStream.ReportingHandler() {
                                            @Override
                                            public void onReport(long totalTime, long totalByteCount, long intervalTime, long intervalByteCount) {
                                                bus.post(new LookupProgress(reportLookup, totalTime, totalByteCount, intervalTime, intervalByteCount));
                                            }
                                        });

                                Log.i(TAG, "Download finished...");
                                // The state is set on the object the service returns, which
                                // matches the queued lookup by equality in lookupStates.
                                setState(download, Lookup.Status.DOWNLOADED);
                                lastException = null;
                                break;
                            } catch (AuthorizationRedirectException are) {
                                // User logged out, need to call out.
                                Log.i(TAG, "User was logged out, backing out of download");
                                // A logout is not retried. It propagates to the outer catch, which
                                // marks the lookup MISSING and ends this worker thread.
                                throw are;
                            } catch (NoInternetConnectionException nice) {
                                Log.i(TAG, "No internet.  Do not retry!");
                                // No internet is not retried. The outer handler deletes the
                                // partial file, marks the lookup MISSING and sets the flag
                                // reported at the end.
                                throw nice;
                            } catch (InterruptedException | UserCancelledException | InterruptedIOException e) {
                                // Interrupts, whether InterruptedException or interrupted I/O, are
                                // turned into UserCancelledException. They then follow the
                                // cancellation path: delete, mark MISSING, and keep looping.
                                if (e instanceof UserCancelledException) {
                                    throw (UserCancelledException)e;
                                } else {
                                    throw new UserCancelledException("Interrupted", e);
                                }
                            } catch (Exception e) {
                                // In the background no further attempts are made. The lookup is
                                // kept for onResume, and the failure is rethrown below, which
                                // marks it DOWNLOAD_ERRORED.
                                if (activityLifecycleHandler.isInBackground()) {
                                    Log.i(TAG, "Download failed in background, adding to retry list...");
                                    synchronized (lookupsToRetryOnAppActivity) {
                                        lookupsToRetryOnAppActivity.add(lookup);
                                    }
                                    lastException = e;
                                    break;
                                } else if (retryWait != 0) {
                                    Log.i(TAG, "Download failed, waiting to try again (" + retryWait + ")...");
                                    // An interrupt during this sleep is thrown from inside the
                                    // handler, so it reaches the outer catch (Exception) and the
                                    // lookup is marked DOWNLOAD_ERRORED with an error message.
                                    Thread.sleep(TimeUnit.SECONDS.toMillis(retryWait));
                                }
                                lastException = e;
                            }
                        }
                        if (lastException != null) {
                            Log.e(TAG, "Error downloading lookup file, rethrowing", lastException);
                            throw lastException;
                        }
                    } catch (AuthorizationRedirectException e) {
                        Log.i(TAG, "User was logged out, backing out of download loop");
                        setState(this.lookup, Lookup.Status.MISSING);
                        throw e;
                    } catch (UserCancelledException e) {
                        Log.e(TAG, "Download cancelled...", e);
                        // Cancellation deletes the partial file and marks the lookup MISSING, then
                        // the loop moves on to the next queued item.
                        lookupService.delete(this.lookup);
                        setState(this.lookup, Lookup.Status.MISSING);
                    } catch (NoInternetConnectionException nice) {
                        Log.e(TAG, "Download cancelled...", nice);
                        lookupService.delete(this.lookup);
                        noInternetConnectionAvailable = true;
                        setState(this.lookup, Lookup.Status.MISSING);
                    } catch (Exception e) {
                        Log.e(TAG, "Error downloading lookup file", e);

                        // Report the error in the UI
                        if (e instanceof UserException) {
                            lookupErrors.put(this.lookup, e.getMessage());
                        } else {
                            lookupErrors.put(this.lookup, Io.toString(e));
                        }

                        // reportFinish turns DOWNLOAD_ERRORED into ERRORED when the whole session
                        // ends.
                        setState(this.lookup, Lookup.Status.DOWNLOAD_ERRORED);
                    }

                    // Posted after every item, whatever its outcome.
                    getLookupDownloadStatus();
                }
            } catch (AuthorizationRedirectException e) {
                Log.i(TAG, "User was logged out, send user to login");
                // Unlocking only when the lock is held avoids IllegalMonitorStateException, since
                // the inner finally normally released it already.
                if (downloaderLock.isHeldByCurrentThread()) {
                    downloaderLock.unlock();
                    Log.i(TAG, "User was logged out... released lock");
                }
            } catch (InterruptedException e) {
                // Reached when stopThread interrupts a worker waiting in lockInterruptibly.
                Log.i(TAG, "Downloader interrupted... backing out");
                if (downloaderLock.isHeldByCurrentThread()) {
                    downloaderLock.unlock();
                    Log.i(TAG, "Downloader interrupted... released lock");
                }
            } finally {
                // Runs on every exit, including the returns from the empty-queue check.
                releaseWakeLockIfLast();
            }
        }

        private void releaseWakeLockIfLast() {
            // Shares the LookupReactor.class monitor with reportStart and reportFinish, so
            // wake-lock acquire and release do not interleave.
            synchronized (LookupReactor.class) {
                for (Downloader job : downloaders) {
                    // Only the last live worker releases the wake lock. While another thread is
                    // still alive, this returns and leaves the lock held.
                    if (job != this && job.thread != null && job.thread.isAlive()) {
                        return;
                    }
                }
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }

        private void reportStart() {
            synchronized (LookupReactor.class) {
                Log.i(TAG, "Started downloading session...");
                // The PowerManager comes from the current activity, so an activity must be
                // available when an item is taken.
                PowerManager pm = (PowerManager) activityHolder.getCurrentActivity().getSystemService(Context.POWER_SERVICE);
                if (wakeLock == null) {
                    // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, during downloads, and
                    // ON_AFTER_RELEASE keeps it on a little longer after release.
                    wakeLock = pm.newWakeLock(
                            PowerManager.SCREEN_DIM_WAKE_LOCK
                                    | PowerManager.ON_AFTER_RELEASE,
                            TAG);
                }
                noInternetConnectionAvailable = false;
                // This runs for every item taken. Checking isHeld first means the
                // reference-counted wake lock does not need one release per acquire.
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }
        }

        private void reportFinish() {
            synchronized (LookupReactor.class) {
                // Runs only while the wake lock is held, so each session is finalized at most
                // once.
                if (wakeLock != null && wakeLock.isHeld()) {
                    Log.i(TAG, "Finished all downloads...");
                    wakeLock.release();

                    // While background failures wait for onResume, the session is not finalized.
                    // Statuses stay DOWNLOADED and DOWNLOAD_ERRORED, and no completion event is
                    // posted.
                    if (!lookupsToRetryOnAppActivity.isEmpty()) {
                        return;
                    }

                    // Collected before the conversion so that the completion event can tell
                    // whether any download failed.
                    List<Lookup> errors = getLookups(Lookup.Status.DOWNLOAD_ERRORED);

                    synchronized (lookupStates) {
                        for (Lookup lookup : errors) {
                            setState(lookup, Lookup.Status.ERRORED);
                        }
                        // Finished downloads become PRESENT and failed ones ERRORED, so
                        // getLookupDownloadStatus stops counting them as finished in a later
                        // session.
                        for (Lookup lookup : getLookups(Lookup.Status.DOWNLOADED)) {
                            setState(lookup, Lookup.Status.PRESENT);
                        }
                    }

                    // The flag reports whether a no-internet failure was hit since the last
                    // reportStart.
                    if (errors.isEmpty()) {
                        bus.post(new LookupsDownloadCompleted(LookupsDownloadCompleted.WITHOUT_ERRORS, noInternetConnectionAvailable));
                    } else {
                        bus.post(new LookupsDownloadCompleted(LookupsDownloadCompleted.WITH_ERRORS, noInternetConnectionAvailable));
                    }
                }
            }
        }

        /**
         * Synchronized on the worker so concurrent callers cannot start two threads for it, and a
         * live thread is left running. Thread names use the worker's index, from Downloader-0 to
         * Downloader-2.
         */
        public synchronized void start() {
            if (thread == null || !thread.isAlive()) {
                Log.i(TAG, "Starting downloader...");
                thread = new Thread(this, "Downloader-" + downloaders.indexOf(this));
                thread.start();
            }
        }
    }
}
