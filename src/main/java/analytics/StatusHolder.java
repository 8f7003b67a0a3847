/*
 * Immutable wrapper around a single int code.
 */
package analytics;

public final class StatusHolder {
  public final int code;
  
  public StatusHolder(int paramInt) {
    code = paramInt;
  }
}
