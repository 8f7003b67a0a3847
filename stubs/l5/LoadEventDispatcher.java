// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher (obfuscated l5): records load events.
package l5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoadEventDispatcher {
    public final List<Object[]> events = new ArrayList<>();

    public void loadCompleted(LoadInfo info, int dataType) {
        events.add(new Object[] {"completed", info, dataType});
    }

    public void loadError(LoadInfo info, int dataType, IOException error, boolean wasCanceled) {
        events.add(new Object[] {"error", info, dataType, error, wasCanceled});
    }
}
