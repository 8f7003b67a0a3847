// Stand-in for a renamed merged wrapper (support.KindWrapper, chosen by kind): kind 13 is media3's synchronous buffer enqueuer over a codec.
package support;

public class KindWrapper {
    public final int kind;
    public final Object target;

    public KindWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
