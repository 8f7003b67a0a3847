// Stand-in for media3's DecoderCounters (renamed decoder.DecoderCounters): decoder event counts.
package decoder;

public final class DecoderCounters {
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
