// Stand-in for datatransport's TransportBackend (renamed apm.transport.Backend): the backend a registry hands out by name.
package apm.transport;

public interface Backend {
    String getName();
}
