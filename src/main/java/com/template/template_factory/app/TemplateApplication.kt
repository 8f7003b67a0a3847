/*
 * Acts as the Android application class, passing lifecycle callbacks on to a TemplateApp helper
 * that is created in attachBaseContext. onCreate starts Flutter loading once, ends the process
 * when a cloud phone is detected, initializes the helper, starts Sentry on a background thread,
 * sets the app code and installs a security monitor. The monitor's callback turns each threat
 * event into an analytics report and scope entries, and ends the process when the event includes a
 * cloud phone threat. One flag is shared by both process-ending paths, so the kill sequence is
 * started at most once.
 */
package com.template.template_factory.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Process
import android.util.Log
import apm.report.ReportRegistry
import appconfig.AppConfig
import com.dalvenix.core.CoreValue
import com.dalvenix.core.util.security.bridge.NativeSecurityBridge
import io.flutter.embedding.engine.loader.FlutterLoader
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.q_2
import io.sentry.f0_2
import io.sentry.k4_2
import io.sentry.p4_2
import io.sentry.t0_2
import io.sentry.v3_2
import com.dalvenix.core.log.L as Logger2
import metrics.ReportEvent
import securityconfig.SecurityConfig
import securitymonitor.SecurityMonitor
import securitythreat.SecurityPolicy
import securitythreat.ThreatEvent
import securitythreat.ThreatType
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlin.concurrent.thread
import kotlin.system.exitProcess

@Suppress("UNUSED")
class TemplateApplication : Application() {
    /**
     * Android calls attachBaseContext before onCreate, so the forwarding calls normally find the
     * helper set; while it is null, the safe calls skip forwarding.
     */
    private var mBlackApp: TemplateApp? = null
    /**
     * Keeps Flutter loading from starting twice if onCreate runs again on this instance.
     */
    private var isInit = false
    /**
     * Set by crashCurrentProcess before it kills; the startup check and the threat callback both
     * test it.
     */
    private var hasScheduledCloudPhoneCrash = false

    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        val app = TemplateApp()
        app.onBaseContextAttached(context)
        mBlackApp = app
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mBlackApp?.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        // The start and end markers are tracked only when CoreValue.isCurrentProcess returns true
        // for this context.
        if (CoreValue.isCurrentProcess(this)) {
            ReportRegistry.state.track("app_start")
        }
        if (!this.isInit) {
            // Flutter loading starts before super.onCreate and before the helper's init, ahead of
            // the rest of startup.
            val flutterLoader = FlutterLoader()
            flutterLoader.startInitialization(this)
            this.isInit = true
        }

        super.onCreate()

        // The cloud-phone check runs before the helper, Sentry and monitor setup, so a detected
        // cloud phone ends the process before any of them start.
        crashIfCloudPhone(this)

        mBlackApp?.init(this)
        mBlackApp?.onCreate()
        // Sentry starts on its own thread, so onCreate does not wait for it and the monitor below
        // may be installed first.
        initSentry()
        AppConfig.appCode = "13"
        initSecurityMonitor()

        if (CoreValue.isCurrentProcess(this)) {
            ReportRegistry.state.track("app_end")
        }
    }

    /**
     * Builds a config that lists trusted package prefixes and exempt activity class names, sets
     * threshold 1 and an interval of 60000 ms (one minute), and gives each threat type a policy.
     * It then installs a global monitor if none exists and points the callback at
     * reportSecurityThreat.
     */
    private fun initSecurityMonitor() {
        val isDebug: Boolean = CoreValue.debuggable()
        val benignPrefixes: MutableSet<String> = HashSet()
        Collections.addAll(
            benignPrefixes,
            "android.",
            "androidx.",
            "com.android.",
            "com.firebase.",
            "com.beldeza.breathing."
        )
        val exemptActivities: MutableSet<String> = HashSet()
        val securityAllowList: MutableSet<String> = HashSet()
        Collections.addAll(
            exemptActivities,
            "com.linecorp.linesdk.auth.internal.LineAuthenticationActivity",
        )
        val config =
            SecurityConfig().setAllowList(securityAllowList).setExemptActivities(exemptActivities)
                .setThreshold(1)
                .setIntervalMillis(60000L)
                .setTrustedPrefixes(benignPrefixes).setExtras(HashMap())
        config.setPolicies(HashMap()).setCheckRoot(true).setCheckDebugger(true)
            .setCheckRoot(true).setCheckDebugger(true)
            .setThreshold(1)
            .setIntervalMillis(60000L)
        Collections.addAll(
            exemptActivities,
            "com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
        )
        Collections.addAll(
            exemptActivities,
            "com.alrodor.identity.ocr.ui.IDCardResultProActivity",
            "com.alrodor.identity.ocr.ui.HKIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.GlobalPassportIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.HKGoThroughIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.PhilippinesIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.IndonesiaIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.MalayIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.MacaoIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.TaiwanIDCardResultActivity",
            "com.alrodor.identity.ocr.ui.MainlandIDCardResultActivity"
        )
        // CLOUD_PHONE, SUBSTRATE, VIRTUAL_CONTAINER, ROOT, DEBUGGER and EMULATOR are set to block,
        // while HOOK, FRIDA, XPOSED and TAMPERED are set to report only.
        config.getPolicies()[ThreatType.CLOUD_PHONE] = SecurityPolicy.block()
        config.getPolicies()[ThreatType.HOOK] = SecurityPolicy.report()
        config.getPolicies()[ThreatType.FRIDA] = SecurityPolicy.report()
        config.getPolicies()[ThreatType.XPOSED] = SecurityPolicy.report()
        config.getPolicies()[ThreatType.SUBSTRATE] = SecurityPolicy.block()
        config.getPolicies()[ThreatType.TAMPERED] = SecurityPolicy.report()
        config.getPolicies()[ThreatType.VIRTUAL_CONTAINER] = SecurityPolicy.block()
        config.getPolicies()[ThreatType.ROOT] = SecurityPolicy.block()
        config.getPolicies()[ThreatType.DEBUGGER] = SecurityPolicy.block()
        config.getPolicies()[ThreatType.EMULATOR] = SecurityPolicy.block()

        // Only the first call creates the monitor and registers it for activity lifecycle
        // callbacks. The callback assignment below runs on every call and replaces any earlier
        // callback.
        if (SecurityMonitor.instance == null) {
            val newMonitor = SecurityMonitor(this, config)
            SecurityMonitor.instance = newMonitor
            this.registerActivityLifecycleCallbacks(newMonitor)
            Log.i("GlobalSecurityMonitor", "Global security monitor installed")
        }
        val monitor: SecurityMonitor? = SecurityMonitor.instance
        // The lambda captures this application so reportSecurityThreat can read and set its kill
        // flag.
        monitor?.callback = { activity, event, triggerName, params ->
            reportSecurityThreat(this, activity, event, triggerName, params)
        }
    }

    /**
     * Sends the threat parameters as a cl_usr_security_threat event and hands them to
     * configureScope. It ends the process only when the threats include CLOUD_PHONE and no kill
     * has been started; other threat types are reported but never end the process here.
     */
    private fun reportSecurityThreat(
        application: TemplateApplication,
        activity: Activity,
        event: ThreatEvent,
        triggerName: String?,
        params: Map<String, Any>
    ) {
        val report = ReportEvent()
        report.name = "cl_usr_security_threat"
        report.payload = params
        val state = ReportRegistry.state
        Logger2.info("GlobalSecurityMonitor", "report1111")
        // When the registry has no config, the analytics event is skipped, but the scope step and
        // the cloud-phone check still run.
        if (ReportRegistry.config != null) {
            Logger2.info("GlobalSecurityMonitor", "report22222")
            val sender = ReportRegistry.config.listener
            sender.reportEvents(report)
        }
        v3_2.b().l { scope -> configureScope(params, scope) }
        if (event.threats.contains(ThreatType.CLOUD_PHONE) && !application.hasScheduledCloudPhoneCrash) {
            application.crashCurrentProcess()
        }
    }

    /**
     * Uses the debug DSN when CoreValue.debuggable() is true. The choice is copied into vals so
     * the thread lambda captures fixed values, and configureSentryOptions is passed in as the
     * options callback.
     */
    private fun initSentry() {
        var dsn = "https://PUBLIC_KEY_PLACEHOLDER@sentry.example/5"
        val isDebug = CoreValue.debuggable()
        if (isDebug) {
            dsn = "https://DEBUG_PUBLIC_KEY_PLACEHOLDER@sentry-debug.example/20";
        }
        val debug = isDebug
        val finalDsn = dsn
        thread {
            io.sentry.android.core.t0_2.b(
                this@TemplateApplication,
                q_2(3),
                { options: SentryAndroidOptions -> configureSentryOptions(finalDsn, debug, options) }
            )
        }
    }

    /**
     * Each of these overrides runs the framework handler first and then forwards to the helper if
     * it exists.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mBlackApp?.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        mBlackApp?.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        mBlackApp?.onTrimMemory(level)
    }

    companion object {
        private fun configureSentryOptions(
            dsn: String,
            debug: Boolean,
            options: SentryAndroidOptions
        ) {
            // A sample rate of 1.0 keeps every error event, and every event passes through
            // dropDebugEvent before it is sent.
            options.setDsn(dsn);
            options.setDebug(debug);
            options.setSampleRate(1.0);
            options.setBeforeSend { event, hint -> dropDebugEvent(event, hint) }
        }

        /**
         * 丢弃调试事件
         */
        private fun dropDebugEvent(
            event: k4_2, hint: f0_2
        ): k4_2? {
            // Returning null from the before-send hook drops the event, so only events whose u
            // equals p4_2.DEBUG are discarded and all others are sent unchanged.
            return if (p4_2.DEBUG == event.u) null else event
        }


        /**
         * Prefixes each key with security_ and turns each value into its string, or an empty
         * string for null, before passing the pair to scope.e. For example, key root with value
         * true becomes security_root and true.
         */
        fun configureScope(
            params: Map<*, *>,
            scope: t0_2
        ) {
            for ((key1, value1) in params) {
                val key = "security_$key1"
                val value = value1?.toString() ?: ""
                scope.e(key, value)
            }
        }
    }

    /**
     * NativeSecurityBridge.isCloudPhone is called only when the context is non-null and no kill
     * has been started.
     */
    private fun crashIfCloudPhone(context: Context?) {
        if (context != null && !this.hasScheduledCloudPhoneCrash && NativeSecurityBridge.isCloudPhone(context)) {
            this.crashCurrentProcess()
        }
    }

    private fun crashCurrentProcess() {
        // The flag is set before killing, so any later caller returns without repeating the kill;
        // exitProcess(0) runs as a second exit step after killProcess.
        if (!this.hasScheduledCloudPhoneCrash) {
            this.hasScheduledCloudPhoneCrash = true
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

}
