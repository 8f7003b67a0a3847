// Stand-in for Glide's BytesResource (renamed response.ByteResponse): a resource over a byte array.
package response;

import payload.Payload;

public final class ByteResponse implements Payload {
    public final byte[] bytes;

    public ByteResponse(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
