/*
 * A general-purpose holder whose behaviour depends on what its constructor stored: a kind number,
 * an untyped payload and a boolean flag. Each method casts the payload to the one type it works
 * with, such as a ReportCallback for logging, a SparseBooleanArray for key building, a
 * StringBuilder for joining ints or a UserProfile for names and tags. The flag means something
 * different on each path: a run-once guard, a sealed-builder marker, a re-entry guard, a
 * first-item marker or a list-order switch. getInstance builds one shared logging instance, and
 * its initialize must run before the logging calls are useful.
 */
package core

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseBooleanArray
import archive.Logger2
import bidi.BidiHelper
import bidi.BidiState
import callbacks.HandlerCallback
import camera.CameraController
import app.capture.FaceEventListener
import app.util.Assertions
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.play_billing.t_2
import com.google.android.gms.internal.play_billing.x3_2
import com.alrodor.identity.platform.log.RecordLevel
import com.alrodor.identity.platform.log.RecordService
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import dispatch.DispatchClient
import events.BillingCategory
import events.BillingRecord
import flags.BitsetKeys
import app.identity.IdentityState
import media.MediaItem
import profile.UserProfile
import profiles.ProfileListSource
import resource.Payload
import tags.NameTagSource
import tags.SigningInfoCompat
import app.syroza.LoginResult
import unnamed.KeyboardHeightReply
import unnamed.StringFormatter
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects

class ServiceConfig : IsEnabledMessage, NameTagSource, ProfileListSource {
    /**
     * Untyped; every method casts it to the type it expects, so calling a method on an instance
     * built with another payload throws ClassCastException.
     */
    var payload: Any? = null
    /**
     * Read differently per method: initialize guard, builder sealed state, recycle re-entry guard,
     * appendInt first-item marker, or getTags/getNames ordering switch.
     */
    var flag: Boolean = false
    /**
     * Only toString reads it; kind 1 selects the route-list description.
     */
    var kind: Int = 0

    /**
     * The boolean is ignored and payload stays null until set directly, as getInstance does.
     */
    constructor(i: Int, b: Boolean) {
        kind = i
    }

    /**
     * The second boolean is ignored.
     */
    constructor(uri: Uri, z: Boolean, z2: Boolean) {
        kind = 3
        payload = uri
        flag = z
    }

    constructor(o: Any, z: Boolean, i: Int) {
        kind = i
        payload = o
        flag = z
    }

    constructor(writer: LoginResult) {
        kind = 14
        payload = writer
        flag = true
    }

    /**
     * Kind 15 gets a main-looper Handler for recycleOrPost; any other kind gets an empty
     * SparseBooleanArray for addKey and build.
     */
    constructor(i: Int) {
        kind = i
        if (i != 15) {
            payload = SparseBooleanArray()
        } else {
            payload = Handler(Looper.getMainLooper(), HandlerCallback(1))
        }
    }

    constructor(list: ArrayList<Any?>, z: Boolean) {
        kind = 1
        // The list is copied before wrapping, so later edits to the caller's list do not show
        // through.
        payload = if (list.isEmpty()) Collections.emptyList<Any>() else Collections.unmodifiableList(ArrayList(list))
        flag = z
    }

    constructor(strArr: Array<String>, z: Boolean) {
        kind = 7
        flag = z
        payload = strArr
    }

    constructor(cVar: BidiState, z: Boolean) {
        kind = 12
        payload = cVar
        flag = z
    }

    constructor(sb: StringBuilder) {
        kind = 10
        payload = sb
        flag = true
    }

    /**
     * The log and debug overrides only work on instances whose payload is a ReportCallback, such
     * as the one made by getInstance.
     */
    override fun logVerbose(str: String?) {
        (payload as ReportCallback).logVerbose(str)
    }

    override fun logInfo(str: String?, str2: String?) {
        (payload as ReportCallback).logInfo(str, str2)
    }

    override fun logWarning(str: String?, str2: String?) {
        (payload as ReportCallback).logWarning(str, str2)
    }

    override fun logError(str: String?, str2: String?) {
        (payload as ReportCallback).logError(str, str2)
    }

    /**
     * Runs its body once; later calls do nothing until reset clears the flag.
     */
    fun initialize(context: Context?, str: String?) {
        if (!flag) {
            flag = true
            // Debug logging follows the app's debuggable flag
            setDebug((context!!.applicationInfo.flags and 2) != 0)
            var str2 = str
            // With no path given, one is built from the documents path, then "/pushSdk/", then the
            // package name.
            if (str2 == null) {
                val sb = StringFormatter.builderOf(MzSystemUtils.getDocumentsPath(context), "/pushSdk/")
                sb.append(context.packageName)
                str2 = sb.toString()
            }
            logVerbose(str2)
        }
    }

    /**
     * Only valid before build; afterwards checkState fails.
     */
    fun addKey(i: Int) {
        Assertions.checkState(!flag)
        (payload as SparseBooleanArray).append(i, true)
    }

    /**
     * Seals the builder, so a second build or a later addKey fails the state check unless reset is
     * called.
     */
    fun build(): BitsetKeys {
        Assertions.checkState(!flag)
        flag = true
        return BitsetKeys(payload as SparseBooleanArray)
    }

    val isInitialized: Boolean
        get() = flag

    fun isLeftToRight(charSequence: CharSequence?, i: Int): Boolean {
        charSequence ?: throw IllegalArgumentException()
        // The index must lie in 0..length; for a length-5 text, i = 6 throws.
        if (0 > i || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        // With no BidiState payload, the flag is returned without scanning.
        val cVar = payload as BidiState? ?: return isInitialized

        val charSequence2 = charSequence
        // State of the first strong character: 0 = right-to-left, 1 = left-to-right, 2 = none found yet
        var i2 = 2
        var i3 = 0
        // Only the first i characters are scanned, stopping at the first strong one; for "abc"
        // with i = 3 the scan ends at 'a'.
        while (i3 < i && i2 == 2) {
            val directionality = Character.getDirectionality(charSequence2[i3]).toInt()
            val defaultConfig: ServiceConfig = BidiHelper.defaultConfig
            // 0, 14 and 15 are Java's left-to-right, LRE and LRO classes; 1, 2, 16 and 17 are
            // right-to-left, Arabic, RLE and RLO; digits and spaces leave the state at 2.
            i2 = if (directionality == 0 || directionality == 14 || directionality == 15) {
                1
            } else {
                if (directionality == 1 || directionality == 2 || directionality == 16 || directionality == 17) {
                    0
                } else {
                    i2
                }
            }
            i3++
        }
        // State 0 gives true, state 1 gives false, and no strong character falls back to the flag.
        return if (i2 == 0) {
            true
        } else if (i2 != 1) {
            isInitialized
        } else
            false
    }

    /**
     * Re-opens both initialize and the key builder.
     */
    fun reset() {
        flag = false
    }

    /**
     * Logs elapsed time, records the new path, clears the recording state, optionally writes a
     * zip, then always finishes the recording.
     */
    fun onFileReady(uri: Uri?) {
        val instance = RecordService.getInstance()
        val recordLevel = RecordLevel.LOG_INFO
        val currentTimeMillis = System.currentTimeMillis()
        val faceEventListener = payload as FaceEventListener
        // Elapsed time is now minus the listener's startTime; a start at 1000 ms and a call at
        // 4500 ms logs "3500".
        instance.recordEvent(recordLevel, "photinusFileReady", *arrayOf("elapsedTime", (currentTimeMillis - faceEventListener.startTime).toString()))
        // A null uri keeps whatever videoPath the listener already had.
        if (uri != null) {
            val p = uri.path
            faceEventListener.videoPath = p
            IdentityState.getInstance().currentVideoPath = p
            Objects.toString(Thread.currentThread())
            uri.path
        }
        faceEventListener.recording = false
        if (flag && faceEventListener.processor != null) {
            var videoPath = faceEventListener.videoPath
            val cameraController = faceEventListener.cameraController as CameraController
            val width = cameraController.frameWidth
            val height = cameraController.frameHeight
            val frameCount = faceEventListener.computeFrameCount()
            if (!TextUtils.isEmpty(videoPath)) {
                // Every ".mp4" in the path is replaced, so /v/clip.mp4 becomes /v/clip.zip.
                videoPath = videoPath!!.replace(".mp4", ".zip")
            }
            try {
                val file = File(videoPath)
                // An old file at that path is removed before the zip is written.
                if (file.exists()) {
                    file.delete()
                }
                // Writes an empty frame list together with the camera's frame size and the
                // computed frame count.
                Logger2.writeZip(ArrayList(), file, width, height, frameCount)
            } catch (e: Exception) {
                RecordService.getInstance().recordException(e)
                // On failure the empty path leaves the listener's earlier path in place.
                videoPath = ""
            }
            if (!TextUtils.isEmpty(videoPath)) {
                faceEventListener.videoPath = videoPath
            }
        }
        faceEventListener.finishRecording()
    }

    /**
     * Asks for room for one more char at the current position, then stores it and advances the
     * position.
     */
    fun writeChar(c: Char) {
        val loginResult = payload as LoginResult
        loginResult.ensureCapacity(loginResult.position, 1)
        (loginResult.buffer as CharArray)[loginResult.position++] = c
    }

    @Synchronized
    fun recycleOrPost(yVar: Payload, z: Boolean) {
        // Recycles inline unless a recycle is already running or posting is forced; the flag stays
        // true during recycle, so a nested call is posted with message code 1 instead of
        // recursing.
        if (!flag && !z) {
            flag = true
            yVar.recycle()
            flag = false
        } else {
            (payload as Handler).obtainMessage(1, yVar).sendToTarget()
        }
    }

    fun onStart() {}

    fun onStop() {}

    fun logBillingEvent(billingEvent: x3_2?) {
        // Here a true flag means logging is switched off.
        if (flag) {
            t_2.h("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            val dispatchClient = payload as DispatchClient
            val billingRecord = BillingRecord(null, billingEvent, BillingCategory.DEFAULT, null)
            dispatchClient.schedule(billingRecord, KeyboardHeightReply(23))
        } catch (th: Throwable) {
            t_2.h("BillingLogger", "logging failed.")
        }
    }

    /**
     * The three factories pass this config, the name, the value and a different int (0, 1 or 3) to
     * the same constructor.
     */
    fun createLong(l: Long, str: String?): q4_2 {
        q4_2.g
        return q4_2(this, str, l, 0)
    }

    fun createBoolean(str: String?, z: Boolean): q4_2 {
        q4_2.g
        return q4_2(this, str, z, 1)
    }

    fun createString(str: String?, str2: String?): q4_2 {
        q4_2.g
        return q4_2(this, str, str2, 3)
    }

    override fun toString(): String {
        // Only kind 1, built from a list, gets the custom text.
        if (kind != 1) {
            return super.toString()
        }
        val list = payload as List<*>
        val sb = StringBuilder("MediaRouteProviderDescriptor{ routes=")
        sb.append(Arrays.toString(list.toTypedArray()))
        sb.append(", isValid=")
        // isValid is true only if every entry is non-null and valid; an empty list counts as
        // valid.
        sb.append(list.all { g -> (g as MediaItem?)?.isValid() ?: false })
        sb.append(" }")
        return sb.toString()
    }

    override fun logDebug(str: String?, str2: String?) {
        (payload as ReportCallback).logDebug(str, str2)
    }

    override fun setDebug(b: Boolean) {
        (payload as ReportCallback).setDebug(b)
    }

    // Always forwards false, whatever the argument
    override fun setEnabled(b: Boolean) {
        (payload as ReportCallback).setEnabled(false)
    }

    /**
     * The first value after construction gets no separator, so 1, 2 and 3 give "1, 2, 3".
     */
    override fun appendInt(j: SigningInfoCompat?, i: Int) {
        val sb = payload as StringBuilder
        if (flag) {
            flag = false
        } else {
            sb.append(", ")
        }
        sb.append(i)
    }

    /**
     * A null profile yields an empty list. The flag chooses whether secondList comes before or
     * after second and third, and only thirdList entries are checked against what is already
     * there. For example, with flag false, second "a", secondList ["b"] and thirdList ["a","c"],
     * the result is ["a","b","c"].
     */
    override fun getTags(): ArrayList<String?> {
        var str: String?
        val arrayList = ArrayList<String?>()
        val od = payload as UserProfile?

        if (od != null) {
            val l = od.thirdList
            val m = od.secondList
            if (flag) {
                m?.let {
                    arrayList.addAll(m)
                }
                od.second?.let {
                    arrayList.add(it)
                }
                od.third?.let {
                    arrayList.add(it)
                }

                if (l != null) {
                    var it = l.iterator()
                    while (it.hasNext()) {
                        str = it.next()
                        if (!arrayList.contains(str)) {
                            arrayList.add(str)
                        }
                    }
                }
            } else {
                od.second?.let {
                    arrayList.add(it)
                }
                od.third?.let {
                    arrayList.add(it)
                }
                m?.let {
                    arrayList.addAll(m)
                }

                if (l != null) {
                    var it = l.iterator()
                    while (it.hasNext()) {
                        str = it.next()
                        if (!arrayList.contains(str)) {
                            arrayList.add(str)
                        }
                    }
                }
            }
        }

        return arrayList
    }

    override fun logThrowable(str: String?, str2: String?, th: Throwable?) {
        (payload as ReportCallback).logThrowable(str, str2, th)
    }

    /**
     * Mirrors getTags with first, fourth, firstList and fourthList: the flag sets whether
     * firstList leads, and only fourthList entries are de-duplicated.
     */
    override fun getNames(): ArrayList<String?> {
        val arrayList = ArrayList<String?>()
        val od = payload as UserProfile?
        if (od != null) {
            if (flag) {
                od.firstList?.let {
                    arrayList.addAll(it)
                }
                od.first?.let {
                    arrayList.add(it)
                }
                od.fourth?.let {
                    arrayList.add(it)
                }
                od.fourthList?.let {
                    for (str in it) {
                        if (!arrayList.contains(str)) {
                            arrayList.add(str)
                        }
                    }
                }
            } else {
                od.first?.let {
                    arrayList.add(it)
                }
                od.fourth?.let {
                    arrayList.add(it)
                }
                od.firstList?.let {
                    arrayList.addAll(it)
                }
                od.fourthList?.let {
                    for (str in it) {
                        if (!arrayList.contains(str)) {
                            arrayList.add(str)
                        }
                    }
                }
            }
        }

        return arrayList
    }

    companion object {
        @JvmField
        var instance: ServiceConfig? = null

        @JvmStatic
        fun getInstance(): ServiceConfig {
            if (instance == null) {
                synchronized(ServiceConfig::class.java) {
                    if (instance == null) {
                        val callback = ReportCallback()
                        val config = ServiceConfig(0, false)
                        config.payload = callback
                        config.flag = false
                        instance = config
                    }
                }
            }
            return instance!!
        }
    }
}
