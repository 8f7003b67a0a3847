/*
 * Tracks a long value whose meaning depends on the constructor used. Built with a Clock, it acts
 * as a media clock: start records a reference time, and getPositionUs adds the time elapsed since
 * then, scaled by playback speed, to the stored position. Built with an AppContext and a key, it
 * caches a long from preferences that loadPosition reads once and savePosition writes through.
 * Each role reuses the fields source, context, referenceTimeMs and started, and the casts fail
 * unless the methods called match the constructor.
 */
package app.media;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import playback.PlaybackParameters;

import mediautil.Clock;
import mediautil.MediaUtils;

import player.MediaClock;

import app.flags3.AppContext;

import common.Preconditions;

public final class PositionTracker implements MediaClock {
    public final Object source;
    public long positionUs;
    public Object context;
    public long referenceTimeMs;
    public boolean started;

    // Keeps the position at least 30 s ahead of the gap between the reference time and j.
    public void adjustOffset(long j, boolean z) {
        // Example: with referenceTimeMs at 100000 and j at 80000, the gap is 20000, so positionUs
        // becomes at least 10000 and started is set. When z is false, nothing changes.
        if (z && this.referenceTimeMs - j < 30_000) {
            this.positionUs = Math.max(this.positionUs, 30_000 + j - this.referenceTimeMs);
            this.started = true;
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // The position is rebased under the old parameters first, so time already elapsed keeps
        // its old speed and only later time uses the new one.
        if (this.started) {
            setPositionUs(getPositionUs());
        }
        this.context = playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return (PlaybackParameters) this.context;
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.positionUs;
        // Example: 500 ms after the reference time at speed 1 adds 500000 us. At other speeds, the
        // elapsed milliseconds are multiplied by scaledUsPerMs instead.
        if (this.started) {
            ((Clock) this.source).getClass();
            long l = SystemClock.elapsedRealtime() - this.referenceTimeMs;
            PlaybackParameters playbackParameters = (PlaybackParameters) this.context;
            positionUs += playbackParameters.speed == 1.0f ? MediaUtils.msToUs(l) : l * playbackParameters.scaledUsPerMs;
        }
        return positionUs;
    }

    public void setPositionUs(long j) {
        this.positionUs = j;
        // Resetting the reference time makes the new position the base from which elapsed time is
        // counted.
        if (this.started) {
            ((Clock) this.source).getClass();
            this.referenceTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public void start() {
        // Calling start again while already started keeps the original reference time.
        if (!this.started) {
            ((Clock) this.source).getClass();
            this.referenceTimeMs = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }

    public PositionTracker(Clock clock) {
        this.source = clock;
        this.context = PlaybackParameters.DEFAULT;
    }

    /**
     * j is the default that loadPosition returns when the key is absent from preferences.
     */
    public PositionTracker(AppContext appContext, String str, long j) {
        Objects.requireNonNull(appContext);
        this.context = appContext;
        Preconditions.checkNotEmpty(str);
        this.source = str;
        this.positionUs = j;
    }

    public PositionTracker(long j, long j2, boolean z, File file, HashMap hashMap) {
        this.positionUs = j;
        this.source = file;
        this.referenceTimeMs = j2;
        this.context = hashMap;
        this.started = z;
    }

    public PositionTracker(Runnable runnable) {
        this.source = new Handler(Looper.getMainLooper());
        this.context = runnable;
    }

    public long loadPosition() {
        // The first call reads the stored value, falling back to positionUs, and caches it in
        // referenceTimeMs. Later calls return the cached value without touching preferences.
        if (!this.started) {
            this.started = true;
            this.referenceTimeMs = ((AppContext) this.context).getPreferences().getLong((String) this.source, this.positionUs);
        }
        return this.referenceTimeMs;
    }

    public void savePosition(long l) {
        SharedPreferences.Editor editor = ((AppContext) this.context).getPreferences().edit();
        editor.putLong((String) this.source, l);
        // apply schedules the write without waiting for it, and the cache is updated here so an
        // already loaded tracker returns l.
        editor.apply();
        this.referenceTimeMs = l;
    }
}
