package app.dispatch4;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

import app.errors.ErrorResult;

/** Holds a callback and the executor its errors are delivered on. */
public interface CallbackHub {
    ErrorCallback getCallback();

    Executor getExecutor();

    Context getContext();

    ResultReceiver getTag();

    interface ErrorCallback {
        void onError(ErrorResult error);
    }
}
