/*
 * Runnable that starts accompaniment playback through the context's audio effect controller, using
 * the given path, loop flag and start offset in milliseconds. Mode 0 also posts a
 * MemoryEventStore(26) on the EventBus after starting playback. Any other mode only starts
 * playback. Nothing happens when the manager has no context.
 */
package app.syroza;

import events.EventBus;

import com.qualara.lib.tencent.engine.TMGManager;
import com.lorriria.TMG.ITMGAudioEffectCtrl;

public final class AccompanyStartTask implements Runnable {
    public final int mode;
    public final TMGManager manager;
    public final String path;
    public final boolean loop;
    public final int startMs;

    public AccompanyStartTask(TMGManager manager, String path, boolean loop, int startMs, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.path = path;
        this.loop = loop;
        this.startMs = startMs;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                TMGManager manager = this.manager;
                if (TMGManager.getContext(manager) != null) {
                    ITMGAudioEffectCtrl ctrl = TMGManager.getContext(manager).GetAudioEffectCtrl();
                    ctrl.StartAccompany(path, loop, startMs);
                    // The event is posted only after StartAccompany was called, so a missing
                    // context gives neither playback nor event.
                    EventBus.post(new event.MemoryEventStore(26));
                }
                break;
            default:
                manager = this.manager;
                if (TMGManager.getContext(manager) != null) {
                    ITMGAudioEffectCtrl ctrl = TMGManager.getContext(manager).GetAudioEffectCtrl();
                    ctrl.StartAccompany(path, loop, startMs);
                }
                break;
        }
    }
}
