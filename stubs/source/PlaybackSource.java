// Stand-in for a progressive media source (renamed source.PlaybackSource): its loader, its stored load error and the errors reported to it.
package source;

import app.dispatch.LoadException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlaybackSource {
    public final PlaybackLoader loader = new PlaybackLoader();
    public volatile LoadException error;
    public final List<IOException> errors = new ArrayList<>();

    public synchronized void onError(IOException e) {
        errors.add(e);
    }
}
