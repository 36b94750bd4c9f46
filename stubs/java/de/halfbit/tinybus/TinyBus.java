// Stand-in for TinyBus: one bus per application context. An event goes to the @Subscribe methods
// whose parameter is the event's own class: mode 0 ones on the main thread, mode 1 ones on the bus's
// single background thread. A new subscriber gets the value of a matching @Produce method at once.
package de.halfbit.tinybus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TinyBus implements Bus {
    private static final Map<Context, TinyBus> BUSES = new WeakHashMap<>();

    /** One method of a registered receiver: a subscriber, or a producer. */
    private static final class Registration {
        final Object receiver;
        final Method method;
        final boolean producer;

        Registration(Object receiver, Method method, boolean producer) {
            this.receiver = receiver;
            this.method = method;
            this.producer = producer;
        }

        Class<?> eventClass() {
            return producer ? method.getReturnType() : method.getParameterTypes()[0];
        }
    }

    private final List<Registration> registrations = new ArrayList<>();
    private final Map<Class<?>, Runnable> delayed = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TinyBus");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized TinyBus from(Context context) {
        Context application = context.getApplicationContext();
        TinyBus bus = BUSES.get(application);
        if (bus == null) {
            bus = new TinyBus();
            BUSES.put(application, bus);
        }
        return bus;
    }

    @Override
    public void register(Object receiver) {
        List<Registration> pairs = new ArrayList<>();
        synchronized (this) {
            if (isRegistered(receiver)) {
                return;
            }
            registrations.addAll(methodsOf(receiver));
            // Every producer and subscriber of the same class, one of them the new receiver's.
            for (Registration producer : registrations) {
                if (!producer.producer) continue;
                for (Registration subscriber : registrations) {
                    if (subscriber.producer || subscriber.eventClass() != producer.eventClass()) continue;
                    if (producer.receiver == receiver || subscriber.receiver == receiver) {
                        pairs.add(producer);
                        pairs.add(subscriber);
                    }
                }
            }
        }
        for (int i = 0; i < pairs.size(); i += 2) {
            Object value = invoke(pairs.get(i));
            if (value != null) {
                deliver(pairs.get(i + 1), value);
            }
        }
    }

    @Override
    public synchronized void unregister(Object receiver) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).receiver == receiver) {
                registrations.remove(i);
            }
        }
    }

    @Override
    public void post(final Object event) {
        // Events are dispatched on the main thread, so one posted elsewhere reaches the receivers
        // registered by the time the main thread takes it up.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> post(event));
            return;
        }
        List<Registration> subscribers = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                if (!registration.producer && registration.eventClass() == event.getClass()) {
                    subscribers.add(registration);
                }
            }
        }
        for (Registration subscriber : subscribers) {
            deliver(subscriber, event);
        }
    }

    @Override
    public void postDelayed(final Object event, long delayMillis) {
        final Class<?> eventClass = event.getClass();
        Runnable post = new Runnable() {
            @Override
            public void run() {
                synchronized (TinyBus.this) {
                    if (delayed.get(eventClass) != this) return;
                    delayed.remove(eventClass);
                }
                post(event);
            }
        };
        synchronized (this) {
            Runnable pending = delayed.put(eventClass, post);
            if (pending != null) {
                mainHandler.removeCallbacks(pending);
            }
        }
        mainHandler.postDelayed(post, delayMillis);
    }

    @Override
    public synchronized void cancelDelayed(Class<?> eventClass) {
        Runnable pending = delayed.remove(eventClass);
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
    }

    private synchronized boolean isRegistered(Object receiver) {
        for (Registration registration : registrations) {
            if (registration.receiver == receiver) return true;
        }
        return false;
    }

    private void deliver(final Registration subscriber, final Object event) {
        Runnable call = () -> {
            // A receiver unregistered after the post no longer gets the event.
            if (isRegistered(subscriber.receiver)) {
                invoke(subscriber, event);
            }
        };
        if (subscriber.method.getAnnotation(Subscribe.class).mode() == 1) {
            background.execute(call);
        } else {
            call.run();
        }
    }

    private static Object invoke(Registration registration, Object... arguments) {
        try {
            return registration.method.invoke(registration.receiver, arguments);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    /**
     * The annotated methods of the receiver's class and its superclasses, of any visibility, up to
     * the platform's classes. A method overridden in a subclass is taken once.
     */
    private static List<Registration> methodsOf(Object receiver) {
        List<Registration> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> type = receiver.getClass(); type != null && !isPlatform(type); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                boolean subscribe = method.isAnnotationPresent(Subscribe.class);
                boolean produce = method.isAnnotationPresent(Produce.class);
                if ((!subscribe && !produce) || method.isBridge()) continue;
                if (!seen.add(method.getName() + Arrays.toString(method.getParameterTypes()))) continue;
                method.setAccessible(true);
                methods.add(new Registration(receiver, method, produce));
            }
        }
        return methods;
    }

    private static boolean isPlatform(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.");
    }
}
