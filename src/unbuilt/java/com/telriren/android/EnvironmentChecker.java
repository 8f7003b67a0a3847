package com.telriren.android;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.telriren.android.sdk.api.PbrHandle;
import com.telriren.android.shell.common.HelperJNI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * EnvironmentChecker — collects device environment values into an
 * IndexedValueCache in timed stages and hands the result to the native side.
 *
 * Holds environment flags. The field defaults stand unless the no-argument constructor matches one
 * of three package names.
 */
public final class EnvironmentChecker {

    // --- Configuration & scheduling fields ---
    public volatile boolean active;
    public Context context;
    /**
     * ready gates only checkSensitive; while it is false that method changes neither the pending
     * set nor the monitor. active, above, gates sendReport the same way.
     */
    public volatile boolean ready;
    public CacheConfig cacheConfig;

    // --- Cache management fields ---
    public final IndexedValueCache cache = new IndexedValueCache();
    public TouchEventTracker tracker;
    public DeviceEnvProvider deviceEnv;

    // --- Static service references ---
    public static ConnectivityManager connectivityManager;
    public static ActivityManager activityManager;
    public static TelephonyManager telephonyManager;
    public static WifiManager wifiManager;
    public static WindowManager windowManager;

    /** Backing fields for methods **/
	@FieldTag("SN:106:606565")
    private String packageName = "";

	@FieldTag("SN:118:626a63")
    private boolean rooted = false;

	@FieldTag("SN:28:6519")
    private boolean emulator = false;

	@FieldTag("SN:126:706f")
    private boolean locked = false;

	@FieldTag("SN:103:626c6b")
    private boolean debugger = false;

	/**
	 * enabled and checked start true; every other flag starts false.
	 */
	@FieldTag("SN:4:61190b")
    private boolean enabled = true;

	@FieldTag("SN:106:6173")
    private boolean hooked = false;

	@FieldTag("SN:12:750c0c2a29041b1107203b080b040e01031c01")
    private List<String> items = new ArrayList<>();

	@FieldTag("SN:48:672f3a2b2c3d")
    private boolean checked = true;

	@FieldTag("SN:74:6754415b706b5b5a564b77724241475d5b5d")
    private boolean inconsistent = false;

	@FieldTag("SN:109:65656a67544b607272765d556566607a7c7a")
    private boolean fast = false;


    // =========================================================================
    // === Construction & Configuration Methods
    // =========================================================================

    public EnvironmentChecker(Context ctx, CacheConfig config) {
        // The tracker is read from TrackerRegistry once, here, so a later change to the registry
        // is not seen by this instance.
        this.tracker = TrackerRegistry.tracker;
        this.context = ctx;
        this.cacheConfig = config;
        // Each checker owns its provider; refreshState locks on it, and the same instance is
        // handed to EnvironmentChecker2 in collectDevice.
        this.deviceEnv = new DeviceEnvProvider(ctx);
    }

    /**
     * With no context, or when reading the package name throws, all defaults stay.
     */
    public EnvironmentChecker() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            String packagename = "";
            try {
                packagename = context.getPackageName();
            } catch (Exception e) {
            }
            // The first and third names must match exactly, and the second is a prefix. The null
            // check guards only startsWith, since equals with null is false.
            if (EnvironmentUtils.decode("7039746e2f353d37252f74773639242f2e2c717e353c36", 11).equals(packagename) ||
                    (packagename != null && packagename.startsWith(EnvironmentUtils.decode("7029647e3f252d27353f646e252c26", 27))) ||
                    EnvironmentUtils.decode("70121c5d44181918190e1f18140404181f5e52090c150b49541f161c", 33).equals(packagename)) {
                // On a match every flag becomes true except locked, which stays false, and
                // packageName is cleared.
                this.packageName = "";
                this.rooted = true;
                this.emulator = true;
                this.debugger = true;
                this.hooked = true;
                this.checked = true;
                this.enabled = true;
                this.inconsistent = true;
                this.locked = false;
                this.fast = true;
            }
        }
    }

    /** Submit an asynchronous task and return true if accepted. */
    public static boolean postTask(MarkerInterface marker, Runnable runnable, CountDownLatch latch) {
        // The result tells whether the pool accepted the task. runSafely wraps the runnable so
        // that the latch is counted down on every path.
        return TaskScheduler.pool.tasks.submit(() -> runSafely(marker, runnable, latch));
    }

    /**
     * Decode a hex string whose bytes are chained with XOR, keyed by {@code key}.
     * Returns an empty string if decoding fails.
     */
    public static String decode(String src, int key) {
        try {
            // Two hex characters make one byte. A trailing odd character is ignored, and only
            // lowercase digits are recognised.
            int length = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // For example, key 0x45 gives a mask of 0. Each output byte is then the running XOR of
            // all input bytes up to it, with the first also XORed with 4.
            byte mask = (byte) (key ^ 0x45);
            byte previous = (byte) (bytes[0] ^ 4);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                // Each byte is chained to the byte decoded before it, so the loop must run left to
                // right. Changing one input byte alters every byte after it.
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

    /** Pass the dispatch result for this session to the tracker. */
    public final void sendReport(SensitiveFieldReporter e) {
        // An inactive checker returns without marking the tracker at all, rather than marking it
        // false.
        if (!active) return;
        boolean success = false;
        try {
            // Any Throwable counts as not allowed, so the tracker receives false instead of the
            // exception propagating.
            success = ReportDispatcher.isAllowed(e, TouchTracker.key(), new int[]{0x75});
        } catch (Throwable ignored) {}
        tracker.mark(this, context, success && e.active.check());
    }

    /** Update the device-environment provider with the dispatch result and telephony flag. */
    public final void refreshState(SensitiveFieldReporter e) {
        DeviceEnvProvider env = deviceEnv;
        boolean enabled = false;
        boolean allowed = false;
        try {
            // This keys on EnvironmentChecker2, the collector that collectDevice dispatches with
            // this same deviceEnv.
            allowed = ReportDispatcher.isAllowed(e, EnvironmentChecker2.key(), new int[]{0x75});
        } catch (Throwable ignored) {}
        if (allowed && e.active.isEnabled()) {
            enabled = true;
        }
        boolean telephony = cacheConfig.telephonyFlag;
        // Both fields and refresh run under the provider's lock, so a reader holding that lock
        // never sees one field updated without the other.
        synchronized (env) {
            env.enabled = enabled;
            env.telephonyFlag = telephony;
            env.refresh();
        }
    }

    /** Reset native buffers and collector state, and return the session options. */
    public final SessionOptions prepareRun(MarkerInterface marker, SensitiveFieldReporter e) {
        SessionOptions result = e.active;
        // The marker must be a PerformanceTimer. Otherwise this throws, and runWithTimeout turns
        // the exception into a status string.
        PerformanceTimer timer = (PerformanceTimer) marker;
        // Reset wall-clock baseline for this run
        PerformanceTimer.startTime.set(SystemClock.elapsedRealtime());
        // Clear snapshot buffer and cache entries
        SnapshotHolder.snapshot = null;
        SimStateMonitor.cacheEntries.clear();
        String[] buf = ReflectionInvoker.names;
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(44, null);
        // Reset all module state flags
        ReflectionInvoker.moduleFlag = false;
        ReflectionInvoker.activeFlag = false;
        for (Object item : RiskScanner.registry.entries.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            ReflectiveLoader loader = (ReflectiveLoader) entry.getValue();
            try {
                // A null loader throws here, and the entry is skipped instead of aborting the
                // reset of the remaining loaders.
                loader.getClass();
            } catch (Throwable t) {
                ((Class) entry.getKey()).getClass();
                t.toString();
                continue;
            }
            try {
                PbrHandle handle = loader.pbrHandle;
                if (handle == null) {
                    continue;
                }
                // A failure in one handle is swallowed so that every loader in the registry still
                // gets its call.
                handle.n100();
            } catch (Throwable ignored) {}
        }
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(76, new Object[]{""});
        // The session is set on the cache before the native calls and TaskManager.run that follow.
        cache.current = e;
        // Marks 0, 1 and 2 bracket each native call, so stage timings show which step was slow.
        timer.mark(0);
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(89, new Object[]{result.id(), e.holder.first, e.holder.context});
        timer.mark(1);
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(84, null);
        timer.mark(2);
        TaskManager.run(e);
        return result;
    }

    /**
     * Execute the full collection cycle for a single session.
     * Returns a status string on failure, or null on success.
     */
    public final String runWithTimeout(MarkerInterface marker_ref, SensitiveFieldReporter e) {
        try {
            SessionOptions options = prepareRun(marker_ref, e);

            final CountDownLatch latch = new CountDownLatch(1);
            MarkerInterface marker = marker_ref;
            // The device collection runs on the pool while collectEnvironment runs on this thread.
            // Both write to disjoint fields of the same cache.
            boolean posted = postTask(marker, () -> collectDevice(marker_ref, e, options), latch);
            collectEnvironment(marker);

            // This is checked only after collectEnvironment, so the environment stage is still
            // collected when the pool rejects the task. Checking before the await returns at once
            // instead of spending up to 5000 ms.
            if (!posted) {
                return decode("2a5110101a54521d0c06544217061e150c45571619141810", 0x54);
            }
            // The wait is at most 5000 ms. On timeout the task is not cancelled and may go on
            // writing into the cache after this returns.
            if (!latch.await(5000L, TimeUnit.MILLISECONDS)) {
                return decode("2a1d5c5c56181e51404a181e515e5d545b4a090940595557475c", 0x18);
            }
            return null;
        } catch (Throwable t) {
            ExceptionLogger.log(decode("67121d1e171809", 0x5b), t);
            // A null message is appended as the text "null".
            return decode("672b24272e21307361202f222e266d", 0x62) + t.getMessage();
        }
    }

    /**
     * Collect the first group of environment values into the cache,
     * marking each stage on the timer.
     */
    public final void collectEnvironment(MarkerInterface marker) {
        PerformanceTimer timer = (PerformanceTimer) marker;
        timer.mark(10);
        HashMap<Integer, IndexedValueCache.ValueHolder> offlineObjs;
        // collect returns values keyed by position. A position the supplier did not fill reads as
        // null, and assignment order must follow the supplier's output order.
        offlineObjs = cache.collect(new DeviceIdSupplier());
        cache.first = offlineObjs.get(0);
        cache.second = offlineObjs.get(1);

        // === CPU and memory ===
        timer.mark(20);
        cache.cpuInfo = cache.register(
                new CpuInfoProvider(this.context, this.cacheConfig));

        timer.mark(30);
        cache.memInfo = cache.register(
                new MemInfoProvider(this.context));

        // === Network ===
        timer.mark(40);
        offlineObjs = cache.collect(
                new NetInfoProvider(this.context, this.cacheConfig));
        cache.networkInfo = offlineObjs.get(0);
        cache.wifiInfo = IndexedValueCache.wrap(offlineObjs.get(1));
        cache.signalInfo = offlineObjs.get(2);

        timer.mark(50);
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(50, new Object[0]);

        // === Hardware collectors ===
        timer.mark(60);
        offlineObjs = cache.collect(new DisplayInfoCollector());
        cache.cpuFreq = IndexedValueCache.wrap(offlineObjs.get(0));
        cache.cpuLoad = offlineObjs.get(1);
        cache.batteryInfo = offlineObjs.get(2);
        cache.screenInfo = offlineObjs.get(3);
        cache.density = offlineObjs.get(4);
        cache.fontScale = offlineObjs.get(5);
        cache.orientation = offlineObjs.get(6);
        cache.refreshRate = offlineObjs.get(7);
        cache.hdrInfo = offlineObjs.get(8);
        cache.colorMode = offlineObjs.get(9);
        cache.rotation = offlineObjs.get(10);

        // === Storage metrics ===
        timer.mark(70);
        offlineObjs = cache.collect(new StorageStatsSupplier());
        cache.storageTotal = IndexedValueCache.normalize(offlineObjs.get(0));
        cache.storageFree = IndexedValueCache.normalize(offlineObjs.get(1));

        // === Screen profile ===
        timer.mark(80);
        offlineObjs = cache.collect(
                new ScreenFingerprintProvider(windowManager));
        cache.screenW = offlineObjs.get(0);
        cache.screenH = offlineObjs.get(1);
        cache.screenDpi = offlineObjs.get(2);
        cache.screenRefresh = offlineObjs.get(3);

        // === System info ===
        timer.mark(90);
        offlineObjs = cache.collect(
                new MemoryInfoProvider(this.context, activityManager));
        cache.memTotal = IndexedValueCache.normalize(offlineObjs.get(0));
        cache.memAvail = IndexedValueCache.normalize(offlineObjs.get(1));

        timer.mark(100);
        // The same singleton is read by GlInfoProvider in collectDevice under the same flag.
        if (cacheConfig.debugFlagA) {
            DeviceInfoCollector collector = DeviceInfoCollector.instance();
            try {
                collector.startedAt = System.currentTimeMillis();
                collector.start(this.context);
            } catch (Exception ignored) {}
        }

        // === Sequential hardware checks ===
        timer.mark(110);
        cache.keyboard = cache.register(
                new KeyboardInfoProvider(this.context));

        timer.mark(120);
        cache.audio = cache.register(
                new AudioModeProvider(this.context));

        timer.mark(130);
        cache.root = cache.register(
                new RootCheckResult(cacheConfig.rootFlag));

        // === Token capture (truncated to 256 characters) ===
        timer.mark(140);
        String token = cacheConfig.sessionToken;
        if (!TextUtils.isEmpty(token)) {
            // Only the first 256 characters are kept; a 300-character token keeps characters 0 to
            // 255.
            if (token.length() > 256) token = token.substring(0, 256);
            // An empty or null token leaves tokenInfo as it was, because the cache object is
            // reused across runs.
            cache.tokenInfo = cache.register(
                    new JsonPayloadProvider(token));
        }

        timer.mark(150);
        // 9997 closes this stage; collectDevice ends with 9999.
        timer.mark(9997);
    }

    // =========================================================================
    // === Sensitive-field checker
    // =========================================================================

    /**
     * Check sensitive fields for the session. A failing check registers this
     * checker as pending; a passing one removes it. The monitor is stopped when
     * nothing is pending and started otherwise.
     *
     * @param e the current session reporter to inspect
     */
    public final void checkSensitive(SensitiveFieldReporter e) {
        if (!ready) {
            return;
        }
        Context ctx = this.context;
        // The check runs outside the lock, and only the set update and the start/stop decision are
        // serialised.
        boolean allPass = DebuggableCheck.check(e, new int[]{0xe3});

        // Updating the set and choosing stop or start happen under one lock. Otherwise two
        // checkers could interleave and leave the monitor running with nothing pending, or stopped
        // with entries pending.
        synchronized (SimStatusProvider.lock) {
            if (!allPass) {
                SimStatusProvider.pending.add(this);
            } else {
                SimStatusProvider.pending.remove(this);
            }
            if (SimStatusProvider.pending.isEmpty()) {
                SimStatusProvider.stop();
            } else {
                SimStatusProvider.start(ctx);
            }
        }
    }

    // =========================================================================
    // === Configuration flags & gated collection
    // =========================================================================

    /**
     * Collect the remaining device fields into the cache. Some collectors are
     * gated by configuration or session flags; others are handed to
     * ReportDispatcher. Each stage is marked on the timer.
     */
    public final void collectDevice(MarkerInterface marker_ref, SensitiveFieldReporter e, SessionOptions config) {
        HashMap<Integer, IndexedValueCache.ValueHolder> currentObjs;

        // === SECTION 1: Device identification baseline ===

        if (cacheConfig.sdkEnabledA) {
            // This runs before the timer is taken, so no mark precedes it; the first mark of this
            // stage is 170.
            cache.appInfo = cache.register(
                    new InstallTimeProvider(this.context));
        }
        PerformanceTimer timer = (PerformanceTimer) marker_ref;
        timer.mark(170);

        if (cacheConfig.sdkEnabledB) {
            cache.appVersion = cache.register(
                    new AppVersionProvider(this.context));
        }

        // --- Device-level identifiers ---
        timer.mark(180);
        cache.deviceId = cache.register(
                new DeviceIdProvider2(this.context));

        timer.mark(190);
        cache.sim = cache.register(
                new SimStatusProvider(this.context, this));

        timer.mark(200);
        // When the flag is off these fields are not cleared and keep any earlier run's values.
        if (cacheConfig.telephonyFlag) {
            currentObjs = cache.collect(
                    new NetworkInterfaceProvider(this.context, telephonyManager));
            cache.operator      = currentObjs.get(0);
            cache.networkType   = currentObjs.get(1);
            cache.simState      = currentObjs.get(2);
            cache.phoneType     = currentObjs.get(3);
            cache.dataState     = currentObjs.get(4);
            cache.roaming       = currentObjs.get(5);
            cache.simCountry    = currentObjs.get(6);
        }

        timer.mark(210);
        if (cacheConfig.wifiFlag) {
            currentObjs = cache.collect(
                    new WifiInfoTask(this.context, wifiManager));
            cache.ssid  = currentObjs.get(0);
            cache.bssid = currentObjs.get(1);
            cache.ip    = IndexedValueCache.wrap(currentObjs.get(2));
            cache.mac   = IndexedValueCache.wrap(currentObjs.get(3));
            cache.rssi  = currentObjs.get(4);
            cache.speed = currentObjs.get(5);
        }

        // --- Locale and build ---
        timer.mark(220);
        cache.locale = cache.register(
                new LocaleCountryProvider(this.cacheConfig));

        timer.mark(230);
        cache.build = cache.register(
                new DeviceBuildInfoProvider(this.context));

        // === SECTION 2: Advanced collection ===

        timer.mark(240);
        currentObjs = cache.collect(
                new BindingOptions(this.context));
        cache.timezone = IndexedValueCache.wrap(currentObjs.get(0));
        cache.offset   = currentObjs.get(1);
        cache.dst      = IndexedValueCache.wrap(currentObjs.get(2));
        cache.zone     = IndexedValueCache.wrap(currentObjs.get(3));

        timer.mark(250);
        cache.uptime = cache.register(
                new UserInfoProvider(this.context));

        timer.mark(260);
        HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(54, new Object[0]);

        timer.mark(270);
        cache.sensors = cache.register(new SensorsProvider());

        timer.mark(280);
        if (cacheConfig.hookFlag) {
            cache.hooks = cache.register(
                    new InstrumentationProbe(this.context));
        }

        timer.mark(285);
        // SettingsIdHelper and EnvironmentProbe2 both receive the same isRooted value from the
        // session options.
        cache.debug = cache.register(
                new SettingsIdHelper(this.context, config.isRooted()));

        timer.mark(290);
        cache.emulator = cache.register(
                new EnvironmentProbe2(this.context, config.isRooted()));

        timer.mark(300);
        cache.battery = cache.register(
                new TokenSupplier(this.context));

        timer.mark(310);
        cache.process = cache.register(
                new PackageTokenSupplier());

        timer.mark(320);
        cache.bluetooth = cache.register(
                new ServiceProvider2(this.context));

        timer.mark(330);
        cache.accessibility = cache.register(
                new AccessibilityServicesProvider());

        timer.mark(340);
        currentObjs = cache.collect(
                new DeviceStateProbe(this.context));
        cache.camera = currentObjs.get(0);
        cache.flash  = currentObjs.get(1);

        timer.mark(350);
        cache.sensorList = cache.register(
                new RuntimeEnvironmentCheck());

        timer.mark(360);
        cache.keyguard = cache.register(
                new KeyguardStateProvider(this.context));

        timer.mark(370);
        cache.network = cache.register(
                new NetworkStateProvider(this.context, wifiManager, connectivityManager, telephonyManager));

        timer.mark(380);
        cache.gps = cache.register(
                new LocationProvider(this.context));

        timer.mark(390);
        currentObjs = cache.collect(
                new StatsReporter(this.context, this.cacheConfig));
        cache.kernel = currentObjs.get(0);
        cache.procs  = currentObjs.get(1);

        timer.mark(400);
        if (cacheConfig.fileCheckFlag) {
            currentObjs = cache.collect(
                    new FileExistenceChecker(this.context));
            cache.rootPaths = currentObjs.get(0);
            cache.suPaths   = currentObjs.get(1);
        } else {
            // Both fields are cleared when the check is off, so a disabled check never leaves
            // stale paths from a previous run.
            cache.rootPaths = null;
            cache.suPaths = null;
        }

        timer.mark(410);
        if (cacheConfig.sdkFlagC) {
            cache.filesDir = cache.register(
                    new FilesDirProvider(this.context));
        }

        timer.mark(420);
        cache.apkPath = cache.register(
                new ApkPathProvider(this.context));

        timer.mark(430);
        cache.proxy = cache.register(
                new ProxyAddressProvider());

        timer.mark(440);
        currentObjs = cache.collect(
                new DeviceIdProvider3(this.context));
        cache.hostName = currentObjs.get(0);
        cache.userName = currentObjs.get(1);
        cache.pkgName  = IndexedValueCache.wrap(currentObjs.get(2));

        // ABI, CPU, and architecture
        timer.mark(450);
        currentObjs = cache.collect(
                new EnvironmentProbe2X());
        cache.cpuAbi   = IndexedValueCache.normalize(
                currentObjs.get(0));
        cache.cpuCores = currentObjs.get(1);
        cache.cpuArch  = currentObjs.get(2);
        cache.cpuModel = currentObjs.get(3);

        timer.mark(460);
        cache.debuggable = cache.register(
                new BiometricChecker(config.isDebugBuild()));

        timer.mark(470);
        cache.sensorsInfo = cache.register(
                new SimStateMonitor(this.context));

        timer.mark(480);
        currentObjs = cache.collect(
                new ContextInfoProvider(this.context, connectivityManager));
        cache.vpn       = currentObjs.get(0);
        cache.proxyInfo = currentObjs.get(1);

        timer.mark(490);
        cache.hwInfo = cache.register(
                new ContextInfoProvider2(this.context));

        timer.mark(500);
        // When this is false, rootCheck is cleared for the same reason as the file paths above.
        if (config.isRooted2()) {
            cache.rootCheck = cache.register(
                    new EnvironmentRiskCheck(this.context, this.cacheConfig, e));
        } else {
            cache.rootCheck = null;
        }

        timer.mark(505);
        if (cacheConfig.processFlag) {
            cache.processes = cache.register(
                    new ProcessInfoProvider(this.context, activityManager));
        }

        // === SECTION 3: Final system scans ===

        timer.mark(510);
        cache.threads = cache.register(
                new ThreadInfoProvider());

        timer.mark(520);
        cache.classLoader = cache.register(
                new ClassLoaderScanner());

        timer.mark(530);
        cache.appState = cache.register(
                new StateInfoProvider(this.context));

        timer.mark(540);
        cache.sigInfo = cache.register(
                new SignatureInfoProvider());

        timer.mark(550);
        timer.mark(9998);
        cache.dns = cache.register(
                new DnsInfoProvider(this.context));

        timer.mark(570);
        cache.ifaces = cache.register(
                new NetInterfaceProvider(this.context));

        timer.mark(580);
        currentObjs = cache.collect(
                new PbrValueSupplier(this.context));
        cache.pbrA = currentObjs.get(0);
        cache.pbrB = currentObjs.get(1);

        timer.mark(590);
        cache.sdkVersion = cache.register(new IntegerSupplier());

        timer.mark(600);
        cache.idSupplier = cache.register(
                new DeviceIdSupplier2(this.context));

        timer.mark(610);
        cache.locationInfo = cache.register(
                new LocationStateProvider(this.context));

        timer.mark(620);
        cache.dataUsage = cache.register(
                new TouchEventTracker2());

        timer.mark(630);
        if (cacheConfig.sdkFlagC) {
            // One instance is both registered and passed to JsonInfoCollector, so both fields
            // derive from the same provider.
            DrmDeviceIdProvider drm = new DrmDeviceIdProvider(this.context);
            cache.drm = cache.register(drm);
            cache.drmInfo = cache.register(new JsonInfoCollector(
                    this.context, this.cacheConfig, drm, e));
        }

        timer.mark(640);
        cache.keyStore = cache.register(
                new InfoSource());

        timer.mark(650);
        if (cacheConfig.sdkFlagD) {
            cache.ids = cache.register(
                    new InputMethodProvider());
            cache.ime = cache.register(
                    new ServiceNames());
            cache.props = cache.register(
                    new TokenProvider());
            cache.memStats = cache.register(
                    new CacheConfigX());
            cache.screenMisc = cache.register(
                    new NativeInfoProvider());
        }

        timer.mark(660);
        cache.appList = cache.register(
                new ReportHelper(this.context, this.cacheConfig, e));

        timer.mark(670);
        // From here on, several collectors go to ReportDispatcher with the session instead of into
        // cache fields.
        ReportDispatcher.dispatch(e, new DeviceInfoSupplier(this.context));

        timer.mark(671);
        ReportDispatcher.dispatch(e, new ScanResultProvider(this.context));

        timer.mark(672);
        ReportDispatcher.dispatch(e, new SensitiveInfoProvider(this.context, this.cacheConfig));

        timer.mark(673);
        EnvironmentChecker chk = this;
        ReportDispatcher.dispatch(e, new AttestationHelper(chk.context, this.cacheConfig));

        timer.mark(674);
        cache.fileList = cache.register(
                new JsonLogCache(e, config.sensorList()));

        timer.mark(675);
        if (config.isEmulatorFlag()) {
            cache.mockLocation = cache.register(new TaskManager());
        } else {
            cache.mockLocation = null;
        }

        timer.mark(676);
        ReportDispatcher.dispatch(e, new StorageInfoProvider(this.context));

        timer.mark(677);
        ReportDispatcher.dispatch(e, new DeviceIdSupplier3(this.context));

        timer.mark(678);
        // This is the same deviceEnv that refreshState updates under its own lock.
        ReportDispatcher.dispatch(e, new EnvironmentChecker2(this.context, this.deviceEnv));

        timer.mark(679);
        ReportDispatcher.dispatch(e, new HookCollector(this.context));

        timer.mark(6791);
        // The TouchTracker receives this checker and its tracker. Its key is the one sendReport
        // checks.
        ReportDispatcher.dispatch(e, new TouchTracker(this.context, this, this.tracker));

        HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(37, new Object[0]);

        timer.mark(680);
        if (cacheConfig.debugFlagA) {
            cache.gl = cache.register(
                    new GlInfoProvider(DeviceInfoCollector.instance()));
        }

        timer.mark(690);
        cache.deviceFlags = cache.register(
                new DeviceFlagsProvider(this.context, config.isTestEnv()));

        timer.mark(700);
        // 9999 ends the device stage; runSafely counts down the latch only after this method
        // returns.
        timer.mark(9999);
    }

    // =========================================================================
    // === Timed helper methods
    // =========================================================================

    /** Reset timer and run a collection unit with error handling; always counts down the latch. */
    public static void runSafely(MarkerInterface marker, Runnable runnable, CountDownLatch latch) {
        try {
            // A marker of another type throws here; that is caught below, and the latch is still
            // counted down.
            PerformanceTimer timer = (PerformanceTimer) marker;
            timer.getClass();
            // This resets the shared static baseline again on the pool thread, just after
            // prepareRun set it on the calling thread.
            PerformanceTimer.startTime.set(SystemClock.elapsedRealtime());
            runnable.run();
        } catch (Throwable t) {
            // The nested finally counts down even if logging throws, and the return keeps the
            // count to one per run.
            try { ExceptionLogger.log(decode("6706090a030c1d", 0x4f), t); } finally { latch.countDown(); }
            return;
        }
        latch.countDown();
    }

    /**
     * Store the cache through ProviderRegistry and fetch the native payload
     * under a class-wide lock. Returns null on failure.
     */
    public final byte[] nativeCall(boolean first, boolean second, int[] flags) {
        try {
            // The class-wide lock makes store and fetch one step across all instances, so another
            // checker's store cannot slip in between them.
            synchronized (EnvironmentChecker.class) {
                ProviderRegistry.store(this.cache, first, this.cacheConfig.sessionId);
                return (byte[]) HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(12,
                        new Object[]{Boolean.valueOf(first), Boolean.valueOf(second), flags});
            }
        } catch (Throwable t) {
            // Any Throwable, including one from the native side, yields null, so callers must
            // handle a null payload.
            ErrorReporter.report(SdkConfig.tag, ErrorReporter.format(t));
            return null;
        }
    }

    // Decodes a hex string XOR-chained with a key derived from passwd
    @RuntimeMarker
    public static String decrypt(String source, int passwd) {
        // An empty source fails at data[0] and returns "".
        try {
            int size = source.length();
            int length = size / 2;
            char[] charArray = source.toCharArray();
            byte[] data = new byte[length];
            int i = 0;
            while (i < length) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])));
                i++;
            }
            byte checksum = (byte) (passwd ^ 0xa);
            data[0] = (byte) (6 ^ data[0]);
            for (int i2 = 1; i2 < length; i2++) {
                data[i2] = (byte) (checksum ^ data[i2] ^ data[i2 - 1]);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the live list, so caller changes affect this object.
     */
    public final List getItems() {
        return items;
    }

    public final boolean isHooked() {
        return hooked;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isRooted() {
        return rooted;
    }

    /**
     * Backed by the inconsistent field.
     */
    public final boolean isTampered() {
        return inconsistent;
    }

    public final boolean isEmulator() {
        return emulator;
    }

    /**
     * Backed by the fast field.
     */
    public final boolean isTrusted() {
        return fast;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final boolean isDebugger() {
        return debugger;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final String getPackageName() {
        return packageName;
    }
}
