// Stand-in for AndroidX media's AudioAttributesImplApi21 (an AAR): platform audio attributes and a legacy stream type.
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes attributes;
    public final int legacyStreamType;

    public AudioAttributesImplApi21(AudioAttributes attributes, int legacyStreamType) {
        this.attributes = attributes;
        this.legacyStreamType = legacyStreamType;
    }

    @Override
    public Object getAudioAttributes() {
        return attributes;
    }
}
