// Stand-in for the Sud game package download tracker (renamed download.DownloadTracker): only the latest request's key is current.
package download;

import java.util.Objects;

public class DownloadTracker {
    public volatile Object currentKey;

    public boolean isCurrent(Object key) {
        return Objects.equals(key, currentKey);
    }
}
