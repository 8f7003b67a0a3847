package callback;

/** Told about a ServiceConnector's connection. */
public interface ConnectionCallback {
}
