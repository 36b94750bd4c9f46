package com.jalvorio.fn.thread;

import com.jalvorio.fn.data.Option;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A value, or an exception, that arrives later. Each stage added with then runs once this one has
 * completed: on the executor it is given, or on the completing thread when it has none. The stage
 * completes the Deferred that then returns, so stages chain.
 */
public class Deferred<T> {
    private final List<Runnable> stages = new ArrayList<>();
    private boolean done;
    private T value;
    private Exception exception;

    /** Completes with the value. Only the first completion counts. */
    public void result(T value) {
        complete(value, null);
    }

    public <R> Deferred<R> then(Async.OnResult<? extends T, R> onResult) {
        return then(Runnable::run, onResult);
    }

    /**
     * The stage's value type may be narrower than T, as with a Result&lt;Void&gt; after a callable
     * that returns null.
     */
    public <R> Deferred<R> then(final Executor executor, final Async.OnResult<? extends T, R> onResult) {
        final Deferred<R> next = new Deferred<>();
        Runnable stage = () -> executor.execute(() -> run(onResult, value, exception, next));
        boolean completed;
        synchronized (this) {
            completed = done;
            if (!completed) {
                stages.add(stage);
            }
        }
        if (completed) {
            stage.run();
        }
        return next;
    }

    private void complete(T value, Exception exception) {
        List<Runnable> waiting;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            this.exception = exception;
            waiting = new ArrayList<>(stages);
            stages.clear();
        }
        for (Runnable stage : waiting) {
            stage.run();
        }
    }

    @SuppressWarnings("unchecked")
    private static <A, R> void run(Async.OnResult<A, R> stage, Object value, Exception exception, Deferred<R> next) {
        if (exception == null) {
            R result;
            try {
                result = stage.onResult((A) value);
            } catch (Exception e) {
                next.complete(null, e);
                return;
            }
            next.complete(result, null);
            return;
        }
        Option<R> recovered;
        try {
            recovered = stage.onException(exception);
        } catch (RuntimeException e) {
            next.complete(null, e);
            return;
        }
        if (recovered.isSome()) {
            next.complete(recovered.get(), null);
        } else {
            next.complete(null, exception);
        }
    }
}
