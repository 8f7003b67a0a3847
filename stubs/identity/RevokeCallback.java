// Stand-in for Play Services' revoke-access callback (renamed identity.RevokeCallback, chosen by kind): a binder that completes its task source with the status it gets.
package identity;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class RevokeCallback extends Binder {
    public final int kind;
    public final TaskCompletionSource source;
    public final Object client;

    public RevokeCallback(int kind, TaskCompletionSource source, Object client) {
        this.kind = kind;
        this.source = source;
        this.client = client;
    }
}
