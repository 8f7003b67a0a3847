/*
 * The four states a load passes through: not started, in progress, then success or error.
 */
package analytics;

public enum LoadState {
  NOT_LOADED,
  LOADING,
  SUCCESS,
  ERROR
}
