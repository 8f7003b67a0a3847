/*
 * Abstract checked exception base, so its subclasses must be caught or declared.
 */
package apm.cast;

public abstract class CastException extends Exception {
}
