// Stand-in for Glide's byte-buffer holder (renamed resource.BufferHolder): data.buffer is the held ByteBuffer.
package resource;

import java.nio.ByteBuffer;

public final class BufferHolder {
    public static final class Data {
        public final ByteBuffer buffer;

        public Data(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }

    public final Data data;

    public BufferHolder(ByteBuffer buffer) {
        this.data = new Data(buffer);
    }
}
