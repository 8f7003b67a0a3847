// Stand-in for media3's HlsMultivariantPlaylist (renamed hls.MultivariantPlaylist), named as a type only.
package hls;

public class MultivariantPlaylist {
}
