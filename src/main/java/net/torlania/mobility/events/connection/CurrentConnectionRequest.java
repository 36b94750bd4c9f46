/*
 * Stateless marker type that takes no arguments and holds no data.
 */
package net.torlania.mobility.events.connection;

public class CurrentConnectionRequest {}
