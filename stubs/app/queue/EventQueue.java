// Stand-in for ExoPlayer's video frame release helper (renamed app.queue.EventQueue): keeps the release times it is given.
package app.queue;

import java.util.ArrayDeque;

public final class EventQueue {
    public final ArrayDeque<Long> releaseTimes = new ArrayDeque<>();
}
