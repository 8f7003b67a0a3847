// Stand-in for media3's shrunk class b: i the value it is ordered by, m the sample MIME type, p the initialization data.
package androidx.media3.common;

public class b {
    public int i;
    /** The sample MIME type and the initialization data. */
    public String m;
    public java.util.List p;
}
