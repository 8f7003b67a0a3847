/*
 * Starts an SDK service and keeps its policy fetch in step. start restores a cached sample from
 * shared preferences, sets up the environment checker, its probes and a native call, and then
 * takes one of three paths: it finishes at once from an unexpired cached sample, starts a network
 * fetch, or records a failure reason and registers a connectivity receiver. fetchPolicy allows one
 * fetch at a time through lock and inProgress, and gives each fetch a fresh readyLatch. finish
 * clears the flag, releases the latch and reports the result, while the await methods block on
 * that latch for at most five seconds.
 */
package com.telriren.android;

import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ui.ListenerAdapter;

import com.telriren.android.shell.common.HelperJNI;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreferenceCallback extends SdkServiceBase {
    public final AtomicInteger attemptCounter;
    public PreferenceTimestampWatcher watcher;
    /**
     * Guards inProgress, readyLatch and nextAllowedAt, and is distinct from the monitor of this
     * that initResolver uses.
     */
    public final Object lock;
    public boolean inProgress;
    /**
     * Replaced by every accepted fetch, so waiters that read it under lock wait on the latest
     * fetch's latch.
     */
    public CountDownLatch readyLatch = new CountDownLatch(1);
    /**
     * An elapsedRealtime value in milliseconds, read and written only for forced fetches.
     */
    public long nextAllowedAt;

    public PreferenceCallback(ConfigHolder config, ConfigResolver resolver, EnvironmentChecker checker) {
        super(config, resolver, checker);
        this.attemptCounter = new AtomicInteger(0);
        this.lock = new Object();
        this.inProgress = false;
    }

    /**
     * The reason is stored before inProgress is cleared, so a new fetch never starts ahead of it.
     * An empty or null reason reports success, and any other text reports failure with that text.
     */
    public final void finish(String reason, CountDownLatch latch, ResultCallback callback) {
        this.resolver.store(reason);
        synchronized (this.lock) {
            this.inProgress = false;
        }

        if (latch != null) {
            latch.countDown();
        }

        if (callback != null) {
            boolean success = TextUtils.isEmpty(reason);
            callback.onResult(success, reason);
        }
    }

    @Override
    public final void start(Context context, ConfigHolder config, ResultCallback callback) {
        // The config goes to both this service and the resolver before the preference key is built
        // from it.
        this.config = config;
        ConfigResolver resolver = this.resolver;
        resolver.config = config;
        Context appContext = resolver.context;

        // Restore the previously cached sample from shared preferences
        String prefKey = PreferenceKeys.forConfig(config);
        String stored = appContext.getSharedPreferences(PreferenceNames.FILE_NAME, 0).getString(prefKey, "");
        CollectedSample sample;
        if (!TextUtils.isEmpty(stored)) {
            // The limit of -1 keeps trailing empty fields, so a record ending in the separator
            // still yields five parts. Any other count, or a number that fails to parse, leaves
            // sample null.
            String[] parts = stored.split(ConfigResolver.separator(), -1);
            if (parts.length == 5) {
                try {
                    String key = parts[0];
                    long expiresAt = Long.parseLong(parts[1]);
                    int code = Integer.parseInt(parts[2]);
                    int flags = Integer.parseInt(parts[3]);
                    String source = String.valueOf(parts[4]);
                    sample = new CollectedSample(key, expiresAt, code, flags, source);
                } catch (Exception e) {
                    ThrowableInfo.of(e).toString();
                    sample = null;
                }
            } else {
                sample = null;
            }
        } else {
            sample = null;
        }
        resolver.sample = sample;

        // The checker is prepared and configured, and then every registered probe gets its config.
        // A failure on one probe is swallowed so the rest are still updated.
        checkerHolder = CheckerStateFactory.create(this.sdkConfigOwner, config);
        EnvironmentChecker checker = this.checker;
        CheckerState state = checkerHolder;
        if (checker.config != config) {
            checker.config = config;
        }
        checker.enabled = true;
        checker.prepare(state);
        checker.configure(state);
        ProbeRegistry registry = ProbeRegistryHolder.INSTANCE;
        ConfigHolder checkerConfig = checker.config;
        for (Map.Entry entry : (Set<Map.Entry>) registry.probes.entrySet()) {
            Probe probe = (Probe) entry.getValue();
            try {
                probe.config = checkerConfig;
            } catch (Throwable t) {
                ((Class) entry.getKey()).getClass();
                t.toString();
            }
        }
        checker.stateHolder.state = state;
        // The native call gets three arguments in this order: context, nativeKey, and a
        // two-element array of nativeOption and nativeExtra. The constant 7 is passed with them.
        Object[] nativeArgs = new Object[3];
        nativeArgs[0] = checker.context;
        nativeArgs[1] = checker.config.nativeKey;
        Object[] nativeOptions = new Object[2];
        ConfigHolder currentConfig = checker.config;
        nativeOptions[0] = currentConfig.nativeOption;
        nativeOptions[1] = currentConfig.nativeExtra;
        nativeArgs[2] = nativeOptions;
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(7, nativeArgs);
        checker.started = true;
        checker.launch(state);

        // A cached, unexpired sample lets us finish immediately
        ConfigResolver cacheResolver = this.resolver;
        CollectedSample cached = cacheResolver.sample;
        // The cache is used only when its key is non-empty and expiresAt is still ahead of the
        // wall clock. For example, a sample stored with a 60000 ms ttl short-circuits here for one
        // minute, and no fetch starts.
        if (cached != null && !TextUtils.isEmpty(cached.key)) {
            CollectedSample current = cacheResolver.sample;
            if (current == null || current.expiresAt > System.currentTimeMillis()) {
                this.clearPending();
                this.applyCachedResult();
                callback.onResult(true, null);
                return;
            }
        }

        // Any network type other than -1 counts as connected. The non-forced fetch skips the
        // throttle, and the callback is not called here.
        if (ConnectivityUtil.getNetworkType(context) != -1) {
            this.fetchPolicy(callback, false);
            return;
        }

        // Offline path: the reason is written under the resolver's monitor, a receiver wrapping a
        // ListenerAdapter built on this service is registered, and any registration failure is
        // ignored. The callback then reports failure with that reason.
        String reason = decode("1209676623392b303531636b242928232e3f352e29", 91);
        ConfigResolver failureResolver = this.resolver;
        synchronized (failureResolver) {
            failureResolver.prefsKey = reason;
        }

        ListenerAdapter networkCallback = new ListenerAdapter(13, this);
        try {
            IntentFilter filter = new IntentFilter(TextDecoder.decode("496f6a767d666d2a206b713a2d6c6160200d6c61606b66777d7f7f7d6d667c6b696f6962", 56));
            context.registerReceiver(new ConnectivityReceiver(networkCallback), filter, TextDecoder.decode("4b4b450419525058435d475d4146070b575a4942404555401d1d57", 31), null);
        } catch (Throwable ignored) {
        }

        callback.onResult(false, reason);
    }

    /**
     * Returns false when a fetch is already running, or when a forced fetch comes too early. For
     * example, a forced call at 10000 ms sets nextAllowedAt to 70000, so a forced call at 30000 is
     * refused and one at 70000 is accepted. The latch is replaced inside the lock so waiters see
     * it before the session starts.
     */
    public final boolean fetchPolicy(ResultCallback callback, boolean force) {
        CountDownLatch latch = null;
        synchronized (this.lock) {
            if (this.inProgress) {
                return false;
            }

            // Forced fetches are throttled to one per minute
            if (force) {
                long now = SystemClock.elapsedRealtime();
                if (now < this.nextAllowedAt) {
                    return false;
                }

                this.nextAllowedAt = now + 60000L;
            }

            latch = this.readyLatch = new CountDownLatch(1);
            this.inProgress = true;
        }

        // The session is started outside the lock so finish can take the lock without waiting on
        // this thread.
        this.startSession(latch, callback);
        return true;
    }

    public final void startSession(CountDownLatch latch, ResultCallback callback) {
        new SessionStarter(this.config).start(new InitWorker(this, latch, callback));
    }

    /**
     * resolve() is called before the null check, and code and message are written together under
     * the ConfigSync class lock.
     */
    public final void applyCachedResult() {
        SecurityResult result = this.resolver.resolve();
        ConfigHolder config = this.config;
        int code = result.code;
        String message = result.message;
        synchronized (ConfigSync.class) {
            if (config == null) {
                return;
            }
            config.resultCode = code;
            config.resultMessage = message;
        }
    }

    /**
     * The latch is read under the lock, but the wait happens outside it so finish can still take
     * the lock. A timeout stores a reason, and an interrupt is swallowed.
     */
    public final void awaitReady() {
        CountDownLatch latch;
        synchronized (this.lock) {
            latch = this.readyLatch;
        }

        try {
            boolean await = latch.await(5L, TimeUnit.SECONDS);
            if (!await) {
                this.resolver.store(decode("0b093722223836787936226d7e3d3f39293f6c6d283b3a22666b223b377a70253e653929347965", 76));
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Waits only when this call started the fetch itself. If a fetch is already running,
     * fetchPolicy returns false and this method returns without waiting.
     */
    public final void awaitReadyIfNeeded() {
        try {
            boolean network = this.fetchPolicy((ResultCallback) null, false);
            if (!network) {
                return;
            }

            CountDownLatch latch;
            synchronized (this.lock) {
                latch = this.readyLatch;
            }

            boolean await = latch.await(5L, TimeUnit.SECONDS);
            if (!await) {
                this.resolver.store(decode("0b053b2e2e343a74753a2e61612430272425287b72313335253360672e373b767c2932693525387569", 64));
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * The watcher is created once with the application context and reused. watch runs on every
     * call with the current config's target.
     */
    public final synchronized void initResolver() {
        if (this.watcher == null) {
            this.watcher = new PreferenceTimestampWatcher(AppContextHolder.instance(), this);
        }

        this.watcher.watch(this.config.watchTarget);
    }

    public final void retry() {
        this.fetchPolicy((ResultCallback) null, false);
    }

    /**
     * For tags equal to the first constant, the provider's own name is used first, then its
     * settings name, and null is returned when both are empty. Every other tag is formatted
     * together with its code.
     */
    public static String describe(PreferenceCallback callback, EntryData entry) {
        if (decode("6c6868", 27).equals(entry.tag)) {
            ConfigProvider provider = (ConfigProvider) entry.payload;
            if (provider == null) {
                return decode("0e6d4c5c43420e337f5a53585c571854347b15286d4c5c4342", 41);
            } else {
                String name = provider.name();
                if (!TextUtils.isEmpty(name)) {
                    return decode("0e2504140b0a467b37121b10141f50", 97) + name;
                } else {
                    name = provider.settings.name();
                    if (!TextUtils.isEmpty(name)) {
                        return decode("0e1637273839754804212823272c63", 82) + name;
                    } else {
                        return null;
                    }
                }
            }
        } else {
            return String.format(decode("1d0b23735f0d3a2727667736313b7f7320693f6c6779322c3a283c387f7320693f6c", 73), entry.tag, entry.code);
        }
    }

    public static void storeSettings(PreferenceCallback callback, ConfigProvider provider) {
        ConfigProvider.Settings2 settings = provider.settings;
        // Expiry is now plus ttlMillis, so start's cache check accepts this sample until that
        // moment.
        CollectedSample sample = new CollectedSample(settings.key, System.currentTimeMillis() + settings.ttlMillis, settings.code, settings.flags, settings.source);
        ConfigResolver resolver = callback.resolver;
        // The in-memory sample and the persisted copy are updated under one resolver monitor, so
        // readers see them change together.
        synchronized (resolver) {
            resolver.sample = sample;
            resolver.cache(resolver.context, sample);
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given int
    public static String decode(String encoded, int key) {
        try {
            // An odd trailing character is ignored. Empty input makes the write to data[0] throw,
            // which is caught, and "" is returned.
            int n = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[n];

            int index;
            for (index = 0; index < n; ++index) {
                int i = index * 2;
                data[index] = (byte) ("0123456789abcdef".indexOf(chars[i]) << 4 | "0123456789abcdef".indexOf(chars[i + 1]));
            }

            // The first byte is XORed with 92. Each later byte is XORed with the already decoded
            // previous byte and the mask, so the loop must run left to right.
            int mask = key ^ 115;
            data[0] = (byte) (data[0] ^ 92);

            for (int i = 1; i < n; ++i) {
                data[i] ^= data[i - 1] ^ mask;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }
}
