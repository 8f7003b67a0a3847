// Stands in for the shrunk protobuf-nano runtime's wire error (name wire.ProtocolException): an unchecked wrapper of the IOException below it.
package wire;

public class ProtocolException extends RuntimeException {
    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
