/*
 * Holds one shared DispatchingHandler, built with argument 0, for reuse.
 */
package app.dispatch5;

public abstract class DefaultHolder {

  public static final DispatchingHandler DEFAULT_INSTANCE = new DispatchingHandler(0);

}
