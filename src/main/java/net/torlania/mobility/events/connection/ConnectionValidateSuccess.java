/*
 * Empty marker type whose meaning comes entirely from its class.
 */
package net.torlania.mobility.events.connection;

public class ConnectionValidateSuccess {}
