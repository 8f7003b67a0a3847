/*
 * Binder interface delivering a Status through separate success and failure callbacks.
 */
package app.sessionutil;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ResultCallback extends IInterface {
    void onSuccessStatus(Status status);

    void onFailureStatus(Status status);
}
