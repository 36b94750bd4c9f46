/*
 * Field-less marker type that carries no data beyond its class.
 */
package net.torlania.mobility.events.lookup;

public class LookupsDeleteComplete {}
