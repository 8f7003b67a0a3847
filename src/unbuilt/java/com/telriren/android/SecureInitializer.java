/*
 * Sets up an SDK service from a map of options and builds session payloads from it. initialize
 * copies the map into a CacheConfig, derives endpoint paths from a base URL or a per-region
 * registry, and gets or creates a cached service. It then loads a native library once per process,
 * validates the config, caches system services and starts the service. createSession and
 * buildPayload later read the stored service under lock and return either an error payload or the
 * result of a state-specific builder. The load state and the service cache are static, so every
 * instance shares them, while serviceInstance belongs to each instance.
 */
package com.telriren.android;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.google.firebase.messaging.p_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SecureInitializer {
    /**
     * Shared by all instances and keyed by ConfigKey.of, so two configs with the same key reuse
     * one service.
     */
    public static final ConcurrentHashMap serviceCache = new ConcurrentHashMap<>();
    /**
     * Static state of the native library load; initialize moves it from UNLOADED or FAILED through
     * LOADING to LOADED or FAILED, and loadReport refuses to build a session unless it is LOADED.
     */
    public static final AtomicReference loadState = new AtomicReference<>(LoadState.UNLOADED);
    /**
     * Set from the load outcome only on a LOADED result; reset to false whenever loading fails.
     */
    public static final AtomicBoolean nativeLoaded = new AtomicBoolean(false);
    /**
     * Read once into a local by notifyStatus, so a callback can be swapped or cleared between
     * notifications.
     */
    public StatusListener statusListener;
    /**
     * Written by initialize and read by createSession, both under lock; stays null until
     * initialize has resolved a service.
     */
    public SdkServiceBase serviceInstance;
    public final Object lock = new Object();
    public final EmptyPlaceholder placeholder;
    public final AtomicBoolean initialized;
    public final StatusResolver statusResolver;
    public final StringDecryptor2 decryptor;

    public static void log(boolean verbose, String msg) {
    }

    public SecureInitializer() {
        this.placeholder = new EmptyPlaceholder();
        this.initialized = new AtomicBoolean(false);
        this.statusResolver = new StatusResolver();
        this.decryptor = new StringDecryptor2();
    }

    /**
     * Turns hex pairs into bytes, then undoes a chained XOR on them. Only lowercase digits are
     * looked up, and an odd trailing character is ignored. Example with key 0 (k = 0x78) and input
     * "2041": the bytes are 0x20 and 0x41. The first becomes 0x20 ^ 0x1f = 0x3f, and the second
     * becomes 0x3f ^ 0x41 ^ 0x78 = 0x06. An empty input fails on decoded[0] and is caught, which
     * yields "".
     */
    public static String decodeString(String hex, int key) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            final String HEX_CHARS = "0123456789abcdef";

            byte[] decoded = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int high = HEX_CHARS.indexOf(chars[2 * i2]) << 4;
                int low = HEX_CHARS.indexOf(chars[2 * i2 + 1]);
                decoded[i2] = (byte) (high | low);
            }
            // first byte is XORed with 0x1f, every following byte is chained with the previous one and the key
            byte k = (byte) ('x' ^ key);
            byte prev = (byte) (0x1f ^ decoded[0]);
            decoded[0] = prev;
            for (int i2 = 1; i2 < length; i2++) {
                prev = (byte) (prev ^ decoded[i2] ^ k);
                decoded[i2] = prev;
            }
            return new String(decoded, "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

    /** Returns validation error message, or null if valid. */
    public final String validateConfig(CacheConfig config) {
        String error;
        // Null fields count as empty here, so a config that was never filled in fails on the first
        // check.
        String appId = config.appId != null ? config.appId : "";
        boolean appIdMissing = TextUtils.isEmpty(appId);
        if (appIdMissing) {
            error = StringDecryptor2.decrypt("3b4c4e5b47564a0f14470e18554059500a", 78);
        } else {
            String region = config.regionCode != null ? config.regionCode : "";
            boolean regionMissing = TextUtils.isEmpty(region);
            if (regionMissing) {
                error = StringDecryptor2.decrypt("282c3a3b3a262b79693a7365283d242d77", 51);
            } else if (!StringDecryptor2.decrypt("3f3a3d2c", 56).equalsIgnoreCase(region)
                    && TextUtils.isEmpty(ModuleRegistry.forRegion(region).suffixB)) {
                error = StringDecryptor2.decrypt("2843555455494416", 92) + region
                        + StringDecryptor2.decrypt("6b20733a206e717e646c64", 122);
            } else {
                String token = config.token != null ? config.token : "";
                boolean tokenMissing = TextUtils.isEmpty(token);
                if (tokenMissing) {
                    error = StringDecryptor2.decrypt("2a1e0f3421135646155c4a07120b0258", 28);
                } else {
                    error = null;
                }
            }
        }
        // The listener hears about every failure, whether the caller then throws or only logs.
        if (error != null) {
            notifyStatus(LoadErrors.CONFIG_INVALID);
        }
        return error;
    }

    public final boolean initialize(Context ctx, Map map, PerformanceTimer perfTimer) {
        // Stores the context first, because resolveService later reads it from AppContextHolder to
        // build the collector and checker.
        AppContextHolder.set(ctx);
        Object val;
        CacheConfig config = new CacheConfig();

        val = map.get(HexXorDecoder.decrypt("164e5f706b5143", 89));
        // Each option is taken only when its value has the expected type; any other value,
        // including null, falls back to "" or 0.
        config.token = (val instanceof String) ? (String) val : "";
        // A token that starts with the decoded prefix forces mode 1, and the separate mode option
        // is then not read at all.
        if (!TextUtils.isEmpty(config.token) && config.token.startsWith(HexXorDecoder.decrypt("10", 46))) {
            config.mode = 1;
        } else {
            val = map.get(HexXorDecoder.decrypt("071906100a0d0c303016120e", 29));
            config.mode = (val instanceof Integer) ? (Integer) val : 0;
        }

        val = map.get(HexXorDecoder.decrypt("0706041106003a2b1b1c16", 17));
        config.appId = (val instanceof String) ? (String) val : "";

        val = map.get(HexXorDecoder.decrypt("14607677766a67", 106));
        config.regionCode = (val instanceof String) ? (String) val : "";

        val = map.get(HexXorDecoder.decrypt("14293938243d0d153821", 57));
        config.host = (val instanceof String) ? (String) val : "";

        val = map.get(HexXorDecoder.decrypt("135b525c5857", 86));
        config.baseUrl = (val instanceof String) ? (String) val : "";

        val = map.get(HexXorDecoder.decrypt("1e4b565d5b5043410d035b5e475918144b52", 74));
        config.fallbackUrl = (val instanceof String) ? (String) val : "";

        val = map.get(HexXorDecoder.decrypt("1616072836080b0f", 1));
        config.version = (val instanceof String) ? (String) val : "";

        val = map.get(HexXorDecoder.decrypt("141a181e111a18", 23));
        config.sdkVersion = (val instanceof String) ? (String) val : "";

        String modeText;

        val = map.get(HexXorDecoder.decrypt("142c23202926370b1329333329", 38));
        modeText = (val instanceof String) ? (String) val : "";
        // A mode text that matches none of the three decoded values leaves modeCode at its
        // default.
        if (HexXorDecoder.decrypt("3b", 59).equals(modeText)) {
            config.modeCode = 0;
        } else if (HexXorDecoder.decrypt("3a", 39).equals(modeText)) {
            config.modeCode = 1;
        } else if (HexXorDecoder.decrypt("3f", 72).equals(modeText)) {
            config.modeCode = 2;
        }

        val = map.get(HexXorDecoder.decrypt("1f302c280307312824161c362d", 42));
        int rawTimeout = (val instanceof Integer) ? (Integer) val : 0;
        // values outside 2000..20000 fall back to 10000
        if (rawTimeout >= 2000 && rawTimeout <= 20000) {
            config.timeout = rawTimeout;
        } else {
            config.timeout = 10000;
        }

        val = map.get(HexXorDecoder.decrypt("15484b444e4f4b5161744a5f4d5c5559", 64));
        // Raises small or missing values to the floor: 0 or 4096 become 5120, and 8192 stays 8192.
        config.bufferSize = Math.max((val instanceof Integer) ? (Integer) val : 0, 5120);

        // When the key is absent, retryCount keeps the default from CacheConfig.
        if (map.containsKey(HexXorDecoder.decrypt("006a74615757617874", 122))) {
            val = map.get(HexXorDecoder.decrypt("00534d586e6e58414d", 67));
            int raw = (val instanceof Integer) ? (Integer) val : 0;
            // clamp to 500..1500
            if (raw < 500) {
                raw = 500;
            } else if (raw > 1500) {
                raw = 1500;
            }
            config.retryCount = raw;
        }

        val = map.get(HexXorDecoder.decrypt("183d263f242313102e303a", 36));
        int fo = (val instanceof Integer) ? (Integer) val : 0;

        // Each flag mirrors one bit of the raw value. Example: 3 sets flag1 and flag2, and 16384
        // sets only flag4000. The region rule below may later clear flag4000 or flag8000.
        config.rawFlags = fo;
        config.flag1   = (fo & 1)      != 0;
        config.flag2   = (fo & 2)      != 0;
        config.flag8   = (fo & 8)      != 0;
        config.flag20  = (fo & 32)     != 0;
        config.flag40  = (fo & 64)     != 0;
        config.flag200 = (fo & 512)    != 0;
        config.flag800 = (fo & 2048)   != 0;
        config.flag4   = (fo & 4)      != 0;
        config.flag2000  = (fo & 8192)  != 0;
        config.flag4000  = (fo & 16384) != 0;
        config.flag8000  = (fo & 32768) != 0;
        config.flag10000 = (fo & 65536) != 0;
        config.flag40000 = (fo & 262144) != 0;
        config.flag200000= (fo & 2097152) != 0;

        val = map.get(HexXorDecoder.decrypt("140313120e1727271d0315071317", 19));
        String extra = (val instanceof String) ? (String) val : "";
        config.extraParams = extra;

        map.get(HexXorDecoder.decrypt("140c1c1d0118282d171e1f1b0d", 28));

        int modeIdx = config.mode;
        String baseUrl = config.baseUrl;
        String region = config.regionCode;

        if (TextUtils.isEmpty("")) {
            Map m = ModuleRegistry.registry;
            EncodedParams ep = (EncodedParams) m.get(region);
            // An unknown region falls back to DEFAULT_PARAMS. An empty suffix gives an empty pathA
            // rather than a path made of the fixed part alone.
            String suffixA = (ep != null ? ep : ModuleRegistry.DEFAULT_PARAMS).suffixA;
            String suffixAPart = HexXorDecoder.decrypt("5811515a1a08574e515c57191b44", 84);
            config.pathA = TextUtils.isEmpty(suffixA) ? "" : suffixA.concat(suffixAPart);
        } else {
            config.pathA = HexXorDecoder.decrypt("585d1d1656441b021d101b555708", 24);
        }

        // Mode 1 selects one suffix, and every other mode value selects the second.
        String modeSuffix = modeIdx == 1 ? HexXorDecoder.decrypt("583f7e7b676c777c3a2e736c787e74783b2836", 119) : HexXorDecoder.decrypt("581352574b405b5016041a", 91);

        // A custom base URL overrides the registry for pathB, pathC and pathD. pathB and pathD
        // then end up identical.
        if (!TextUtils.isEmpty(baseUrl)) {
            // Custom base URL
            config.pathC = baseUrl.concat(HexXorDecoder.decrypt("581b5755534355090c12", 83));
            String fullPath = baseUrl.concat(modeSuffix);
            config.pathB = fullPath;
            config.pathD = fullPath;
        } else {
            // Default URLs from the region registry
            Map m = ModuleRegistry.registry;
            EncodedParams ep = (EncodedParams) m.get(region);
            String suffixC = (ep != null ? ep : ModuleRegistry.DEFAULT_PARAMS).suffixB;
            String suffixCPart = HexXorDecoder.decrypt("58531f1d1b0b1d41445a", 27);
            config.pathC = TextUtils.isEmpty(suffixC) ? "" : suffixC.concat(suffixCPart);

            EncodedParams urlParams = (EncodedParams) m.get(region);
            if (urlParams == null) {
                urlParams = ModuleRegistry.DEFAULT_PARAMS;
            }
            String chosenUrl;
            // Mode 0 takes urlA from the region entry, and any other mode takes urlB.
            if (modeIdx == 0) {
                chosenUrl = urlParams.urlA;
            } else {
                chosenUrl = urlParams.urlB;
            }
            config.pathB = TextUtils.isEmpty(chosenUrl) ? "" : chosenUrl.concat(modeSuffix);

            String path;
            // In mode 0, one decoded region gets a fixed pathD. Every other case mirrors the pathB
            // lookup, so pathB and pathD match there.
            if (modeIdx == 0 && HexXorDecoder.decrypt("3423", 40).equals(region)) {
                path = HexXorDecoder.decrypt("1f120e0a0d471b0e47185054150f070d1f154e4e051f", 8);
            } else {
                EncodedParams pathParams = (EncodedParams) m.get(region);
                if (pathParams == null) {
                    pathParams = ModuleRegistry.DEFAULT_PARAMS;
                }
                if (modeIdx == 0) {
                    path = pathParams.urlA;
                } else {
                    path = pathParams.urlB;
                }
            }
            config.pathD = TextUtils.isEmpty(path) ? "" : path.concat(modeSuffix);
        }

        // With a region set, the decoded region turns off flag4000 and featureEnabled, and every
        // other region turns off flag8000. An empty region leaves both flags as the bits set them.
        if (!TextUtils.isEmpty(config.regionCode)) {
            String specialRegion = HexXorDecoder.decrypt("3440", 75);
            boolean isSpecialRegion = specialRegion.equals(config.regionCode);
            if (isSpecialRegion) {
                config.flag4000 = false;
                config.featureEnabled = false;
            } else {
                config.flag8000 = false;
            }
        }

        // Resolved before the load step, so the load can call refresh and settings on
        // serviceInstance.
        SdkServiceBase service = resolveService(config);
        synchronized (lock) {
            serviceInstance = service;
        }

        long t1 = SystemClock.elapsedRealtime();
        LoadState current = (LoadState) loadState.get();
        // Only a first call or a call after a failure attempts the load. A caller that finds
        // LOADING skips it and then returns false below, because the state is not LOADED.
        if (current == LoadState.UNLOADED || current == LoadState.FAILED) {
            do {
                // The compare-and-set lets exactly one thread perform the load. The loop keeps
                // trying only while the state still equals the value read above.
                if (loadState.compareAndSet(current, LoadState.LOADING)) {
                    boolean success;
                    try {
                        serviceInstance.refresh();
                        // Chooses between the two library sets: the first set is used only when
                        // the settings feature is enabled and ShellUtils.check passes. Any
                        // exception counts as false.
                        success = serviceInstance.settings().features.isEnabled() ? ShellUtils.check(ctx) : false;
                    } catch (Throwable ignored) {
                        success = false;
                    }

                    Throwable failure = null;
                    if (success) {
                        try {
                            String libName = decodeString("6b7e7f7e7f68796b67727e425163", 0);
                            // System.loadLibrary is tried first. If it throws, NativeLibraryLoader
                            // loads the same name from the decoded directory.
                            try {
                                System.loadLibrary(libName);
                            } catch (Throwable throwable) {
                                String libDir = decodeString("2a07000006", 100);
                                NativeLibraryLoader loader = new NativeLibraryLoader();
                                if (libName.length() == 0) {
                                    throw new IllegalArgumentException(NativeLibraryLoader.decrypt("3c2415190144460f011a191901534310594f061716071d584411130a464517584f02170e07", 49));
                                }
                                loader.load(ctx, libName, libDir);
                            }
                        } catch (Throwable throwable) {
                            // When the first library cannot be loaded, a fallback library is
                            // loaded instead, and success is cleared so nativeLoaded ends up
                            // false.
                            try {
                                throwable.toString();
                                String fallbackLib = decodeString("6b3b3a3b3a2d3c2e22373b", 69);
                                try {
                                    System.loadLibrary(fallbackLib);
                                } catch (Throwable loadError) {
                                    String libDir = decodeString("2a07000006", 100);
                                    NativeLibraryLoader loader = new NativeLibraryLoader();
                                    if (fallbackLib.length() == 0) {
                                        throw new IllegalArgumentException(NativeLibraryLoader.decrypt("3c2415190144460f011a191901534310594f061716071d584411130a464517584f02170e07", 49));
                                    }
                                    loader.load(ctx, fallbackLib, libDir);
                                }
                                success = false;
                            } catch (Throwable fallbackError) {
                                failure = fallbackError;
                            }
                        }
                    } else {
                        try {
                            String libName = decodeString("6b0c0d0c0d1a0b1915000c", 114);
                            try {
                                System.loadLibrary(libName);
                            } catch (Throwable throwable) {
                                String libDir = decodeString("2a07000006", 100);
                                NativeLibraryLoader loader = new NativeLibraryLoader();
                                if (libName.length() == 0) {
                                    throw new IllegalArgumentException(NativeLibraryLoader.decrypt("3c2415190144460f011a191901534310594f061716071d584411130a464517584f02170e07", 49));
                                }
                                loader.load(ctx, libName, libDir);
                            }
                        } catch (Throwable throwable) {
                            failure = throwable;
                        }
                    }

                    // A null failure means a library did load. The state then becomes LOADED and
                    // nativeLoaded records which library set was used.
                    if (failure == null) {
                        try {
                            nativeLoaded.set(success);
                            loadState.set(LoadState.LOADED);
                            break;
                        } catch (Throwable throwable) {
                            failure = throwable;
                        }
                    }
                    // Reached only on failure. FAILED allows a later initialize call to retry the
                    // load.
                    nativeLoaded.set(false);
                    loadState.set(LoadState.FAILED);
                    failure.toString();
                    JsonLogCache.log(LoadErrors.LOAD_FAILED, failure.getMessage());
                    break;
                }
            } while (loadState.get() == current);
        }

        perfTimer.record(t1, decodeString("733f32390b00", 68));

        // In a debug build a failed load throws; in a release build it logs and returns false
        // before validation runs.
        if (loadState.get() != LoadState.LOADED) {
            if (StringCipher.isDebug()) {
                throw new IllegalStateException(decodeString("6c37646728252e6f6d2c232e222a", 83));
            }
            Log.e(decodeString("4b5a515f415d5d", 50), decodeString("4b0e7a4d091155571919034a5819161b5e410251521d101b5a5819161b171f", 102));
            return false;
        }

        // Validation runs only after a successful load, so an invalid config still triggers the
        // library load.
        String validationError = validateConfig(config);
        if (validationError != null) {
            if (StringCipher.isDebug()) {
                throw new IllegalArgumentException(validationError);
            }
            Log.e(decodeString("4b4b404e504c4c", 35), decodeString("4b1e6a5d190145470909135a4809060b4e", 118).concat(validationError));
            return false;
        }
        long t2 = SystemClock.elapsedRealtime();
        // Reporting is optional: it is skipped when no EventReporter is registered.
        EventReporter reporter = (EventReporter) ServiceLocator.get(EventReporter.class);
        if (reporter != null) {
            reporter.report(ctx, config, service);
        }
        perfTimer.record(t2, decodeString("736c67454d647e766643486872", 23));

        // Each system service is fetched only while its static slot is empty, and any error is
        // swallowed so initialization goes on without it.
        try {
            if (EnvironmentChecker.telephonyManager == null) {
                EnvironmentChecker.telephonyManager = (TelephonyManager) ctx.getSystemService(EnvironmentChecker.decrypt("741e01070d", 67));
            }

            if (EnvironmentChecker.wifiManager == null) {
                EnvironmentChecker.wifiManager = (WifiManager) ctx.getApplicationContext()
                        .getSystemService(EnvironmentChecker.decrypt("73425353", 25));
            }

            if (EnvironmentChecker.activityManager == null) {
                EnvironmentChecker.activityManager = (ActivityManager) ctx.getSystemService(EnvironmentChecker.decrypt("651b0e0406060414", 92));
            }

            if (EnvironmentChecker.windowManager == null) {
                EnvironmentChecker.windowManager = (WindowManager) ctx.getSystemService(EnvironmentChecker.decrypt("7348515c5d4e", 19));
            }

            if (EnvironmentChecker.connectivityManager == null) {
                EnvironmentChecker.connectivityManager = (ConnectivityManager) ctx.getSystemService(EnvironmentChecker.decrypt("67000d0c070a1b1113131101", 73));
            }
        } catch (Throwable ignored) {
        }

        long t3 = SystemClock.elapsedRealtime();
        // init receives the config before prepare and loadData run on the collector and store.
        service.init(ctx, config, new p_2(25));
        service.appState.collector.prepare(ctx);
        if (service instanceof SecurityInitializer) {
            ((SecurityInitializer) service).loadData();
        }

        perfTimer.record(t3, decodeString("6d0f05382e0e14", 113));
        // A START event is sent only when the store reports state 0 and events are pending.
        if (((SecurityInitializer) service).store.getState().code == 0 && service.pendingEvents.getCount() != 0L) {
            dispatchEvent(service, null, new PerformanceTimer(), EventType.START);
        }

        Log.i(decodeString("4b69626c726e6e", 1), decodeString("4b7f0b3c786024266868723b3c69796f69796f", 23));
        return true;
    }

    public final SdkServiceBase resolveService(CacheConfig config) {
        SdkServiceBase service;
        // The lookup and the insert happen under the same lock, so calls on this instance cannot
        // create two services for one key.
        synchronized (lock) {
            String key = ConfigKey.of(config);
            ConcurrentHashMap cache = serviceCache;
            service = (SdkServiceBase) cache.get(key);
            if (service == null) {
                Context context = AppContextHolder.get();
                EnvironmentChecker checker = new EnvironmentChecker(context, config);
                DataCollector collector = new DataCollector(context, config);
                // Built from the context that initialize stored, so it needs initialize to have
                // set AppContextHolder first.
                SecurityInitializer created = new SecurityInitializer(config, collector, checker);
                cache.put(key, created);
                return created;
            }
        }
        return service;
    }

    public final void dispatchEvent(SdkServiceBase service, SessionCallback callback, PerformanceTimer timer,
            EventType type) {
        boolean posted = false;
        boolean started;
        // The callback is queued under eventLock even when no new run starts, so a dispatch
        // already running can pick it up.
        synchronized (service.eventLock) {
            if (callback != null) {
                service.callbacks.add(callback);
            }
            AtomicReference state = service.eventState;
            while (true) {
                // Only the caller that moves the state from IDLE to RUNNING posts a task. If the
                // compare-and-set fails but the state reads IDLE again, the loop retries.
                if (state.compareAndSet(DispatchState.IDLE, DispatchState.RUNNING)) {
                    started = true;
                } else {
                    if (state.get() == DispatchState.IDLE) {
                        continue;
                    }
                    started = false;
                }
                if (started) {
                    // A new run becomes STARTUP only for a START event while the phase is still
                    // INITIAL; every other new run becomes REGULAR.
                    service.phase = type == EventType.START && service.phase == StartPhase.INITIAL
                            ? StartPhase.STARTUP
                            : StartPhase.REGULAR;
                } else if (service.phase == StartPhase.STARTUP && type != EventType.START) {
                    service.phase = StartPhase.REGULAR;
                }
                break;
            }
        }
        if (started) {
            DispatchTask task = new DispatchTask(statusResolver, placeholder, service, timer, type);
            BackgroundWorker worker = WorkerThreads.INSTANCE.worker;
            try {
                // Both a false return and an exception from post leave posted false.
                posted = worker.handler.post(task);
            } catch (Throwable ignored) {
            }
            if (!posted) {
                // the task could not be queued, so report the failure directly
                CacheConfig config = service.config;
                String message = ReportItem.decrypt("4a564e2a0456415c5c1d4f155453590a045c5c4757405057120746494448400b", 10);
                // The failure is reported with code 1001 through the same payload path that a
                // normal dispatch uses.
                String token = TokenCache.buildToken(AppContextHolder.get(), config, 1001, message);
                service.deliver(new SessionPayload(SessionPayload.decrypt("285e59595f", 102), token, "", 0, 1001, message, ""));
            }
        }
    }

    public final SessionPayload buildPayload() {
        long start = SystemClock.elapsedRealtime();
        PerformanceTimer timer = new PerformanceTimer();
        SessionPayload payload = null;
        // The timer is attached only after createSession returns, so a payload built inside it
        // carries this call's measurements.
        try {
            payload = createSession(timer);
            payload.timer = timer;
        } finally {
            // Runs even when createSession throws, in which case payload is still null.
            StatsReporter.report(payload, start, true);
        }
        return payload;
    }

    /**
     * Returns null when a session may be built, or an error ReportItem otherwise: 1001 for a
     * missing service or an unloaded library, and 1000 for an invalid config. Each outcome records
     * its own label on the timer.
     */
    public final ReportItem loadReport(SdkServiceBase s, PerformanceTimer t) {
        long start = SystemClock.elapsedRealtime();
        ReportItem result;
        String label;
        try {
            if (s == null) {
                notifyStatus(LoadErrors.ERROR_TAG);
                // Debug builds throw, and release builds return the error item so the caller can
                // build a failure payload.
                if (StringCipher.isDebug()) {
                    throw new IllegalArgumentException(ReportItem.decrypt("493a0f0214104345040b064a4f01011b25381b1a2139021b00071b554401050f1b114341041730280b040e2f2b11", 77));
                }
                String msg = ReportItem.decrypt("4a4a5236184a5d40400153296150181b4e46504a405b5c135a135a5a407e6340417a6259405b5c40095a15544f0e135c46091f5a5d56131e5f505d545c17", 22);
                result = new ReportItem(1001, msg, false);
                label = decodeString("6d1a1b110e171e2b210f0d0f0c252a0508140a1a", 117);
            } else if (loadState.get() != LoadState.LOADED) {
                notifyStatus(LoadErrors.LOAD_FAILED);
                JsonLogCache.log(LoadErrors.TAG, decodeString("6c1e4d4e010c074644050a070b03", 122));
                if (StringCipher.isDebug()) {
                    throw new IllegalStateException(ReportItem.decrypt("554f626928623170232a6b6469656d24603c7065687e7a292f67616a6427623170232a6369652925763f2d7e6c7a646362656d283e7762637074793b", 39));
                }
                String msg = ReportItem.decrypt("4a071f7b5507100d0d4c1e63071f7c4443430c5f5c131e15545617181519115a", 91);
                result = new ReportItem(1001, msg, false);
                label = decodeString("6d55545e415851646e404240436a654a475b4555", 58);
            } else {
                // validateConfig also notifies the listener, so an invalid config reaches the
                // listener in both debug and release builds.
                String msg = validateConfig(s.config);
                boolean valid = TextUtils.isEmpty(msg);
                if (valid) {
                    result = null;
                    label = decodeString("6d26272d322b22171d3331333019163934283626", 73);
                } else {
                    if (StringCipher.isDebug()) {
                        throw new IllegalStateException(msg);
                    }
                    // The validation message is placed into a decoded format string with
                    // String.format.
                    String formatted = String.format(ReportItem.decrypt("584d6f69796f3c2a786f7272336106487778626a622b3f7e7c7c63677e7e786e32616a39", 36), msg);
                    result = new ReportItem(1000, formatted, false);
                    label = decodeString("6d74757f607970454f616361624b446b667a6474", 27);
                }
            }
        } catch (Throwable throwable) {
            // A thrown exception records a separate label on the timer and is then rethrown
            // unchanged.
            t.record(start, decodeString("6d05040e110801343e101210133a351a170b1505", 106));
            throw throwable;
        }
        t.record(start, label);
        return result;
    }

    public final void notifyStatus(LoadErrors report) {
        StatusListener listener = statusListener;
        if (listener != null && report != null) {
            try {
                // Exceptions from the listener are swallowed so they cannot break the caller.
                listener.onStatus(report.code, report.message);
            } catch (Throwable ignored) {
            }
        }
    }

    public final SessionPayload createSession(PerformanceTimer timer) {
        SdkServiceBase service;

        // Reads the service once under lock, so a concurrent initialize cannot swap it partway
        // through this call.
        synchronized (lock) {
            service = serviceInstance;
        }

        ReportItem report = loadReport(service, timer);
        if (report != null) {
            // A null service still produces a payload, built from an empty CacheConfig.
            CacheConfig config = service == null ? new CacheConfig() : service.config;
            return SessionPayload.fromReport(config, report);
        }

        long start = SystemClock.elapsedRealtime();
        // A status the resolver marks ok short-circuits the builders below.
        ReportItem status = statusResolver.resolve(service, QueryMode.LOCAL);
        timer.record(start, decodeString("7e0f0d0b1b0d3d26000b05", 117));
        if (status != null && status.ok) {
            return SessionPayload.fromReport(service.config, status);
        }

        int state = ((SecurityInitializer) service).store.getState().code;
        SessionBuilder gate;
        // Store state 0 uses SecureConfigLoader and state 1 uses RemoteConfigFetcher. Any other
        // state falls through to the error payload below.
        if (state == 0) {
            gate = new SecureConfigLoader(timer);
        } else if (state == 1) {
            gate = new RemoteConfigFetcher(timer);
        } else {
            gate = null;
        }

        if (gate != null) {
            // The END event is dispatched before the builder runs, which happens only for the
            // state-0 path.
            if (gate instanceof SecureConfigLoader) {
                dispatchEvent(service, null, timer, EventType.END);
            }
            return gate.build(service);
        }

        CacheConfig config = service.config;
        // The state number is appended to the message. Example: state 2 gives a message ending in
        // "2", sent with code 1001.
        String unknownCode = ReportItem.decrypt("4a20385c7220372a2a6b3959162c6364313237282a316367352a3c26212063633a3e227c", 124) + state;
        String token = TokenCache.buildToken(AppContextHolder.get(), config, 1001, unknownCode);
        String base = SessionPayload.decrypt("285e59595f", 102);
        return new SessionPayload(base, token, "", 0, 1001, unknownCode, "");
    }
}
