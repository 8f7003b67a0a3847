// Stand-in for a Play Services connection helper (obfuscated c0_2 in the app's app.task3 package): h receives the connection result.
package app.task3;

import com.google.android.gms.common.ConnectionResult;

public class c0_2 {
    public final Listener h = new Listener();

    public static class Listener {
        public ConnectionResult last;

        public void n(ConnectionResult result) {
            last = result;
        }
    }
}
