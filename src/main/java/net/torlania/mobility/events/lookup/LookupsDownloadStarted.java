/*
 * Stateless marker type; its class is the only information it conveys.
 */
package net.torlania.mobility.events.lookup;

public class LookupsDownloadStarted {}
