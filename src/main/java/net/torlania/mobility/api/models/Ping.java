/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package net.torlania.mobility.api.models;

public class Ping {
}
