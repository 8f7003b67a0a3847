/*
 * Runs one of two jobs, chosen by which constructor built it. The view constructor makes a check
 * that reposts itself on the view's mainHandler. Each run compares the renderer's updateCount and
 * the view's state with the values from the previous run. It asks the view to log a snapshot when
 * no new frame was latched, no frame was latched at all, or the state changed. The tracker
 * constructor makes a one-shot task: it records an event, clears the tracker's pendingTask and
 * posts follow-up work on the host's scheduler.
 */
package video.player;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.flags3.EventTracker;
import app.flags3.TaskScheduler;
import app.flags3.TrackedEvent;
import app.flags3.TrackerHost;
import app.measurement.task.ActionRunnable;

/**
 * 复用为两种用途的任务，通过 {@link #mode} 区分：
 *
 * <p>{@linkplain #mode}=0：周期性检查 VideoSurfaceView 的渲染状态；
 * 若已更新帧数未变化、为 0 或播放状态发生变化，则记录诊断快照，之后每 5 秒重投。
 * 用 WeakReference 持 View，View 被回收或已换成其他任务时停止。
 *
 * <p>{@linkplain #mode}=1：向 EventTracker 记录事件并清空其待执行任务，再经 TaskScheduler 投递后续任务。
 */
public final class PlaybackWatchdog implements Runnable {
    /* 0=播放快照; 1=事件记录; */
    public final int mode;
    /**
     * Holds a WeakReference to the view in mode 0 and the TrackedEvent in mode 1.
     */
    public final Object target;
    /**
     * Holds the EventTracker in mode 1; in mode 0 it holds the PlayerState seen on the previous
     * run, and starts as null.
     */
    public Object state;
    /**
     * In mode 0 it is updateCount from the previous run, starting at -1 so that the first reading
     * never matches it; in mode 1 it is passed unchanged to track.
     */
    public long lastFrameCount = -1;

    public PlaybackWatchdog(EventTracker state, TrackedEvent target, long lastFrameCount) {
        this.mode = 1;
        this.target = target;
        this.lastFrameCount = lastFrameCount;

        Objects.requireNonNull(state);
        this.state = state;
    }

    public PlaybackWatchdog(VideoSurfaceView videoView) {
        this.mode = 0;
        this.target = new WeakReference<>(videoView);
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                VideoSurfaceView videoView = (VideoSurfaceView) ((WeakReference) target).get();
                // Ends the chain without reposting when the view was collected or its
                // pendingTimeout no longer refers to this task.
                if (videoView == null || videoView.pendingTimeout != this) {
                    return;
                }
                // 读取渲染器已更新的帧数
                long currentUpdated = 0L;
                TextureRenderer renderer = videoView.renderer;
                if (renderer != null) {
                    currentUpdated = renderer.updateCount;
                }
                // On the first run state is still null, so a non-null view state always logs a
                // snapshot. Example: updateCount reads 240, then 240 again five seconds later, so
                // a stall is logged.
                if (currentUpdated == lastFrameCount || currentUpdated == 0L || videoView.state != (PlayerState) state) {
                    videoView.logState("snapshot");
                }
                lastFrameCount = currentUpdated;
                state = videoView.state;
                videoView.mainHandler.postDelayed(this, 5000L);
                break;
            }

            default:
                EventTracker setp = (EventTracker) this.state;
                setp.track((TrackedEvent) target, false, lastFrameCount);
                setp.pendingTask = null;
                TaskScheduler task = ((TrackerHost) setp.host).getScheduler();
                task.ensureReady();
                task.ensureStarted();
                task.post(new ActionRunnable(task, null));
                break;
        }
    }
};
