// Stand-in for media3's HlsMediaPlaylist (renamed hls.MediaPlaylist), named as a type only.
package hls;

public class MediaPlaylist {
}
