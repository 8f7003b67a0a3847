// Stand-in for Glide's GifDrawable (obfuscated kb.c_2: a = its state, whose b is the frame loader).
package kb;

public class c_2 {
    public final State a;

    public c_2(Object frameLoader) {
        this.a = new State(frameLoader);
    }

    public static final class State {
        public final Object b;

        State(Object frameLoader) {
            this.b = frameLoader;
        }
    }
}
