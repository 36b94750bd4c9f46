/*
 * Holds either a value or the exception that stands in its place; get returns the value or throws.
 */
package net.torlania.mobility.util;

/**
 * A box can return a value or throw an exception.
 */
public class Box<T> {
    private final T contents;
    private final Exception exception;

    public Box(T contents, Exception exception) {
        this.contents = contents;
        this.exception = exception;
    }

    public T get() throws Exception {
        // A null value counts as failure, so Box.of(null).get() throws NullPointerException.
        if (contents == null)
            throw exception;

        return contents;
    }

    public static <T> Box<T> of(T t) {
        return new Box<T>(t, null);
    }

    public static <T> Box<T> error(Exception e) {
        return new Box<T>(null, e);
    }
}
