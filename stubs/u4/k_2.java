// Stand-in for ExoPlayer's ExoPlaybackException (renamed u4.k_2).
package u4;

public class k_2 extends Exception {
    public k_2(String message) {
        super(message);
    }
}
