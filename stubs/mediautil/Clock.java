// Stand-in for ExoPlayer's Clock (renamed mediautil.Clock): the time source a media clock reads.
package mediautil;

public interface Clock {
}
