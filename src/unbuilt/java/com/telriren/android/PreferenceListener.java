package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String key;
    public final PreferenceTimestampWatcher watcher;
    public long lastTimestamp;
    public boolean hasValue;

    public PreferenceListener(PreferenceTimestampWatcher outer, String key) {
        watcher = outer;
        // -1 means no timestamp; hasValue tracks separately whether anything was read, since -1
        // can also be read.
        lastTimestamp = -1L;
        this.key = key;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String changedKey) {
        long currentTs;
        synchronized (watcher) {
            // Only the listener currently installed on the watcher acts; replaced ones ignore
            // events.
            if (watcher.listener != this) {
                return;
            }
            // A null key, sent when preferences are cleared, also triggers a reread.
            if (changedKey == null || key.equals(changedKey)) {
                try {
                    currentTs = prefs.getLong(key, -1L);
                } catch (ClassCastException e) {
                    return;
                }
            } else {
                return;
            }
            // Repeated notifications carrying the same value are dropped.
            if (!hasValue || lastTimestamp != currentTs) {
                lastTimestamp = currentTs;
                hasValue = true;
            } else {
                return;
            }
        }
        // The callback runs outside the lock.
        onTimestampChanged(currentTs);
    }

    public final void onTimestampChanged(long currentTs) {
        PreferenceTimestampWatcher w;
        // Rechecked under the lock: if a newer value arrived meanwhile, this call returns and the
        // newer one handles it.
        synchronized (watcher) {
            w = watcher;
            if (w.listener != this) {
                return;
            }
            if (lastTimestamp != currentTs) {
                return;
            }
        }
        try {
            PreferenceCallback cb = w.callback;
            // Throws if the callback is null; the catch below absorbs it.
            cb.getClass();
            if (currentTs != -1L) {
                CacheConfig config = cb.config;
                Context ctx = AppContextHolder.getContext();
                String prefKey = ConfigLoader.getKey(StringCodec.decode("6b40190f56415645", 119), config.prefix, config.suffix);
                long storedTs = ctx.getSharedPreferences(PrefsStore.PREFS_NAME, 0)
                        .getLong(prefKey, -1L);
                // Fires only when the value is newer than the one stored under the derived key; a
                // missing stored value (-1) lets any non-negative value through.
                if (currentTs > storedTs) {
                    cb.onChanged(null, true);
                }
            }
        } catch (Throwable e) {
        }
    }
}
