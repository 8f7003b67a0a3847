// Stand-in for ExoPlayer's VideoSize (renamed app.media.MediaSample): the output size of a video, UNKNOWN by default.
package app.media;

public final class MediaSample {
    public static final MediaSample DEFAULT = new MediaSample(0, 0);

    public final int width;
    public final int height;

    public MediaSample(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
