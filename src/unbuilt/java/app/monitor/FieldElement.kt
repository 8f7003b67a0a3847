/*
 * Declares an abstract field-element type whose arithmetic is left to subclasses, with default
 * helpers that combine those operations or read the BigInteger form. Its companion object holds
 * static helpers that share no state with the element itself. The shared flag initialized gates
 * triggerUpload, destroy, registerStatEvent and updateMonitorState: each returns early while it is
 * false, and destroy sets it back to false when it finishes. The remaining helpers are stateless:
 * recursive directory copy and delete, whole-file reading, and image-header probing that rewinds
 * the input for each parser in turn. There are also window-inset, volume and priority utilities.
 */
package app.monitor

import algebra.Element
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.fragment.app.e0_2
import app.core4.DispatchHolder
import app.core4.TelemetryDataType
import app.imaging.HeaderParser
import app.media.WindowDecorHelper
import app.parcel.StatEvent
import app.parcel.StatEventRegistry
import bufferutil.SharedRefs
import buffers.BytePool
import checks.StringChecks
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.measurement.m4_2
import com.xiaomi.push.gj_2
import formatting.ItemTransform
import io.sentry.ILogger
import io.sentry.SentryLevel
import logging.PushLog
import net.cymera.Logger2
import net.cymera.NetworkStatus
import net.cymera.TaskScheduler
import sampling.Sampling
import streams.BufferedMarkStream
import strutil.StrConcat
import text.TextConcat
import tinydata.TinyDataClient
import trigger.UploadTrigger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * Only type 1 changes behaviour in this class: it makes toString print the value in hex.
 */
abstract class FieldElement(
    /**
     * FieldElement类型
     */
    @JvmField val type: Int
) : Element {
    abstract fun square(): FieldElement

    abstract fun subtract(b: FieldElement): FieldElement

    abstract fun toBigInteger(): BigInteger

    abstract fun add(b: FieldElement): FieldElement

    abstract fun negate(): FieldElement

    abstract fun divide(b: FieldElement): FieldElement

    abstract val degree: Int

    abstract fun invert(): FieldElement

    abstract fun multiply(b: FieldElement): FieldElement

    abstract fun addOne(): FieldElement

    abstract fun sqrt(): FieldElement

    /**
     * @return square() + a*b
     */
    open fun squarePlusProduct(a: FieldElement, b: FieldElement): FieldElement {
        // The default builds the result from square, add and multiply, so a subclass only needs to
        // override it for a faster combined form.
        return square().add(a.multiply(b))
    }

    open fun isOdd(): Boolean {
        // Tests bit 0 of the BigInteger form. For example, 5 (binary 101) is odd and 6 is not.
        return toBigInteger().testBit(0)
    }

    open fun bitLength(): Int {
        // Every call converts through toBigInteger, and isOne depends on this value; for the value
        // 1 the bit length is 1.
        return toBigInteger().bitLength()
    }

    /**
     * Checks whether [this] is one (i.e. <code>[this] = 1</code>)
     *
     * @return true if and only if this is one
     */
    open val isOne: Boolean
        get() = bitLength() == 1

    /**
     * Checks whether [this] is zero (i.e. <code>[this] = 0</code>)
     *
     * @return true if and only if this is zero
     */
    open val isZero: Boolean
        get() = toBigInteger().signum() == 0

    /**
     * @return (this*a)-(b*c)
     */
    open fun multiplySubtract(a: FieldElement, b: FieldElement, c: FieldElement): FieldElement {
        // The default evaluates both products first and then subtracts.
        return multiply(a).subtract(b.multiply(c))
    }

    override fun toString(): String {
        // For type 1 this prints lowercase hex with no prefix, so 255 prints "ff". Other types use
        // the default Object string.
        return if (type != 1) {
            super.toString()
        } else toBigInteger().toString(16)
    }

    /**
     * @return (this*a)+(b*c)
     */
    open fun multiplyAdd(a: FieldElement, b: FieldElement, c: FieldElement): FieldElement {
        // The default evaluates both products first and then adds.
        return multiply(a).add(b.multiply(c))
    }

    companion object {
        // 为true时，注册参数非法会直接抛出异常
        @JvmField
        var debug = false

        //本地上下文
        @JvmField
        var application: Application? = null

        @Volatile
        @JvmField
        var initialized = false

        @JvmField
        var targetClass: Class<*>? = null

        @JvmField
        var targetMethod: Method? = null

        @JvmField
        var secondaryMethod: Method? = null

        @JvmField
        var tertiaryMethod: Method? = null

        @JvmStatic
        fun buildTrendClause(trend: Int): String {
            // Bits are mapped to items in a fixed order, 1 → 1, 4 → 2, 2 → 3, whatever the input.
            // For example, trend 5 (bits 1 and 4) gives [1, 2], formatted by ItemTransform(10) and
            // joined with " OR ". Trend 0 yields "(  )".
            val list = mutableListOf<Int>()
            if (hasFlag(trend, 1)) {
                list.add(1)
            }
            if (hasFlag(trend, 4)) {
                list.add(2)
            }
            if (hasFlag(trend, 2)) {
                list.add(3)
            }
            return TextConcat.concat("( ", list.joinToString(" OR ", transform = ItemTransform(10)), " )")
        }

        @JvmStatic
        fun hasFlag(value: Int, flag: Int): Boolean = (value and flag) == flag

        /**
         * 同步状态：
         * 1.销毁sdk，triggerUpload --- 请妥善处理销毁，触发上传的时序关系
         *
         * 2.销毁sdk后，此处触发上传无效
         */
        @Synchronized
        @JvmStatic
        fun triggerUpload() {
            // This is a no-op before initialization or while sampling is paused. Otherwise it
            // removes the pending dispatch entries for every telemetry type code, and any
            // throwable goes to m4_2.a instead of propagating.
            try {
                Logger2.log("AppMonitorDelegate", "triggerUpload")
                if (!initialized) {
                    return
                }
                if (Sampling.paused) {
                    return
                }
                for (type in TelemetryDataType.values()) {
                    DispatchHolder.getInstance().removeByDimension(type.code)
                }
            } catch (e: Throwable) {
                m4_2.a(e)
            }
        }

        @JvmStatic
        fun copyDirectory(sourceDirPath: String, targetDirPath: String) {
            // The target directory tree is created first. Subdirectories are copied by recursion,
            // and the first exception prints a stack trace and stops copying the remaining
            // entries.
            try {
                File(targetDirPath).mkdirs()
                val fileList = File(sourceDirPath).list()
                var filepath: File
                for (file in fileList) {
                    filepath =
                        if (sourceDirPath.endsWith(File.separator)) File(sourceDirPath + file) else File(
                            sourceDirPath + File.separator + file
                        )
                    if (filepath.isFile) {
                        val fi = FileInputStream(filepath)
                        val fo = FileOutputStream(targetDirPath + "/" + filepath.name)
                        val buf = ByteArray(5120)
                        var c: Int
                        // Data moves in 5120-byte chunks, and only the c bytes actually read are
                        // written, so the last partial chunk is not padded.
                        while (fi.read(buf).also { c = it } != -1) {
                            fo.write(buf, 0, c)
                        }
                        fo.flush()
                        fo.close()
                        fi.close()
                    } else if (filepath.isDirectory) {
                        copyDirectory(sourceDirPath + "/" + file, targetDirPath + "/" + file)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Deletes "dir" together with all files and subdirectories under it.
         *
         * @param dir A directory to delete
         * @return true if all deletions were successful.
         * If a deletion fails, the method stops attempting to delete and returns false.
         */
        @JvmStatic
        fun deleteDirectory(dir: String?): Boolean {
            // Empty paths and paths containing "../" are refused with false. A missing path or one
            // that is not a directory also returns false.
            if (!TextUtils.isEmpty(dir) && !dir!!.contains("../")) {
                val dirTmp =
                    if (!dir.endsWith(File.separator)) StrConcat.concat(dir, File.separator) else dir
                val d = File(dirTmp)
                if (d.exists() && d.isDirectory) {
                    var result = true
                    for (file in d.listFiles()!!) {
                        val path = file.absolutePath
                        // Each file is checked again for existence and type before deletion, and
                        // subdirectories are deleted by recursion. The first failure returns false
                        // and leaves the remaining entries in place.
                        result = if (file.isFile) {
                            if (!TextUtils.isEmpty(path) && !path.contains("../")) {
                                val f = File(path)
                                if (f.isFile && f.exists()) {
                                    f.delete()
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        } else { // Delete sub dir
                            deleteDirectory(path)
                        }
                        if (!result) {
                            return false
                        }
                    }
                    // Delete current dir
                    return if (!result) {
                        false
                    } else {
                        // The directory itself is removed only after every child succeeded. An
                        // empty directory skips the loop and is deleted directly.
                        d.delete()
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun readFile(path: String): String? {
            val file = File(path)
            if (!file.exists()) return null
            val reader: BufferedReader = try {
                BufferedReader(FileReader(file))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return null
            }
            val sb = StringBuilder()
            var tempString: String?
            try {
                while (reader.readLine().also { tempString = it } != null) {
                    sb.append(tempString)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun remapPriority(i: Int): Int {
            // Values 0–4 shift up by one and everything else maps to 0. For example, 3 becomes 4
            // and -1 becomes 0.
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        /**
         * 销毁SDK：处理各监控类型的数据，取消相关任务并注销广播接收器
         */
        @Synchronized
        @JvmStatic
        fun destroy() {
            // The steps run in order: drop dispatch entries, cancel each type's scheduled task,
            // reset the sample config, cancel task 5, clear the upload trigger, then unregister
            // the network receiver. initialized is cleared last, so a throwable earlier leaves it
            // true and destroy can run again.
            try {
                Logger2.log("AppMonitorDelegate", "start destory")
                if (!initialized) {
                    return
                }
                for (type in TelemetryDataType.values()) {
                    DispatchHolder.getInstance().removeByDimension(type.code)
                }
                for (type in TelemetryDataType.values()) {
                    TaskScheduler.getInstance().cancel(SampleConfig.taskIdOf(type.code))
                }
                SampleConfig.loaded = false
                SampleConfig.current = null
                TaskScheduler.getInstance().cancel(5)
                UploadTrigger.scheduled = false
                UploadTrigger.callback = null
                val appContext: Context? = application
                // The receiver is unregistered only when the application, its applicationContext
                // and the receiver are all non-null.
                if (appContext != null) {
                    val context = appContext.applicationContext
                    if (context == null) {
                        val states = NetworkStatus.states
                    } else {
                        val receiver = NetworkStatus.receiver
                        if (receiver != null) {
                            context.unregisterReceiver(receiver)
                        }
                    }
                }
                initialized = false
            } catch (e: Throwable) {
                m4_2.a(e)
            }
        }

        /**
         * 获取图片方向
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(handlers: List<HeaderParser>, `is`: InputStream?, byteArrayPool: BytePool): Int {
            // A null stream gives -1. A stream without mark support is wrapped, and the mark has a
            // read limit of 5242880 bytes.
            if (`is` == null) {
                return -1
            }
            var `is` = `is`
            if (!`is`.markSupported()) {
                `is` = BufferedMarkStream(`is`, byteArrayPool)
            }
            `is`.mark(5242880)
            // Parsers are tried in list order and the first result other than -1 wins. The finally
            // block rewinds the stream after each parser, even one that throws.
            for (i in handlers.indices) {
                val parser = handlers[i]
                try {
                    val result: Int = parser.getOrientation(`is`, byteArrayPool)
                    if (result != -1) {
                        return result
                    }
                } finally {
                    `is`.reset()
                }
            }
            return -1
        }

        /**
         * 获取输入流类型
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getType(handlers: List<HeaderParser>, `is`: InputStream?, byteArrayPool: BytePool): ImageType {
            // A null stream gives UNKNOWN. Otherwise this works like getOrientation: the stream is
            // wrapped if needed, marked, and rewound for each parser, and the first type other
            // than UNKNOWN is returned.
            if (`is` == null) {
                return ImageType.UNKNOWN
            }
            var `is` = `is`
            if (!`is`.markSupported()) {
                `is` = BufferedMarkStream(`is`, byteArrayPool)
            }
            `is`.mark(5242880)
            for (i in handlers.indices) {
                val parser = handlers[i]
                try {
                    val type: ImageType = parser.getType(`is`)
                    if (type !== ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    `is`.reset()
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * 获取byteBuffer类型
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getType(handlers: List<HeaderParser>, byteBuffer: ByteBuffer?): ImageType {
            if (byteBuffer == null) {
                return ImageType.UNKNOWN
            }
            // After each parser, the buffer position is reset to 0, not to the position it had on
            // entry.
            for (i in handlers.indices) {
                val parser = handlers[i]
                try {
                    val type: ImageType = parser.getType(byteBuffer)
                    if (type !== ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    val bufferRef = SharedRefs.bufferRef
                    (byteBuffer as Buffer).position(0)
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * 输出对象类型不匹配的调试日志
         */
        @JvmStatic
        fun logTypeMismatch(expected: Class<*>, obj: Any?, logger: ILogger) {
            // When obj is null, the message names "Hint" in place of a class.
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (obj != null) obj.javaClass.canonicalName else "Hint", expected.canonicalName
            )
        }

        /**
         * 注册模块到AppMonitor。
         */
        @JvmStatic
        fun registerStatEvent(module: String?, monitorPoint: String?, measureSet: MeasureSet?, dimensionSet: DimensionSet?) {
            // This is a no-op before initialization. A missing module or monitor point is logged,
            // and e0_2 is raised only when debug is set; otherwise the call returns.
            try {
                if (!initialized) {
                    return
                }
                if (StringChecks.isEmpty(module) || StringChecks.isEmpty(monitorPoint)) {
                    Logger2.log("AppMonitorDelegate", "register stat event. module: ", module, " monitorPoint: ", monitorPoint)
                    if (debug) {
                        throw e0_2("register error. module and monitorPoint can't be null")
                    }
                    return
                }
                val statEvent =
                    StatEvent(module, monitorPoint, measureSet, dimensionSet)
                val eventSet = StatEventRegistry.getInstance().events
                // Duplicates are detected through the registry's contains on a new StatEvent, so
                // an equal event is added only once.
                if (!eventSet.contains(statEvent)) {
                    eventSet.add(statEvent)
                }
            } catch (e: Throwable) {
                m4_2.a(e)
            }
        }

        /**
         * 上传打点数据，客户端尚未初始化时先用context初始化
         */
        @JvmStatic
        fun uploadTinyData(context: Context?, tinyDataEntry: gj_2) {
            // The client is set up lazily on the first call that brings a non-null context. With a
            // null context, an error is logged, but upload is still called.
            PushLog.logInfo(
                "MiTinyDataClient.upload " + tinyDataEntry.d_4()
            )
            if (TinyDataClient.getInstance().context == null) {
                val client = TinyDataClient.getInstance()
                if (context == null) {
                    PushLog.logError("context is null, MiTinyDataClientImp.init() failed.")
                } else {
                    client.context = context
                    client.available = TinyDataClient.checkAvailable(context)
                    client.flushPending("com.xiaomi.xmpushsdk.tinydataPending.init")
                }
            }
            TinyDataClient.getInstance().upload(tinyDataEntry)
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFits: Boolean) {
            // API 35 and API 30 and above delegate to helpers. Older releases edit the three
            // layout flags directly: they are cleared when the decor should fit the system windows
            // and set when it should not.
            val SDK_INT = Build.VERSION.SDK_INT
            if (SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowDecorHelper.applyApi35(window, decorFits)
            } else if (SDK_INT >= Build.VERSION_CODES.R) {
                WindowDecorHelper.applyApi30(window, decorFits)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                if (decorFits) {
                    decorView.systemUiVisibility = systemUiVisibility and layoutFlags.inv()
                } else {
                    decorView.systemUiVisibility = layoutFlags or systemUiVisibility
                }
            }
        }

        /**
         * 计算当前音量占最大音量的比例，保留四位小数
         */
        @JvmStatic
        fun getVolumeRatio(audioManager: AudioManager): Double {
            // Uses stream 3, AudioManager.STREAM_MUSIC. The ratio is rounded to four decimals. For
            // example, 7 of 15 gives 0.46666…, times 10000 rint to 4667, so 0.4667.
            val cur = audioManager.getStreamVolume(3).toDouble()
            val max = audioManager.getStreamMaxVolume(3).toDouble()
            val getRatio = cur / max
            return Math.rint(getRatio * 10000) / 10000
        }

        /**
         * 动态更新监控项的监控状态
         */
        @JvmStatic
        fun updateMonitorState(type: TelemetryDataType?, i: Int) {
            // This is a no-op before initialization or for a null type. Sampling is updated before
            // the enabled flag; a positive i enables the type, and zero or a negative value
            // disables it.
            try {
                if (!initialized || type == null) {
                    return
                }
                SampleConfig.updateSampling(type.code, i)
                if (i > 0) {
                    type.enabled = true
                } else {
                    type.enabled = false
                }
            } catch (e: Throwable) {
                m4_2.a(e)
            }
        }
    }
}
