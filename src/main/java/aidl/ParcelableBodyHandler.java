package aidl;

/**
 * Handler of a request body sent across processes.
 */
public interface ParcelableBodyHandler {
}
