package net.torlania.compiler.exceptions;

/**
 * Exception encountered in the parse phase of compilation.
 */
public class ParseException extends CompilationException {

  /**
   * Only form takes a cause; there is no message-only constructor.
   */
  public ParseException(String s, Throwable e) {
    super(s, e);
  }
}
