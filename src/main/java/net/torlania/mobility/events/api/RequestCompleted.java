/*
 * Empty marker class with no state; only its type carries meaning.
 */
package net.torlania.mobility.events.api;

public class RequestCompleted {}
