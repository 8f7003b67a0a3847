/*
 * Maps a Payload according to kind. Kind 0 returns the payload unchanged. Any other kind unwraps
 * the BufferHolder inside the payload's ResponseWrapper entry and returns its bytes as a new
 * ByteResponse. It works on a read-only view of the holder's buffer, so the source buffer's
 * position and contents stay as they were.
 */
package typeadapter;

import buffers.SharedRefs;

import com.google.android.material.datepicker.t_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.imaging.Options;

import payload.Payload;

import resource.BufferHolder;
import resource.ResponseWrapper;

import response.ByteResponse;

public final class BufferTransformer implements Transformer2 {

  // identity
  public static final BufferTransformer IDENTITY = new BufferTransformer(0);

  public final int kind;

  public BufferTransformer(int kind) {
    this.kind = kind;
  }

  @Override
  public final Payload transform(Payload payload, Options opts) {
    switch (this.kind) {
      case 0:
        return payload;
      default:
        // The payload's value must be a ResponseWrapper whose entry value is a BufferHolder,
        // otherwise these casts throw ClassCastException.
        BufferHolder bufferHolder = (BufferHolder) ((ResponseWrapper) payload.get()).entry.value;
        ByteBuffer buffer = bufferHolder.data.buffer.asReadOnlyBuffer();
        AtomicReference sharedRef = SharedRefs.reference;
        byte[] array;

        // bounds of the backing array, only for writable array-backed buffers
        t_2 bounds;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
          bounds = new t_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
          bounds = null;
        }
        // The backing array is used directly only when bounds is non-null and its fields match the
        // array's full length from offset 0; otherwise the bytes are copied below.
        array = null != bounds && 0 == bounds.b_3 && bounds.c == ((byte[]) bounds.d).length ?
            buffer.array() :
            null;

        if (null == array) {
          ByteBuffer b = buffer.asReadOnlyBuffer();
          // The copy runs from index 0 up to the limit, ignoring the current position, so a buffer
          // with limit 16 yields exactly 16 bytes.
          array = new byte[b.limit()];
          ((Buffer) b).position(0);
          b.get(array);
        }

        return new ByteResponse(array);
    }
  }
}
