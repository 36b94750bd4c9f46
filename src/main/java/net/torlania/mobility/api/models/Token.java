/*
 * Holds one token string in a public, mutable field with no accessors.
 */
package net.torlania.mobility.api.models;

public class Token {

  public String token;

}
