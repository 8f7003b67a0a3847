/*
 * Runs NetworkUtil.onNetworkChanged on the Robolectric main looper and counts announcements in
 * BaseEvent.networkChangeCount. idleFor moves the looper's clock forward, so delayed work runs at
 * once.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mars.BaseEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's network-state rules: a drop is only announced after 5 s without a reconnect; a change is announced once. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {
    @Test
    public void dropsAreDebouncedAndEachChangeIsAnnouncedOnce() {
        // These static fields persist between tests, so the start state and the counter are reset
        // first.
        NetworkUtil.currentState = new NetworkState(false, "none");
        BaseEvent.networkChangeCount = 0;
        NetworkState wifi = new NetworkState(true, "wifi");
        NetworkState none = new NetworkState(false, "none");

        NetworkUtil.onNetworkChanged(wifi);
        // An equal state in a new object is not announced again, so the count stays at 1.
        NetworkUtil.onNetworkChanged(new NetworkState(true, "wifi"));
        assertEquals(1, BaseEvent.networkChangeCount);

        NetworkUtil.onNetworkChanged(none); // a short drop, then back
        assertFalse(NetworkUtil.available);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Reconnecting 3 s into the 5 s wait cancels the pending drop. After 10 more seconds
        // nothing has been announced and pendingTask is null.
        NetworkUtil.onNetworkChanged(wifi);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, BaseEvent.networkChangeCount);
        assertNull(NetworkUtil.pendingTask);

        NetworkUtil.onNetworkChanged(none); // a real drop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, BaseEvent.networkChangeCount);
        assertFalse(NetworkUtil.currentState.connected);
    }
}
