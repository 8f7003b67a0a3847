// Stand-in for the clear-credential-state callback binder (renamed credentials.ClearStateCallback): completes the task when the service answers.
package credentials;

import android.os.Binder;
import android.os.Parcel;

public class ClearStateCallback extends Binder {
    public final int kind;
    public final tasks.CompletionSource source;

    public ClearStateCallback(int kind, tasks.CompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.setResult(null);
        return true;
    }
}
