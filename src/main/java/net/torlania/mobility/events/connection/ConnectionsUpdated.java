/*
 * Empty marker class with no fields to read; only its type matters.
 */
package net.torlania.mobility.events.connection;

public class ConnectionsUpdated {}
