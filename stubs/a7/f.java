// Stand-in for ExoPlayer's Loader.LoadErrorAction (obfuscated a7.f: a retry type and delay).
package a7;

public final class f {
    public final int type;
    public final long retryDelayMs;

    public f(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }
}
