// Stand-in for media3's AudioAttributes (renamed media.AudioSettings).
package media;

public class AudioSettings {
    public final int contentType;
    public final int usage;

    public AudioSettings(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
