/*
 * Stateless marker type with no fields; its class alone is the signal.
 */
package net.torlania.mobility.events.connection;

public class ConnectionSaveResponse {}
