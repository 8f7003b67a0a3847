// Stand-in for Play Services tasks' await latch (renamed sync.Latch): a CountDownLatch that the completion listeners count down.
package sync;

import java.util.concurrent.CountDownLatch;

public final class Latch {
    public final CountDownLatch latch;

    public Latch(int count) {
        this.latch = new CountDownLatch(count);
    }
}
