/*
 * Has no fields; an instance carries meaning only through its type.
 */
package net.torlania.mobility.events.token;

public class TokenRequestInvalid {
}
