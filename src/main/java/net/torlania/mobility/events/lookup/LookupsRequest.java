/*
 * Empty marker type with no parameters or fields.
 */
package net.torlania.mobility.events.lookup;

public class LookupsRequest {}
