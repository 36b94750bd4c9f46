/*
 * Stateless marker type; an instance holds nothing beyond its class.
 */
package net.torlania.mobility.events.api;

public class RequestStarted {}
