// Stand-in for Play Services' GmsClient (renamed rpc.RpcTask): getService() is the connected service.
package rpc;

public class RpcTask {
    public Object service;

    public RpcTask(Object service) {
        this.service = service;
    }

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
