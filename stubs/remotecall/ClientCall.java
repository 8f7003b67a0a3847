// Stand-in for Play Services' RemoteCall (renamed remotecall.ClientCall): the call made on a connected client, completing the task source.
package remotecall;

public interface ClientCall {
    void accept(Object client, Object source);
}
