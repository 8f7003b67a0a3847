// Stand-in for Play Services' legacy location registration callback (renamed locationimpl.RegistrationCallback): a binder over the task source and transport.
package locationimpl;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class RegistrationCallback extends Binder {
    public final TaskCompletionSource source;
    public final ListenerTransport transport;

    public RegistrationCallback(TaskCompletionSource source, ListenerTransport transport) {
        this.source = source;
        this.transport = transport;
    }
}
