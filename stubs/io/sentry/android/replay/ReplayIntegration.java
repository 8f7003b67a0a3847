// Stand-in for Sentry's ReplayIntegration (shrunk fields): c options, d the scopes replays go to; h records the id of the replay that was restored ("" for none).
package io.sentry.android.replay;

import io.sentry.f5_2;
import io.sentry.v3_2;

public class ReplayIntegration {
    public final f5_2 c;
    public v3_2.Hub d;
    public volatile String lastReplayId;

    public ReplayIntegration(f5_2 options, v3_2.Hub scopes) {
        this.c = options;
        this.d = scopes;
    }

    public void h(String replayId) {
        lastReplayId = replayId;
    }
}
