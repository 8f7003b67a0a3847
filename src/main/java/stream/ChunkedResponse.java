/*
 * Collects a response body chunk by chunk into an in-memory buffer. Once close() sets closed,
 * every later appendChunk throws RemoteException, so close must follow the last chunk.
 */
package stream;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import java.io.ByteArrayOutputStream;

/**
 * A response body that arrives in chunks; appending after close is refused.
 */
public class ChunkedResponse {
    public int totalLength;
    public int readTimeout;
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    public boolean closed;

    public void appendChunk(ByteArray chunk) throws RemoteException {
        if (closed) {
            throw new RemoteException("closed");
        }
        data.write(chunk.getBuffer(), 0, chunk.getDataLength());
    }

    public void close() throws RemoteException {
        closed = true;
    }
}
