package net.torlania.compiler.exceptions;

/**
 * Base class for Torlania compilation exceptions.
 */
public class CompilationException extends Exception {

  /**
   * Keeps the underlying cause so callers can report the original failure.
   */
  public CompilationException(String s, Throwable e) {
    super(s, e);
  }

  public CompilationException(String s) {
    super(s);
  }
}
