// Stand-in for media3's LoadEventInfo (renamed mediaload.LoadInfo).
package mediaload;

public class LoadInfo {
    public final long loadTaskId;

    public LoadInfo(long loadTaskId) {
        this.loadTaskId = loadTaskId;
    }
}
