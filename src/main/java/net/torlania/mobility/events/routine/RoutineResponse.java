/*
 * Carries a single Routine in a final field set at construction.
 */
package net.torlania.mobility.events.routine;

import net.torlania.mobility.api.models.Routine;

public class RoutineResponse {
    public final Routine routine;

    public RoutineResponse(Routine routine) {
        this.routine = routine;
    }
}
