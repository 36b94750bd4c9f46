/*
 * Carries one RoutinesWithChangeFields value in the final field routineIndex, set once at
 * construction.
 */
package net.torlania.mobility.events.routine;

import net.torlania.mobility.api.models.RoutinesWithChangeFields;

public class RoutinesResponse {
    public final RoutinesWithChangeFields routineIndex;

    public RoutinesResponse(RoutinesWithChangeFields routineIndex) {
        this.routineIndex = routineIndex;
    }
}
