package remote;

import android.os.RemoteException;

import anetwork.channel.aidl.DefaultProgressEvent;
import stream.ChunkedResponse;

/**
 * Hears a download's data: chunk by chunk, or once as a stream.
 */
public interface ProgressListener {
    void onProgress(DefaultProgressEvent event) throws RemoteException;

    void onStreamReady(ChunkedResponse response) throws RemoteException;
}
