// Stand-in for a Play Services session request (renamed session.SessionRequest): its name.
package session;

public class SessionRequest {
    public final String name;

    public SessionRequest(String name) {
        this.name = name;
    }
}
