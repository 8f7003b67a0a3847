// Stand-in for an HLS media playlist bundle (renamed playlist.PlaylistBundle): counts loads and keeps the last url loaded.
package playlist;

import android.net.Uri;

public class PlaylistBundle {
    public final Uri url;
    public boolean loadPending;
    public Uri lastLoaded;
    public int loads;

    public PlaylistBundle(Uri url) {
        this.url = url;
    }

    public void load(boolean allowDeltaUpdate) {
        loadNow(url);
    }

    public void loadNow(Uri uri) {
        lastLoaded = uri;
        loads++;
    }
}
