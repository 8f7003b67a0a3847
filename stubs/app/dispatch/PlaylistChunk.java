// Stand-in for a media playlist chunk (renamed app.dispatch.PlaylistChunk): the url of the playlist it came from.
package app.dispatch;

import android.net.Uri;

public class PlaylistChunk {
    public final Uri url;

    public PlaylistChunk(Uri url) {
        this.url = url;
    }
}
