package app.dispatch4;

import java.util.concurrent.Executor;

import app.errors.ErrorResult;

/** Holds a callback and the executor its errors are delivered on. */
public interface CallbackHub {
    ErrorCallback getCallback();

    Executor getExecutor();

    interface ErrorCallback {
        void onError(ErrorResult error);
    }
}
