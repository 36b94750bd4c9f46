/*
 * Checked exception with no message or cause; only its type matters.
 */
package net.torlania.mobility.exceptions;

public class GpsProviderUnavailableException extends Exception {
}
