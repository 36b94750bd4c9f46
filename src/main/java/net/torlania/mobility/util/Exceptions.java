/*
 * Tests whether a throwable, or any throwable in its cause chain, is an instance of one of the
 * given exception types.
 */
package net.torlania.mobility.util;

public class Exceptions {
    public static boolean isCause(Throwable throwable, Class<? extends Exception> firstType, Class<? extends Exception>... otherTypes) {
        do {
            if (firstType.isAssignableFrom(throwable.getClass()))
                return true;

            for (Class<? extends Exception> otherType : otherTypes) {
                if (otherType.isAssignableFrom(throwable.getClass()))
                    return true;
            }

            // A throwable that is its own cause would otherwise loop forever.
            if (throwable == throwable.getCause())
                return false;

            throwable = throwable.getCause();
        } while (throwable != null);

        return false;
    }
}
