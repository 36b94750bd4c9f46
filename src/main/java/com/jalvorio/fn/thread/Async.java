package com.jalvorio.fn.thread;

import com.jalvorio.fn.data.Option;

/** The stages of a {@link Deferred} chain. */
public final class Async {
    private Async() {}

    /**
     * One stage: onResult turns the previous stage's value into this stage's value, and onException
     * gets the exception of an earlier stage instead. An exception thrown by onResult goes on to
     * the next stage.
     */
    public interface OnResult<T, R> {
        R onResult(T result) throws Exception;

        /**
         * Returning Option.of(value) recovers, so the next stage gets the value. By default the
         * exception goes on to the next stage.
         */
        default Option<R> onException(Exception e) {
            return Option.none();
        }
    }

    /** A stage written as a class. */
    public abstract static class From<T, R> implements OnResult<T, R> {
    }

    /** A stage that hands its value on unchanged unless onResult is overridden. */
    public static class Result<T> extends From<T, T> {
        @Override
        public T onResult(T result) throws Exception {
            return result;
        }
    }
}
