// Stand-in for a Play Services session callback binder (renamed session.SessionCallback): completes the task with the request when the service answers.
package session;

import android.os.Binder;
import android.os.Parcel;

public class SessionCallback extends Binder {
    public final int kind;
    public final tasks.CompletionSource source;
    public final SessionRequest request;

    public SessionCallback(int kind, tasks.CompletionSource source, SessionRequest request) {
        this.kind = kind;
        this.source = source;
        this.request = request;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.setResult(request);
        return true;
    }
}
