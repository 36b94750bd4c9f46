/*
 * Collects objects and closes them together, calling each one's public no-argument close method by
 * reflection, so any type with such a method can be registered.
 */
package net.torlania.mobility.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Closer {
    private final List<Object> closeables = new ArrayList<>();

    public <T> T open(T closeable) {
        closeables.add(closeable);
        return closeable;
    }

    public void close() {
        // Closes in registration order; a failing close is printed and the rest still run. The
        // list is kept, so calling close again closes everything again.
        for (Object closeable : closeables) {
            try {
                if (closeable == null) continue;

                Method closeMethod = closeable.getClass().getMethod("close");
                closeMethod.setAccessible(true);
                closeMethod.invoke(closeable);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
