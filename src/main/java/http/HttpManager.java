/*
 * Holds process-wide RPC state: one listener slot that setListener replaces, and a lazily made
 * HandlerThread shared by all callers. The listener is volatile so a replacement is seen by other
 * threads, and the thread is created once under the class lock.
 */
package http;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.protobuf.nano.MessageNano;

import exception.ErrorException;
import request.HttpFunction;

/**
 * The RPC manager: its work thread, and the one listener told of each call's start and end.
 */
public class HttpManager {

    public interface HttpListener {
        void onStart(HttpFunction<? extends MessageNano, ? extends MessageNano> function);

        void onSuccess(HttpFunction<? extends MessageNano, ? extends MessageNano> function, int statusCode);

        void onComplete(HttpFunction<? extends MessageNano, ? extends MessageNano> function);

        void onCancel(HttpFunction<? extends MessageNano, ? extends MessageNano> function);

        void onFail(HttpFunction<? extends MessageNano, ? extends MessageNano> function, ErrorException e);
    }

    /** A started HandlerThread with a handler on its looper. */
    public static class WorkThread extends HandlerThread {
        private Handler handler;

        public WorkThread(String name) {
            // The thread must be started before getLooper, which blocks until the looper exists,
            // so the handler runs its work on this thread.
            super(name);
            start();
            handler = new Handler(getLooper());
        }

        public Handler getHandler() {
            return handler;
        }
    }

    public static volatile HttpListener listener;
    private static WorkThread workThread;

    public static void setListener(HttpListener l) {
        listener = l;
    }

    public static synchronized WorkThread getWorkThread() {
        if (workThread == null) {
            workThread = new WorkThread("HttpManager-work");
        }
        return workThread;
    }
}
