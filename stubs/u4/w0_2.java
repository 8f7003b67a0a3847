// Stand-in for ExoPlayer's PlayerMessage (renamed u4.w0_2): a its target, d the type, e the payload; b(processed) marks it delivered.
package u4;

public class w0_2 {
    public final Target a;
    public final int d;
    public final Object e;
    public boolean processed;

    public w0_2(Target a, int d, Object e) {
        this.a = a;
        this.d = d;
        this.e = e;
    }

    public synchronized void b(boolean processed) {
        this.processed = this.processed | processed;
        notifyAll();
    }

    /** PlayerMessage.Target: b handles one message. */
    public interface Target {
        void b(int messageType, Object payload) throws k_2;
    }
}
