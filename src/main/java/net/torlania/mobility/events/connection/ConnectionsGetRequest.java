/*
 * Parameterless marker type; it carries no criteria, only its class.
 */
package net.torlania.mobility.events.connection;

public class ConnectionsGetRequest {}
