/*
 * Runnable that applies one integer setting to the engine, chosen by op. Op 0 stops accompaniment,
 * passing value as its argument. Op 1 sets the speaker volume through the audio controller. Any
 * other op sets the voice type on the audio effect controller. Each branch does nothing when the
 * object it checks is null: the audio controller for op 1, the context for the others.
 */
package app.syroza;

import com.qualara.lib.tencent.engine.TMGManager;

public final class AudioControlTask implements Runnable {
    public final int op;
    public final TMGManager manager;
    public final int value;

    public AudioControlTask(TMGManager manager, int value, int op) {
        this.op = op;
        this.manager = manager;
        this.value = value;
    }

    @Override
    public void run() {
        switch (op) {
            case 0:
                TMGManager manager = this.manager;
                if (TMGManager.getContext(manager) != null) {
                    TMGManager.getContext(manager).GetAudioEffectCtrl().StopAccompany(value);
                }
                break;
            case 1:
                manager = this.manager;
                if (TMGManager.getAudioCtrl(manager) != null) {
                    TMGManager.getAudioCtrl(manager).SetSpeakerVolume(value);
                }
                break;
            default:
                manager = this.manager;
                if (TMGManager.getContext(manager) != null) {
                    TMGManager.getContext(manager).GetAudioEffectCtrl().SetVoiceType(value);
                }
                break;
        }
    }
}
