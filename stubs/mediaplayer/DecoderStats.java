// Stand-in for media3's DecoderCounters (renamed mediaplayer.DecoderStats).
package mediaplayer;

public class DecoderStats {
    public int droppedBuffers;
    public int renderedBuffers;
}
