// Stand-in for media3's HlsPlaylistParserFactory (renamed hls.PlaylistParserFactory).
package hls;

public interface PlaylistParserFactory {
    loadable.LoadableParser wrapExtractorOutput(MultivariantPlaylist multivariantPlaylist, MediaPlaylist mediaPlaylist);

    loadable.LoadableParser wrapSeekMap();
}
