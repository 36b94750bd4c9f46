/*
 * Empty marker type; it holds no result, and only its class signals.
 */
package net.torlania.mobility.events.lookup;

public class LookupQueryComplete {}
