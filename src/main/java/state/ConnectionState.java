package state;

/** The state a ServiceConnector attaches and detaches with. */
public class ConnectionState {
}
