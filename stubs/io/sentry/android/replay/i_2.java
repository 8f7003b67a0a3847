// Stand-in for Sentry's ReplayCache (renamed io.sentry.android.replay.i_2): b the replay's folder under the cache folder, h its frames.
package io.sentry.android.replay;

import io.sentry.f5_2;
import io.sentry.protocol.s_2;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final f5_2 a;
    public final s_2 c;
    public final List<j_2> h = new ArrayList<>();

    public i_2(f5_2 options, s_2 replayId) {
        this.a = options;
        this.c = replayId;
    }

    public File b() {
        String dir = a.getCacheDirPath();
        if (dir == null || dir.isEmpty()) {
            return null;
        }
        File folder = new File(dir, "replay_" + c);
        folder.mkdirs();
        return folder;
    }
}
