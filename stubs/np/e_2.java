// Stand-in for the identity SDK's pick-image click handler (obfuscated np.e_2): b is its screen.
package np;

public class e_2 {
    public final Screen b;

    public e_2(Screen b) {
        this.b = b;
    }

    public static class Screen {
        public boolean picking;
        public Launcher E = new Launcher();

        public void B(boolean picking) {
            this.picking = picking;
        }
    }

    public static class Launcher {
        public Object lastRequest;

        public void a(Object request) {
            lastRequest = request;
        }
    }
}
