package net.torlania.compiler.exceptions;

/**
 * Exception encountered in the lexical analysis phase of compilation.
 */
public class LexException extends CompilationException {

  /**
   * Only form takes a cause; there is no message-only constructor.
   */
  public LexException(String s, Throwable e) {
    super(s, e);
  }
}
