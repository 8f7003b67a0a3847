// Stand-in for a renamed Glide handler callback (callbacks.HandlerCallback): kind 1 recycles the resource posted as message 1.
package callbacks;

import android.os.Handler;
import android.os.Message;
import resource.Payload;

public final class HandlerCallback implements Handler.Callback {
    public final int kind;

    public HandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (kind == 1 && msg.what == 1 && msg.obj instanceof Payload) {
            ((Payload) msg.obj).recycle();
            return true;
        }
        return false;
    }
}
