/*
 * Runnable that switches one audio feature on or off, chosen by op: 0 is loopback, 1 is the
 * speaker mute, 2 is the speaker, and any other op is the capture device.
 */
package app.syroza;

import com.qualara.lib.tencent.engine.TMGManager;

public final class AudioToggleTask implements Runnable {
    public final int op;
    public final TMGManager manager;
    public final boolean enabled;

    public AudioToggleTask(TMGManager manager, boolean enabled, int op) {
        this.op = op;
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        switch (op) {
            case 0:
                TMGManager.getAudioCtrl(this.manager).EnableLoopBack(enabled);
                break;
            case 1:
                // The flag acts as a mute, so true gives volume 0 and false gives full volume 100.
                TMGManager.getAudioCtrl(this.manager).SetSpeakerVolume(enabled ? 0 : 100);
                break;
            case 2:
                TMGManager manager = this.manager;
                // The null check covers getAudioCtrl, while the call itself goes through the
                // context's own GetAudioCtrl(); ops 0, 1 and the default have no check.
                if (TMGManager.getAudioCtrl(manager) != null) {
                    TMGManager.getContext(manager).GetAudioCtrl().EnableSpeaker(enabled);
                }
                break;
            default:
                TMGManager.getAudioCtrl(this.manager).EnableAudioCaptureDevice(enabled);
                break;
        }
    }
}
