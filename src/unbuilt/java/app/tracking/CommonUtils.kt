package app.tracking

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import app.playbilling.BillingManager
import concurrent.Listener
import concurrent.Node
import concurrent.Sync
import core.AppGlobals
import http.RequestWrapper
import lazyinit.LazyValue
import com.dalvenix.core.log.L as Logger2
import text.Formatter
import app.text.HashUtil
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource
import okhttp3.Request
import tech.sud.base.utils.UtilsBridge
import tech.sud.logger.LogUtils
import unnamed.StringFormatter

abstract class CommonUtils {
    abstract fun compareWaiters(sync: Sync, node: Node?, waiter: Node?): Boolean

    abstract fun setThread(node: Node, thread: Thread)

    abstract fun setNext(node: Node, next: Node)

    abstract fun compareListeners(sync: Sync, node: Listener?, listeners: Listener?): Boolean

    abstract fun compareValue(sync: Sync, value: Any?, changeValue: Any?): Boolean

    companion object {
        var errorEnabled: Boolean = true
        var loggingEnabled: Boolean = true
        var debugEnabled: Boolean = true
        fun logDebug(content: String) {
            // Both flags must be true, so loggingEnabled switches off debug and error output
            // together; every message gets the "MCS-->" prefix.
            if (debugEnabled && loggingEnabled) {
                Log.d("mcssdk---", "MCS-->$content")
            }
        }

        fun logDebugWithTag(tag: String, content: String) {
            if (debugEnabled && loggingEnabled) {
                Log.d(tag, "MCS-->$content")
            }
        }

        fun logError(content: String) {
            if (errorEnabled && loggingEnabled) {
                Log.e("mcssdk---", "MCS-->$content")
            }
        }

        fun logErrorWithTag(tag: String, content: String) {
            if (errorEnabled && loggingEnabled) {
                Log.e(tag, "MCS-->$content")
            }
        }

        fun logForegroundService(logContent: String) {
            Logger2.log(
                "ForegroundServiceHelp",
                logContent
            )
        }

        fun ensureParentDirectory(targetFilePath: String) {
            val targetFile = File(targetFilePath)
            // A path with no parent directory, such as a bare file name, makes parentFile null and
            // throws; the result of mkdirs is not checked.
            if (!targetFile.parentFile!!.exists()) {
                targetFile.parentFile!!.mkdirs()
            }
        }

        fun isEmpty(sequence: CharSequence?): Boolean {
            // Null and zero-length both count as empty; whitespace-only text does not.
            return sequence == null || sequence.length == 0
        }

        /**
         * The casts throw ClassCastException unless instanceHolder is a LazyValue whose value is a
         * BillingManager.
         */
        val instance: BillingManager
            /**
             * 获取BillingManager实例
             *
             * @return BillingManager实例
             */
            get() = (BillingManager.instanceHolder as LazyValue).value as BillingManager

        fun getScreenAspectRatio(context: Context): Float {
            val displayMetrics = context.resources.displayMetrics
            val point = Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // Height divided by width in the current orientation, e.g. 2400 / 1080 ≈ 2.22 in
            // portrait; a zero width gives Infinity or NaN rather than throwing.
            return point.y / point.x.toFloat()
        }

        /**
         * 混淆哈希码
         *
         * @param k0 原始哈希码
         * @return 混淆后的哈希码
         */
        fun mixHash(k0: Int): Int {
            // Each product is taken as a Long and then truncated, so only the low 32 bits survive,
            // the same as plain Int overflow; an input of 0 always maps to 0.
            val k1Long = k0 * -862048943L

            val k1Rotated = Integer.rotateLeft(k1Long.toInt(), 15)

            val k1Multiplied = k1Rotated * 461845907L

            return k1Multiplied.toInt()
        }

        /**
         * 构建 Sign in with Google 凭据请求的 Bundle
         *
         * @param serverClientId 服务端 OAuth Client ID
         * @param hd 限制登录域，可留空
         * @param nonce 防重放 token
         * @return 包含上述配置的 Bundle
         */
        fun buildGoogleIdBundle(serverClientId: String, hd: String?, nonce: String?): Bundle {
            // Auto-select is always enabled; hd and nonce may be null, in which case their keys
            // are stored with null values.
            val credBundle = Bundle().apply {
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", nonce)
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", hd)
                putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
                putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL")
            }
            return credBundle
        }

        @Throws(IOException::class)
        fun applyHeaders(headers: HashMap<String, List<String>>, request: RequestWrapper) {
            // Both headers are rejected before anything is added, so a refused map leaves the
            // builder untouched; requestRaw must hold a non-null Request.Builder or the cast
            // throws.
            if (headers.containsKey("If-Match") || headers.containsKey("Range")) {
                throw IOException("If-Match and Range only can be handle by internal!")
            }
            for ((k, value) in headers) {
                // Each value is added separately, so a header with several values is sent once per
                // value rather than joined.
                for (v in value) {
                    (request.requestRaw as Request.Builder?)!!.addHeader(k, v)
                }
            }
        }

        fun bundleToString(bundle: Bundle?): String {
            // A null bundle throws here; an empty bundle yields "Bundle {}" without the inner
            // spaces.
            val iterator: MutableIterator<*> = bundle!!.keySet().iterator()
            if (!iterator.hasNext()) {
                return "Bundle {}"
            }
            val sb = StringFormatter.newBuilder(128, "Bundle { ")
            while (true) {
                val str = iterator.next() as String
                val obj = bundle[str]
                sb.append(str)
                sb.append('=')
                if (obj is Bundle) {
                    // Only a bundle stored directly inside itself is caught here; other nested
                    // bundles print recursively, e.g. "Bundle { a=1, b=Bundle { c=2 } }".
                    sb.append(if (obj === bundle) "(this Bundle)" else bundleToString(obj))
                } else {
                    sb.append(LogUtils.Suddo(obj))
                }
                if (!iterator.hasNext()) {
                    return sb.append(" }").toString()
                }
                sb.append(", ")
            }
        }

        fun intentToString(intent: Intent): String {
            val sb = StringFormatter.newBuilder(128, "Intent { ")
            // Tracks whether any field has been written yet, so each later field gets exactly one
            // leading space.
            var first = true
            val action = intent.action
            if (action != null) {
                first = false
                sb.append("act=").append(action)
            }
            val categories = intent.categories
            if (categories != null) {
                if (!first) {
                    sb.append(' ')
                }
                first = false
                sb.append("cat=[")
                var firstCategory = true
                for (category in categories) {
                    if (!firstCategory) {
                        sb.append(',')
                    }
                    sb.append(category)
                    firstCategory = false
                }
                sb.append("]")
            }
            val data: Uri? = intent.data
            if (data != null) {
                if (!first) {
                    sb.append(' ')
                }
                sb.append("dat=")
                sb.append(data)
                first = false
            }
            val type = intent.type
            if (type != null) {
                if (!first) {
                    sb.append(' ')
                }
                sb.append("typ=")
                sb.append(type)
                first = false
            }
            if (intent.flags != 0) {
                if (!first) {
                    sb.append(' ')
                }
                // Flags are written as unpadded hex, e.g. 268435456 becomes "flg=0x10000000".
                sb.append("flg=0x")
                sb.append(Integer.toHexString(intent.flags))
                first = false
            }
            val packageName = intent.getPackage()
            if (packageName != null) {
                if (!first) {
                    sb.append(' ')
                }
                sb.append("pkg=")
                sb.append(packageName)
                first = false
            }
            val component: ComponentName? = intent.component
            if (component != null) {
                if (!first) {
                    sb.append(' ')
                }
                sb.append("cmp=")
                sb.append(component.flattenToShortString())
                first = false
            }
            val sourceBounds: Rect? = intent.sourceBounds
            if (sourceBounds != null) {
                if (!first) {
                    sb.append(' ')
                }
                sb.append("bnds=")
                sb.append(sourceBounds.toShortString())
                first = false
            }
            val clipData = intent.clipData
            if (clipData != null) {
                if (!first) {
                    sb.append(' ')
                }
                // Only the first clip item is shown, and only its first non-null part, in the
                // order HTML, text, URI, intent.
                val itemAt = clipData.getItemAt(0)
                if (itemAt == null) {
                    sb.append("ClipData.Item {}")
                } else {
                    sb.append("ClipData.Item { ")
                    val htmlText = itemAt.htmlText
                    if (htmlText != null) {
                        Formatter.appendAll(sb, "H:", htmlText, "}")
                    } else {
                        val text = itemAt.text
                        if (text != null) {
                            sb.append("T:")
                            sb.append(text)
                            sb.append("}")
                        } else {
                            val uri = itemAt.uri
                            if (uri != null) {
                                sb.append("U:")
                                sb.append(uri)
                                sb.append("}")
                            } else {
                                val itemIntent = itemAt.intent
                                if (itemIntent != null) {
                                    sb.append("I:")
                                    sb.append(intentToString(itemIntent))
                                    sb.append("}")
                                } else {
                                    sb.append("NULL}")
                                }
                            }
                        }
                    }
                }
                first = false
            }
            val extras = intent.extras
            if (extras != null) {
                if (!first) {
                    sb.append(' ')
                }
                // Extras are wrapped twice, giving for example "extras={Bundle { k=v }}".
                sb.append("extras={")
                sb.append(bundleToString(extras))
                sb.append('}')
                first = false
            }
            val selector = intent.selector
            if (selector != null) {
                if (!first) {
                    sb.append(' ')
                }
                sb.append("sel={")
                // An intent that is its own selector prints "(this Intent)" instead of recursing;
                // first is not updated because this is the last field.
                sb.append(if (selector === intent) "(this Intent)" else intentToString(selector))
                sb.append("}")
            }
            return sb.append(" }").toString()
        }

        fun queryFileSize(uri: Uri): Long {
            val query = (AppGlobals.getInstance().context as Context)
                .contentResolver.query(uri, null, null, null, null)
            // The finally block closes the cursor on every path, including the early return of 0
            // for a null cursor and any exception while reading the size column.
            return try {
                if (query == null) {
                    return 0
                }
                query.moveToFirst()
                query.getLong(query.getColumnIndex(OpenableColumns.SIZE))
            } finally {
                query?.close()
            }
        }

        fun formatValue(lvl: Int, value: Any): String {
            var objectToString: String
            if (value.javaClass.isArray) {
                when (value) {
                    is Array<*> -> objectToString = value.contentDeepToString()
                    is BooleanArray -> objectToString = value.contentToString()
                    is ByteArray -> objectToString = value.contentToString()
                    is CharArray -> objectToString = value.contentToString()
                    is DoubleArray -> objectToString = value.contentToString()
                    is FloatArray -> objectToString = value.contentToString()
                    is IntArray -> objectToString = value.contentToString()
                    is LongArray -> objectToString = value.contentToString()
                    is ShortArray -> objectToString = value.contentToString()
                    else -> throw IllegalArgumentException("Array has incompatible type: " + value.javaClass.toString())
                }
            } else if (value is Throwable) {
                objectToString = UtilsBridge.getFullStackTrace(value)
            } else if (value is Bundle) {
                objectToString = bundleToString(value)
            } else if (value is Intent) {
                objectToString = intentToString(value)
            } else {
                // Arrays, throwables, bundles and intents are handled above regardless of lvl; 32
                // and 48 only change how the remaining values are printed.
                if (lvl == 32) {
                    if (value is CharSequence) {
                        return UtilsBridge.formatJson(value.toString())
                    }
                    try {
                        return value.toString()
                    } catch (e: Throwable) {
                        return value.toString()
                    }
                }
                if (lvl == 48) {
                    var originStr = value.toString()
                    try {
                        val stringReader = StreamSource(StringReader(originStr))
                        val stringWriter = StreamResult(StringWriter())
                        val transformer =
                            TransformerFactory.newInstance().newTransformer()
                        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
                        // Nested elements are indented by two spaces per level.
                        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                        transformer.transform(stringReader, stringWriter)
                        // A line break is added after the first '>' only, putting whatever follows
                        // the first tag on its own line.
                        val xml = stringWriter.writer.toString().replaceFirst(">", ">" + LogUtils.LINE_SEP)
                        originStr = xml
                        return originStr
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return originStr
                    }
                }
                objectToString = value.toString()
            }
            return objectToString
        }

        fun valueFromOrdinal(ordinal: Int): Int {
            // Values are one above their ordinal; unknown ordinals fall back to 1
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        fun checkIndex(index: Int, size: Int) {
            // Valid indexes satisfy 0 <= index < size; e.g. index 5 with size 3 ends in
            // IndexOutOfBoundsException.
            if (index >= 0 && index < size) {
                return
            }
            // A negative index is reported before size is checked, so a negative size raises
            // IllegalArgumentException only when index is non-negative.
            val message: String
            // 检查索引是否为负数
            if (index >= 0) {
                // 检查大小是否为负数
                if (size < 0) {
                    // 15 is the length of "negative size: ", so the builder starts large enough
                    // for that prefix plus the digits of size.
                    val capacity = size.toString().length + 15
                    throw IllegalArgumentException(HashUtil.concat(size, "negative size: ", StringBuilder(capacity)))
                }
                // 索引超出范围
                message = com.bumptech.glide.c_2.r("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = com.bumptech.glide.c_2.r("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Accepts 0 <= fromIndex <= toIndex <= size, so an empty range and toIndex equal to size
         * pass; e.g. 2..5 with size 5 passes, 3..2 fails.
         */
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // 检查起始索引、结束索引和大小之间的范围关系
            if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
                // The message names the first problem in the order start index, end index, then
                // ordering; a negative size makes outOfBoundsMessage throw
                // IllegalArgumentException instead.
                throw IndexOutOfBoundsException(
                    when {
                        // 如果起始索引越界
                        fromIndex < 0 || fromIndex > size -> outOfBoundsMessage(fromIndex, size, "start index")
                        // 如果结束索引越界
                        toIndex < 0 || toIndex > size -> outOfBoundsMessage(toIndex, size, "end index")
                        // 如果结束索引小于起始索引
                        else -> com.bumptech.glide.c_2.r("end index (%s) must not be less than start index (%s)", toIndex, fromIndex)
                    }
                )
            }
        }

        fun outOfBoundsMessage(index: Int, size: Int, desc: String): String {
            // Here an index may equal size without error; a negative size throws instead of
            // producing a message.
            return when {
                // 如果索引为负数
                index < 0 -> com.bumptech.glide.c_2.r("%s (%s) must not be negative", desc, index)
                // 如果大小为负数
                size < 0 -> throw IllegalArgumentException(
                    HashUtil.concat(size, "negative size: ", StringBuilder(size.toString().length + 15))
                )
                // 如果索引超出大小范围
                else -> com.bumptech.glide.c_2.r(
                    "%s (%s) must not be greater than size (%s)", desc, index, size
                )
            }
        }
    }
}
