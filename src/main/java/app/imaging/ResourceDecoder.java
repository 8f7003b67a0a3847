/*
 * Decoder contract: handles says whether a source is supported; decode builds a Payload.
 */
package app.imaging;

import java.io.IOException;

import resource.Payload;

public interface ResourceDecoder {
    Payload decode(Object source, int width, int height, Options options) throws IOException;
    boolean handles(Object source, Options options) throws IOException;
}
