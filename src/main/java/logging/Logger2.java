/*
 * Declares a logging sink that takes a message, optionally with a throwable.
 */
package logging;

public interface Logger2
{
  void log( String message );
  void log( String message, Throwable throwable );
}
