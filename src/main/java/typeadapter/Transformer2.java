/*
 * Declares one operation mapping a Payload and Options to a Payload.
 */
package typeadapter;

import app.imaging.Options;

import payload.Payload;

public interface Transformer2 {

  Payload transform(Payload payload, Options options);

}
