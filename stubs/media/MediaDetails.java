// Stand-in for media3's MediaMetadata (renamed media.MediaDetails): title and artist.
package media;

public class MediaDetails {
    public final CharSequence title;
    public final CharSequence artist;

    public MediaDetails(CharSequence title, CharSequence artist) {
        this.title = title;
        this.artist = artist;
    }
}
