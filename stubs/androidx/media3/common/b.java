// Stand-in for media3's shrunk class b: i the value it is ordered by.
package androidx.media3.common;

public class b {
    public int i;
}
