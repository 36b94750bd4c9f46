// Stand-in for TinyBus's Bus: the event bus the app posts to and registers its receivers on.
package de.halfbit.tinybus;

public interface Bus {
    void register(Object receiver);

    void unregister(Object receiver);

    void post(Object event);

    /** Posts the event after the delay, replacing a pending delayed event of the same class. */
    void postDelayed(Object event, long delayMillis);

    void cancelDelayed(Class<?> eventClass);
}
