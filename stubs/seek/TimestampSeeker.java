// Stand-in for media3's BinarySearchSeeker.TimestampSeeker (renamed seek.TimestampSeeker).
package seek;

public interface TimestampSeeker {
    TimestampSearchResult findTimestampPosition(ExtractorInput input, long targetTimestamp) throws java.io.IOException;

    void flushBuffer();
}
