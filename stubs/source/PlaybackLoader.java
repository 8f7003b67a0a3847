// Stand-in for a media loader (used by source.PlaybackSource): checkError() rethrows a fatal error it holds.
package source;

import java.io.IOException;

public class PlaybackLoader {
    public volatile IOException fatalError;

    public void checkError() throws IOException {
        if (fatalError != null) {
            throw fatalError;
        }
    }
}
