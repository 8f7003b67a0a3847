// Stand-in for AndroidX media's AudioAttributesImpl (an AAR): the platform attributes it wraps.
package androidx.media;

public interface AudioAttributesImpl {
    Object getAudioAttributes();
}
