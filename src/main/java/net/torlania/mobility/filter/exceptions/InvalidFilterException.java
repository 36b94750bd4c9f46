package net.torlania.mobility.filter.exceptions;

/**
 * A filter that parsed but cannot be applied, such as one naming a column the lookup lacks.
 */
public class InvalidFilterException extends Exception {
    public InvalidFilterException(String message) {
        super(message);
    }
}
