/*
 * Holds a value or nothing; the some flag, not a null check, tells the two apart, so of(null)
 * counts as present.
 */
package com.jalvorio.fn.data;

/** A value that may be absent. */
public final class Option<T> {
    private static final Option<?> NONE = new Option<>(null, false);

    private final T value;
    private final boolean some;

    private Option(T value, boolean some) {
        this.value = value;
        this.some = some;
    }

    public static <T> Option<T> of(T value) {
        return new Option<>(value, true);
    }

    /**
     * The shared NONE holds no T, so casting it to any type is sound.
     */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    public boolean isSome() {
        return some;
    }

    public T get() {
        return value;
    }
}
