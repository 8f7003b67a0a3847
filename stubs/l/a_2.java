// Stand-in for the SUD game SDK's game app (obfuscated l.a_2): k loaded, v loader, m_4 view, p reporter, w/x view size.
package l;

import java.util.List;

import org.json.JSONObject;

public class a_2 {
    public boolean k;
    public Loader v = new Loader();
    public Object m_4;
    public Reporter p;
    public int w;
    public int x;

    public static class Loader {
        public Stats a;
        public List<Object> b_3;
        public boolean reloading;

        public void c(JSONObject params, String step, int code) {
        }

        public void e(boolean reloading) {
            this.reloading = reloading;
        }
    }

    public static class Stats {
        public long u;
    }

    public static class Reporter {
        public void q(int type, JSONObject params) {
        }
    }
}
