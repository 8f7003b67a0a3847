// Stand-in for a Play Services session client (renamed session.SessionClient).
package session;

public class SessionClient extends rpc.RpcTask {
    public SessionClient(SessionServiceProxy service) {
        super(service);
    }
}
