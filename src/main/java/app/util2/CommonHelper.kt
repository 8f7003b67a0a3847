package app.util2

import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import app.plugin.FlutterHandlerPlugin
import app.task4.CaptureMediaInfo
import ck.i1_2
import ck.m0_2
import com.qualara.lib.apm.util.VersionUtils
import com.google.android.gms.internal.play_billing.x3_2
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.tencent.qgame.animplayer.util.IALog
import g5.x_2
import io.sentry.ILogger
import io.sentry.f5_2
import io.sentry.p4_2
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import com.dalvenix.core.log.L as Logger2
import analytics.e0_2
import app.analytics.a0_2
import za.y_2

/**
 * A single instance serves all of these interfaces. Several overrides ignore their inputs or
 * return fixed values.
 */
open class CommonHelper() : Preference.SummaryProvider<Preference>, ub.a_2, el.f, zf.e_2, cv.d_2, dh.f, p5.h_2,
    i7.b, xa.m_2, dv.e_2, mb.m_2, IALog, aj.a_2 {

    constructor(config: dh.e_2, callback: dh.f) : this()

    constructor(variant: Int) : this() {
        when (variant) {
            20 -> {
                val defaultList = m0_2.b
                val defaultValue = i1_2.e
            }
            23 -> {}
            else -> {
                val list = Collections.EMPTY_LIST
            }
        }
    }

    companion object {

        /**
         * These are two distinct instances, created when the companion object is initialised.
         */
        @JvmField
        val defaultInstance: CommonHelper = CommonHelper()

        @JvmField
        val fallbackInstance: CommonHelper = CommonHelper()

        /**
         * These slots start as null, so callers must null-check them.
         */
        @JvmField
        var secondary: CommonHelper? = null

        @JvmField
        var tertiary: CommonHelper? = null

        @JvmField
        var primary: CommonHelper? = null

        @JvmStatic
        fun deleteQuietly(file: File?) {
            // Nothing happens for a null or missing file. A failed delete is only logged, never
            // thrown.
            if (file != null && file.exists() && !file.delete()) {
                Logger2.info("EvilStackUpload", "Cannot remove ${file.name}")
            }
        }

        // Converts each item to a Bundle and marshals them together with the value into a parcel byte array
        @JvmStatic
        fun marshalBundles(value: Long, items: m0_2): ByteArray {
            val converter = org.apache.commons.sudcompress.archivers.zip.a_2(7)
            // Capacity is preset to items.size. Each converted item must be a Bundle, or the cast
            // throws ClassCastException.
            val bundles = ArrayList<Bundle>(items.size)
            for (item in items) {
                bundles.add(converter.apply(item) as Bundle)
            }
            val bundle = Bundle()
            // A reader must use "c" for the bundle list and "d" for the Long value.
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", value)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            // The bytes are taken before recycle(), because a recycled Parcel goes back to the
            // pool and must not be read.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        @JvmStatic
        fun isClassLoadableWithOptions(sentryOptions: f5_2?, str: String): Boolean {
            return isClassLoadable(str, sentryOptions?.logger)
        }

        @JvmStatic
        fun isClassLoadable(className: String, iLogger: ILogger?): Boolean {
            return loadClassSafely(className, iLogger) != null
        }

        @JvmStatic
        fun loadClassSafely(className: String, iLogger: ILogger?): Class<*>? {
            // Class.forName also runs static initialisers. A missing class logs at INFO, link or
            // init failures log at ERROR, and every case returns null instead of throwing.
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                iLogger?.j(p4_2.INFO, "Class not available: $className")
                null
            } catch (e: UnsatisfiedLinkError) {
                iLogger?.d(p4_2.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
                null
            } catch (th: Throwable) {
                iLogger?.d(p4_2.ERROR, "Failed to initialize $className", th)
                null
            }
        }
        @JvmStatic
        fun logBehavior(
            behavior: a0_2,
            tag: String,
            message: String
        ) {
            logBehaviorMessage(behavior, tag, message)
        }

        @JvmStatic
        fun logBehaviorFormatted(
            behavior: a0_2,
            tag: String,
            format: String,
            vararg args: Any?
        ) {
            wd.o_2.h(behavior)
        }

        @JvmStatic
        fun sendScreenshotInfo(fileContentModel: CaptureMediaInfo) {
            val map = mapOf(
                "type" to fileContentModel.type.name,
                "fileName" to fileContentModel.fileName,
                "durationMs" to fileContentModel.durationMs,
            )
            // If channel is null, the screenshot info is dropped without error. "type" sends the
            // enum constant's name.
            FlutterHandlerPlugin.channel?.invokeMethod("ScreenshotInfoCallBack", map)
        }

        @JvmStatic
        fun logBehaviorMessage(
            behavior: a0_2,
            tag: String,
            message: String
        ) {
            wd.o_2.h(behavior)
        }
    }

    override fun E(loadable: p5.j_2, start: Long, duration: Long, released: Boolean) {
        val source = loadable as x_2
    }

    override fun a(options: xa.j_2): Int {
        return 1
    }

    override fun apply(o: Any?): Any? {
        return (o as x3_2).b()
    }

    override fun create(): Any {
        try {
            // Every Java platform must support SHA-256, so the catch only satisfies the checked
            // exception.
            return bb.f(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun d(tag: String, msg: String) {
        Logger2.debug(tag, msg)
    }

    override fun e(task: Task<*>): Any? {
        return null
    }

    override fun f(): String {
        return VersionUtils.getClient()
    }

    override fun g(o: Any, file: File, options: xa.j_2): Boolean {
        val drawable = (o as y_2).get() as kb.c_2
        // An IOException yields false rather than propagating. The warning is written only when
        // WARN (5) is loggable for the tag.
        return try {
            // asReadOnlyBuffer shares the content but has its own position, so writing the file
            // leaves the source buffer's position unchanged.
            tb.b.d((drawable.a.b as kb.g_2).a.d.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun h() {}

    override fun i(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }

    override fun j(container: el.t_2): Any {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun k(): Long {
        return 0L
    }

    @Synchronized
    fun registerAccessToken(accessToken: String) {
        wd.o_2.h(a0_2.INCLUDE_ACCESS_TOKENS)
        // This block locks the monitor the method already holds. Java monitors are reentrant, so
        // it does not block.
        synchronized(this) {
            // Each registered token is mapped to the fixed text "ACCESS_TOKEN_REMOVED".
            e0_2.d.put(accessToken, "ACCESS_TOKEN_REMOVED")
        }
    }

    override fun u(loadable: p5.j_2, start: Long, duration: Long) {
        val source = loadable as x_2
    }

    override fun v(loadable: p5.j_2, start: Long, duration: Long, error: IOException, errorCount: Int): a7.f {
        val source = loadable as x_2
        return p5.m_2.e
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference: Preference = preference as EditTextPreference
        if (TextUtils.isEmpty(null)) {
            return editTextPreference.context.getString(2131886697)
        }
        return null
    }

    override fun e(tag: String, msg: String) {
        Logger2.error(tag, msg)
    }

    override fun i(what: Int, obj: Any?) {}

    override fun e(tag: String, msg: String, tr: Throwable) {
        Logger2.log(4, tag, msg, tr)
    }
}
