/*
 * Implements several callback and factory interfaces in one class and picks its behaviour from the
 * integer kind fixed at construction. createComponent maps kinds 9, 10 and 13 to 16 to registrar
 * calls and falls back to the installations registrar. create maps kinds 0 to 2 to loaders and
 * falls back to EventReporter. The companion gives static wrappers around Android API fields and
 * types for Java callers. The other overrides are fixed: run reports focus, canHandleEvent returns
 * false, onSettingsError logs, and apply encodes session details to UTF-8 JSON bytes.
 */
package com.telriren.android

import android.adservices.measurement.MeasurementManager
import android.util.Log
import android.view.View
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import events.SessionEvent
import events.SessionEventSink
import executors.EmptyResult
import handlers.ExceptionHandler
import io.flutter.util.ViewUtils
import registrars.ProviderRegistrar
import results.ResultHandler
import sessions.JsonEncoders
import sessions.SessionConfig
import sessions.SessionDetails
import sessions.SessionEventType

class SigningInfoCompat(kind: Int) : LoaderFactory, ViewUtils.ViewVisitor, SessionEventSink, ProviderRegistrar,
    ComponentFactory, ResultHandler, ExceptionHandler {
    companion object {
        @JvmStatic
        fun getTopActivity(runningTaskInfo: android.app.ActivityManager.RunningTaskInfo): android.content.ComponentName? {
            return runningTaskInfo.topActivity
        }

        @JvmStatic
        fun getMeasurementManagerClass(): Class<*> {
            return MeasurementManager::class.java
        }

        @JvmStatic
        fun getSigningInfo(packageInfo: android.content.pm.PackageInfo): android.content.pm.SigningInfo? {
            return packageInfo.signingInfo
        }

        @JvmStatic
        fun getSrgbColorSpace(): android.graphics.ColorSpace.Named {
            return android.graphics.ColorSpace.Named.SRGB
        }

        @JvmStatic
        fun getDisplayP3ColorSpace(): android.graphics.ColorSpace.Named {
            return android.graphics.ColorSpace.Named.DISPLAY_P3
        }

        @JvmStatic
        fun setPreferredColorSpace(options: android.graphics.BitmapFactory.Options, colorSpace: android.graphics.ColorSpace?) {
            options.inPreferredColorSpace = colorSpace
        }

        @JvmStatic
        fun toImageSource(any: Any?): android.graphics.ImageDecoder.Source? {
            // Unchecked cast: a non-null argument of another type throws ClassCastException, and
            // null passes through.
            return any as android.graphics.ImageDecoder.Source?
        }
    }

    override fun run(view: View): Boolean {
        return view.hasFocus()
    }

    override fun onSessionEvent(event: SessionEvent) {}
    /**
     * Rejects every event regardless of the five values.
     */
    override fun canHandleEvent(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    override fun onSettingsError(e: Exception?) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    override fun createComponent(container: ComponentContainer): Any? {
        // kind is read from the field declared below. For example, kind 8, set by the
        // SessionConfig constructor, takes the else branch.
        return when (kind) {
            9 -> FirebaseSessionsRegistrar.b(container)
            10 -> FirebaseSessionsRegistrar.a(container)
            13 -> ExecutorsRegistrar.a.get()
            14 -> ExecutorsRegistrar.c.get()
            15 -> ExecutorsRegistrar.b.get()
            16 -> {
                // reads the registrar's executor holder before handing out the shared instance
                ExecutorsRegistrar.a
                EmptyResult.INSTANCE
            }
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    @JvmField
    val kind = kind

    @Throws(LoaderException::class)
    override fun create(): ReflectiveLoader {
        // Kinds other than 0, 1 and 2, including 8, produce an EventReporter.
        return when (kind) {
            0 -> SessionCollector()
            1 -> SessionConfigurator()
            2 -> SessionSettings()
            else -> EventReporter()
        }
    }

    /**
     * Always uses kind 8 and ignores the config.
     */
    constructor(config: SessionConfig) : this(8)

    override fun apply(sessionDetails: Any): Any {
        // Casting to SessionDetails throws ClassCastException for any other argument type.
        val json = JsonEncoders.sessionEventEncoder.encode(sessionDetails as SessionDetails)
        // The event type is fixed to SESSION_START and only logged. The JSON comes from
        // sessionDetails alone.
        val eventType = SessionEventType.SESSION_START
        Log.d("FirebaseSessions", "Session Event Type: ${eventType.name}")
        return json.toByteArray(Charsets.UTF_8)
    }


}
