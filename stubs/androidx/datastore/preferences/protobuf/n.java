// Stand-in for ExoPlayer's LongArrayQueue (renamed androidx.datastore.preferences.protobuf.n): head b, size c, mask d, data e.
package androidx.datastore.preferences.protobuf;

public final class n {
    public int b;
    public int c;
    public int d;
    public long[] e;
}
