// Stand-in for media3's HlsSampleStreamWrapper (renamed stream.SampleWrapper): its track groups, once prepared.
package stream;

public class SampleWrapper implements source.ChunkLoader {
    public source.TrackGroupList trackGroups;
    public boolean prepared;

    public SampleWrapper(source.TrackGroupList trackGroups) {
        this.trackGroups = trackGroups;
    }

    public void ensurePrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("not prepared");
        }
        prepared = true;
    }
}
