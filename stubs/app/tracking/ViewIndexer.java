// Stand-in for the Facebook SDK's ViewIndexer (renamed app.tracking.ViewIndexer): its repeating timer, the digest last sent and the requests it sends.
package app.tracking;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ViewIndexer {
    public static final String TAG = "ViewIndexer";
    public Timer indexingTimer;
    public String previousDigest;
    public final List<Object> sent = new ArrayList<>();

    public void processRequest(Object request, String digest) {
        sent.add(request);
        previousDigest = digest;
    }
}
