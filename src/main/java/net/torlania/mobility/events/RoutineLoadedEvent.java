/*
 * Immutable wrapper around a single Routine, which may be null because the constructor does not
 * check it.
 */
package net.torlania.mobility.events;

import net.torlania.mobility.api.models.Routine;

public class RoutineLoadedEvent {
    private final Routine routine;

    public RoutineLoadedEvent (Routine routine) {

        this.routine = routine;
    }

    public Routine getRoutine () {

        return routine;
    }
}
