/*
 * Holds no data, so creating an instance is the whole message.
 */
package net.torlania.mobility.events.routine;

@SuppressWarnings("UnusedDeclaration")
public class RoutinesRequest {
}
