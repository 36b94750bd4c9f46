/*
 * Carries a checked CompilationException as the cause of an unchecked exception;
 * getCompilationException casts that cause back.
 */
package net.torlania.compiler.exceptions;

/**
 * Unchecked wrapper around a {@link CompilationException}.
 */
public class SneakyCompilationException extends RuntimeException {

  public SneakyCompilationException(CompilationException e) {
    super(e);
  }

  public CompilationException getCompilationException() {
    return (CompilationException)getCause();
  }

}
