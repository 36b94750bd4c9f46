/*
 * Checked exception that carries only a message string.
 */
package net.torlania.mobility.logic.exceptions;

public class InvalidQueryConfigurationException extends Exception {
	public InvalidQueryConfigurationException(String message) {
		super(message);
	}
}
