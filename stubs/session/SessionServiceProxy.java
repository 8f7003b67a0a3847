// Stand-in for a Play Services session service proxy (renamed session.SessionServiceProxy) over its binder.
package session;

public class SessionServiceProxy extends com.google.android.gms.internal.measurement.x_2 {
    public SessionServiceProxy(android.os.IBinder remote) {
        super(remote, "com.google.android.gms.session.internal.ISessionService", 0);
    }
}
