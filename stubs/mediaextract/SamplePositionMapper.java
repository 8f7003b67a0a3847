// Stand-in for media3's seek-table position mapper (renamed mediaextract.SamplePositionMapper): a time to a sample index.
package mediaextract;

public interface SamplePositionMapper {
    long getSamplePosition(long timeUs);
}
