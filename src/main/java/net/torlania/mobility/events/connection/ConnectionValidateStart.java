/*
 * Field-less marker type; instances differ only by their class.
 */
package net.torlania.mobility.events.connection;

public class ConnectionValidateStart {}
