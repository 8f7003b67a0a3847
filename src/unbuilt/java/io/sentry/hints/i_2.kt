/*
 * Bundles several unrelated callbacks: an HTTP executor on HttpURLConnection, retry and fallback
 * rules for IO errors, in-app purchase handling, a Data Matrix encoder, and a swap of a shared
 * static. For HTTP, m opens the connection, copies headers, picks the method, lets n write any
 * body, and then wraps the status, message and stream into a response. For purchases, u and v pass
 * each purchase to s, which validates it and hands it to a ConsumeGoodsRequest. For Data Matrix, r
 * drives an array of encoders through a shared rn.c_2 context, and an i_2 instance acts as the
 * base-256 step through g. w reads and replaces pe.a_2.e while holding this instance's monitor.
 */
package io.sentry.hints

import android.graphics.Bitmap
import android.net.TrafficStats
import android.text.TextUtils
import androidx.core.text.PrecomputedTextCompat
import androidx.databinding.s_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.e1_2
import app.playbilling.BillingManager
import app.playbilling.ConsumeGoodsRequest
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.n
import com.google.firebase.perf.config.RemoteConfigManager
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MinSdkChecker
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.TreeSet
import logging.Logger
import app.billing.InappPurchaseInfo
import app.billing.PurchaseRequest
import s4.t_2
import s4.w_2

/**
 * Implements many single-method interfaces at once; most overrides return constants or do nothing,
 * and r creates an instance as the last entry of its encoder array.
 */
open class i_2 : androidx.databinding.e_2, dh.f<Void, Boolean>, gb.l_2<RemoteConfigManager>, e1_2, aj.g_2,
    lg.a_2, mb.g_2, gw.a_2, q6.j_2, ln.d_2, rn.b {

    /**
     * None of the constructors stores its argument; r uses the Int form only to build an encoder.
     */
    constructor(o: Any?)

    constructor()

    constructor(value: Int)

    companion object {
        /**
         * Executes the request over an [HttpURLConnection] and builds the response from it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun m(req: aq.f): fh.m_2 {
            // The request and the header holder are cast from fields b and d of req, so a
            // mismatched type throws ClassCastException before any connection is opened.
            val request = req.b as es.e_2
            val headers = req.d as es.b
            val url = URL(request.h)
            // The thread stats tag labels this thread's socket traffic for TrafficStats, and it is
            // set only when the checker returns true.
            if (MinSdkChecker.isSupportNotificationChannel()) {
                TrafficStats.setThreadStatsTag(2006537699)
            }
            // openConnection does not connect yet, so every property below must be set before
            // responseCode is read.
            val connection = url.openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
            // Both the connect and read timeouts are 60000 ms, which is 60 seconds.
            connection.connectTimeout = 60000
            connection.readTimeout = 60000
            connection.useCaches = false
            connection.doInput = true
            // namesAndValues holds alternating names and values, so index i*2 is a name; for
            // example [A, 1, B, 2] yields A and B.
            val namesAndValues = headers.b_3
            // The case-insensitive TreeSet collapses names that differ only in case, so "Accept"
            // and "accept" produce one entry, and headers.b then supplies its value.
            val headerNames: MutableSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
            for (i in 0 until namesAndValues.size / 2) {
                val headerName = namesAndValues[i * 2]
                headerNames.add(headerName)
            }
            for (header in Collections.unmodifiableSet<String>(headerNames)) {
                val headerName = header
                val headerValue = headers.b(headerName)
                val message = "current header name " + headerName + " value " + headerValue
                // The header line is logged only while the flag xd.i_2.a is set.
                if (xd.i_2.a) {
                    DebugLogger.i("AndroidNetworking", message)
                }
                connection.addRequestProperty(headerName, headerValue)
            }
            // The method comes from req.c; null or any unlisted string falls through to GET, and
            // only POST, PUT and PATCH write a body through n.
            when (req.c as String?) {
                "POST" -> {
                    connection.requestMethod = "POST"
                    n(connection, req)
                }
                "PUT" -> {
                    connection.requestMethod = "PUT"
                    n(connection, req)
                }
                "DELETE" -> {
                    connection.requestMethod = "DELETE"
                }
                "HEAD" -> {
                    connection.requestMethod = "HEAD"
                }
                "PATCH" -> {
                    connection.requestMethod = "PATCH"
                    n(connection, req)
                }
                else -> connection.requestMethod = "GET"
            }
            // Reading responseCode sends the request and reads the status line, so n must already
            // have written any body.
            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage
            val response = es.k_2()
            // The code starts at -1 and is replaced by the real status; the check further down
            // rejects a negative code, such as the -1 HttpURLConnection gives for an unparseable
            // response.
            response.b_3 = -1
            response.e = dc.d_2(1)
            response.b_3 = responseCode
            val responseHeaders = dc.d_2(1)
            Collections.addAll(responseHeaders.a, *namesAndValues)
            response.e = responseHeaders
            response.d = responseMessage
            response.c = req
            // doInput was set to true above, so a body source is always built. Statuses from 200
            // to 299 read inputStream, and all others read errorStream, which can be null and then
            // raises IllegalArgumentException.
            response.f_3 = if (!connection.doInput) null else {
                val `in` = if (connection.responseCode in 200..299) connection.inputStream else connection.errorStream
                val timeout = pm.b(13)
                if (`in` == null) {
                    throw IllegalArgumentException("in == null")
                }
                // The stream is wrapped in a source with the pm.b(13) timeout, which is then
                // buffered.
                es.c_2(hs.i_2(hs.e_2(timeout, `in`)))
            }
            // These checks enforce the response invariants: a request must be attached and the
            // code must not be negative.
            checkNotNull(response.c as aq.f?) { "request == null" }
            check(response.b_3 >= 0) { "code < 0: ${response.b_3}" }
            return fh.m_2(response)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun n(connection: HttpURLConnection, request: aq.f) {
            // The body comes from req.e; when it is null, nothing is written and doOutput stays
            // unset.
            val requestBody = request.e as io.sentry.config.a_2?
            if (requestBody != null) {
                // doOutput has to be enabled before outputStream is requested, otherwise the
                // connection refuses to give an output stream.
                connection.doOutput = true
                // Content-Type is taken from the body's media type, read through e().a.
                connection.addRequestProperty("Content-Type", requestBody.e().a)
                val out = connection.outputStream
                val timeout = pm.b(13)
                if (out == null) {
                    throw IllegalArgumentException("out == null")
                }
                // The body writes into a buffered sink over the connection stream, and close
                // flushes the buffer, so leaving out close could drop the final bytes.
                val bufferedSink = hs.g_2(hs.d_2(timeout, out))
                requestBody.d(bufferedSink)
                bufferedSink.close()
            }
        }

        /** Falls back for the listed HTTP response codes, preferring the longer exclusion. */
        @JvmStatic
        fun o(options: p5.g_2, error: ad.e_2): a7.f? {
            val t = error.c as IOException
            // Only a w_2 whose code d is in the list qualifies. For example, 404 with option 1
            // available gives a7.f(1, 300000), which is 5 minutes, and with only option 2 it gives
            // 60000 ms.
            if (t is w_2 && t.d in listOf<Int>(403, 404, 410, 416, 500, 503)) {
                if (options.a(1)) return a7.f(1, 300000L)
                if (options.a(2)) return a7.f(2, 60000L)
            }
            // Null means no fallback applies, because of the exception type, the code, or because
            // neither option is available.
            return null
        }

        /** Returns the retry delay in milliseconds, or -Long.MAX_VALUE when the error must not be retried. */
        @JvmStatic
        fun q(error: ad.e_2): Long {
            var cause: Throwable? = error.c as IOException
            // These four exception types are never retried, and they return the same sentinel as
            // the chain check below.
            if (cause !is n4.z_2 && cause !is FileNotFoundException && cause !is t_2 && cause !is p5.l_2) {
                // Walks the whole cause chain, and an s4.i_2 with code 2008 at any depth stops
                // retrying.
                while (cause != null) {
                    if (cause is s4.i_2 && cause.a == 2008) {
                        return -Long.MAX_VALUE
                    }
                    cause = cause.cause
                }
                // The delay grows by 1000 ms for each count in error.b_3, capped at 5000: 1 gives
                // 0, 3 gives 2000, and 7 gives min(6000, 5000) = 5000.
                return Math.min((error.b_3 - 1) * 1000, 5000).toLong()
            }
            return -Long.MAX_VALUE
        }

        @JvmStatic
        fun s(purchase: Purchase) {
            // The account id is read from field a_4 of purchase.a(). If it is null or empty, -1 is
            // reported to BillingManager and the purchase is dropped.
            val accountId = purchase.a()?.a_4 as String?
            if (accountId.isNullOrEmpty()) {
                Logger.log("googlePay", "handlePurchase purchase.accountIdentifiers?.obfuscatedAccountId is None return")
                BillingManager.getInstance().onThirdPayRsp(-1, "accountId is Error")
                return
            }
            // The profile id must equal one fixed string exactly; null or any other value is
            // rejected with -1.
            val profileId = purchase.a()?.b_3 as String?

            if (profileId != "com.example.messenger") {
                Logger.log("googlePay", "handlePurchase purchase.accountIdentifiers?.obfuscatedProfileId is Error return")
                BillingManager.getInstance().onThirdPayRsp(-1, "profileId is Error")
                return
            }

            // a raw purchaseState of 4 means the purchase is pending
            if (purchase.c.optInt("purchaseState", 1) == 4) {
                Logger.log("googlePay", "handlePurchase PENDING return")
                return
            }
            if (purchase.c.optInt("purchaseState", 1) == 4) {
                Logger.log("googlePay", "handlePurchase not PURCHASED return ${if (purchase.c.optInt("purchaseState", 1) == 4) 2 else 1}")
                BillingManager.getInstance().onThirdPayRsp(-1, "PurchaseState is not PURCHASED")
                return
            }
            // When the keys are missing, acknowledged defaults to true and an empty orderId
            // becomes null; both values are only logged.
            val isAcknowledged = purchase.c.optBoolean("acknowledged", true)
            val orderId = purchase.c.optString("orderId").takeIf { !TextUtils.isEmpty(it) } ?: null
            Logger.log("googlePay", "handlePurchase PURCHASED GetGoInAppP! isAcknowledged ${isAcknowledged} orderId:${orderId}")
            Logger.log("googlePay", "handlePurchase PURCHASED GetGoInAppP! purchase.accountIdentifiers?.obfuscatedAccountId ${purchase.a()?.a_4 as String?}")
            // All request fields are reset to neutral defaults before the real values are filled
            // in below.
            val purchaseResult = PurchaseRequest()
            purchaseResult.userId = 0L
            purchaseResult.packageName = ""
            purchaseResult.buyIntent = null
            purchaseResult.skillId = 0
            purchaseResult.giveId = 0L
            purchaseResult.status = -1
            // The signature and the raw purchase data are copied into an InappPurchaseInfo stored
            // as buyIntent.
            val inappDataSignature = purchase.b
            val inappPurchaseData = purchase.a
            purchaseResult.buyIntent = InappPurchaseInfo().also {
                it.inappDataSignature = inappDataSignature
                it.inappPurchaseData = inappPurchaseData
            }
            purchaseResult.packageName = purchase.c.optString("packageName")
            // The account id must parse as a Long, so "12345" becomes 12345L. A value such as
            // "abc" reports -1 and returns without building a consume request.
            val purchasePayload = accountId.toLongOrNull() ?: kotlin.run {
                BillingManager.getInstance().onThirdPayRsp(-1, "accountId is Error")
                return
            }
            purchaseResult.userId = purchasePayload
            // This is reached only after every check above has passed, and it is the only place
            // where a purchase goes on to consumption.
            val consumeGoodsRequest = ConsumeGoodsRequest(purchaseResult, purchase)
            consumeGoodsRequest.execute()
        }

        @JvmStatic
        fun u(result: com.android.billingclient.api.f, purchases: List<Purchase>?) {
            val billingResult = result
            Logger.log(
                "googlePay",
                "  onPurchasesUpdated ! responseCode:${billingResult.a},${purchases?.size},${purchases?.firstOrNull()}"
            )
            // Code 0 with a null purchase list does not match the first branch; it falls to else
            // and is reported as an error with code 0.
            when {
                // OK
                billingResult.a == 0 && purchases != null -> {
                    purchases.forEach {
                        s(it)
                    }
                }
                // USER_CANCELED
                billingResult.a == 1 -> {
                    Logger.log("googlePay", "  onPurchasesUpdated ! user canceled ")
                    // A cancellation is reported only if a handler is waiting. The map sends
                    // isSuccess false, failSence 1 and code 1, and the callback is cleared so it
                    // fires at most once.
                    val payResultHandler = BillingManager.getInstance().payResultHandler
                    if (payResultHandler != null) {
                        Logger.log("PAY_TAG", "onThirdPayRsp , cancel!")
                        val payResult = HashMap<String, Any>()
                        payResult["isSuccess"] = false
                        payResult["failSence"] = 1
                        payResult["code"] = 1
                        payResultHandler.callback?.success(payResult)
                        payResultHandler.callback = null
                    }
                }
                // ITEM_ALREADY_OWNED
                billingResult.a == 7 -> {
                    Logger.log("googlePay", "startQueryProducts ITEM_ALREADY_OWNED. Go  consume!")
                    val billingManager = BillingManager.getInstance()
                    // Leftover purchases are consumed through BillingManager.executeTask, called
                    // with false.
                    billingManager.executeTask(Runnable { billingManager.consumeUnConsumePurchase() }, false)
                }
                else -> {
                    // Every other code is forwarded with the result's debug message, field c.
                    BillingManager.getInstance().onThirdPayRsp(billingResult.a, billingResult.c)
                    Logger.log("googlePay", "  onPurchasesUpdated ! other errors ! message:  ${billingResult.c}")
                }
            }
        }

        @JvmStatic
        fun v(result: com.android.billingclient.api.f, purchases: List<Purchase>) {
            Logger.log("googlePay", "fetchUnConsumeOrder onQueryPurchasesResponse, ${result.a}, size:${purchases.size} ")
            // Only code 0 passes purchases to s; any other code forwards nothing.
            if (result.a == 0) {
                purchases.forEach {
                    s(it)
                }
            } else {
                if (BillingManager.getInstance().payResultHandler != null) {
                    val debugMessage: String = result.c
                }
            }
        }
    }

    override fun D(binding: s_2, localFieldId: Int, referenceQueue: ReferenceQueue<s_2>): androidx.databinding.t_2 {
        // Wraps the binding in r8.e_2 and returns that object's field b.
        return r8.e_2(binding, localFieldId, referenceQueue).b as androidx.databinding.t_2
    }

    override fun a(format: androidx.media3.common.b): Int {
        // a always returns 1, j always returns false, and f always throws, so this factory accepts
        // no format.
        return 1
    }

    override fun b(): Long {
        return System.currentTimeMillis()
    }

    override fun c(o: Void?): Task<Boolean> {
        // Returns a task already completed with true, so callers never wait.
        return l5_2.n(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : b1_2> e(modelClass: Class<T>): T {
        // The unchecked cast means a modelClass that h4.d_2 does not match fails with
        // ClassCastException at the caller.
        return h4.d_2() as T
    }

    override fun f(format: androidx.media3.common.b): q6.l_2 {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /** Base 256 encodation: writes a length field followed by the randomized data bytes. */
    override fun g(context: rn.c_2) {
        // The first character is a placeholder for the length field filled in below.
        val buffer = StringBuilder()
        buffer.append('\u0000')
        // Copies input while any remains. After each character, t1_2.H looks ahead from mode 5,
        // and any other answer sets context.e to 0 so the driver in r switches back to mode 0.
        while (context.b()) {
            buffer.append(context.a())
            context.d++
            if (t1_2.H(context.a, context.d, 5) != 5) {
                context.e = 0
                break
            }
        }
        val codewords = context.c
        // dataCount leaves out the placeholder, and currentSize adds one length codeword to the
        // codewords already written plus the data.
        val dataCount = buffer.length - 1
        val currentSize = codewords.length + dataCount + 1
        // context.c refreshes the symbol for this size, so that f_3.b gives the matching capacity.
        context.c(currentSize)
        val mustPad = context.f_3.b - currentSize > 0
        // The length is written only if input remains or the symbol has spare room; otherwise the
        // placeholder stays 0, which marks data that runs to the end of the symbol.
        if (context.b() || mustPad) {
            // For example, 100 bytes give one length codeword of 100, while 300 bytes give
            // 300/250+249 = 250 followed by 300%250 = 50, and anything above 1555 is rejected.
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: " + dataCount)
                }
                buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            }
        }
        for (i in 0 until buffer.length) {
            val ch = buffer[i]
            // Uses the 255-state randomization with position p = codewords.length+1, giving
            // p*149%255+1+ch, wrapped by 256. At p = 1 and ch = 0 the result is 150. Each call to
            // context.d grows codewords, so every character gets its own position.
            var randomized = (codewords.length + 1) * 149 % 255 + 1 + ch.code
            if (randomized > 255) {
                randomized -= 256
            }
            context.d(randomized.toChar())
        }
    }

    override fun get(): RemoteConfigManager {
        val configManager = RemoteConfigManager.getInstance()
        com.bumptech.glide.c_2.f(configManager)
        return configManager
    }

    override fun h(listener: mb.i_2) {
        listener.onStart()
    }

    override fun i() {}

    override fun j(format: androidx.media3.common.b): Boolean {
        return false
    }

    override fun k(pool: ab.b, bitmap: Bitmap) {}

    override fun l(listener: mb.i_2) {}

    fun p(dataType: Int): Int {
        if (dataType == 7) {
            return 6
        }
        return 3
    }

    /** Encodes [contents] as a Data Matrix symbol rendered into a matrix of at least 200x200. */
    override fun r(contents: String, format: Int, hints: EnumMap<ln.a_2, Any>): on.b {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        // Only format 6 is accepted, and any other value throws with the name given by i7.a_2.B.
        if (format != 6) {
            throw IllegalArgumentException("" + i7.a_2.B(format))
        }
        // If no shape hint is given, the shape defaults to FORCE_NONE.
        var shape = hints[ln.a_2.DATA_MATRIX_SHAPE] as rn.f?
        if (shape == null) {
            shape = rn.f.FORCE_NONE
        }
        if (hints[ln.a_2.MIN_SIZE] != null) {
            throw ClassCastException()
        }
        if (hints[ln.a_2.MAX_SIZE] != null) {
            throw ClassCastException()
        }
        // The index in this array is the mode number that context.e selects. Index 5 is an i_2,
        // whose g is the base-256 step above.
        val encoders = arrayOf<rn.b>(cm.f(29), pm.b(29), rn.g_2(0), rn.g_2(1), qa.h_2(), i_2(0))
        val context = rn.c_2(contents)
        context.b = shape
        if (contents.startsWith("") && contents.endsWith("")) {
            context.d('\u00ec')
            context.g = 2
            context.d += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
            context.d('\u00ed')
            context.g = 2
            context.d += 7
        }
        // Encoding starts in mode 0 and runs until the context has no input left. A newMode of 0
        // or more switches the encoder and is reset to -1.
        var encodingMode = 0
        while (context.b()) {
            encoders[encodingMode].g(context)
            val newMode = context.e
            if (newMode >= 0) {
                context.e = -1
                encodingMode = newMode
            }
        }
        val codewords = context.c
        val length = codewords.length
        // Refreshes the symbol for the final codeword count, so that capacity reflects the chosen
        // size.
        context.c(codewords.length)
        val capacity = context.f_3.b
        // The unlatch codeword 254 is added only when capacity remains and the final mode is not
        // 0, 4 or 5.
        if (length < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
            context.d('\u00fe')
        }
        // The first pad codeword is always 129; the ones that follow are randomized.
        if (codewords.length < capacity) {
            codewords.append('\u0081')
        }
        // pad the remaining capacity with pseudo-random codewords
        while (codewords.length < capacity) {
            // For example, at length 10, p is 11, 11*149%253 = 121 and 121+130 = 251, so 251 is
            // appended. Values above 254 use pseudoRandom-124 instead.
            val pseudoRandom = (codewords.length + 1) * 149 % 253
            var padCodeword = pseudoRandom + 130
            if (padCodeword > 254) {
                padCodeword = pseudoRandom - 124
            }
            codewords.append(padCodeword.toChar())
        }
        val encoded = codewords.toString()
        // The symbol is chosen from the padded length and the shape, and its data codeword count
        // must match exactly or encoding fails.
        val symbolInfo = rn.e_2.e(encoded.length, shape)
        val matrixHeight = symbolInfo.e
        val matrixWidth = symbolInfo.d
        val dataCodewords = symbolInfo.b
        val errorCodewords = symbolInfo.c
        if (encoded.length != dataCodewords) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        val withErrorCorrection = StringBuilder(dataCodewords + errorCodewords)
        withErrorCorrection.append(encoded)
        val blockCount = symbolInfo.c()
        // With a single block, the error correction codewords simply follow the data.
        if (blockCount == 1) {
            withErrorCorrection.append(rn.d_2.a(errorCodewords, encoded))
        } else {
            // interleaved blocks: compute the error correction per block and spread it out
            withErrorCorrection.setLength(withErrorCorrection.capacity())
            // Data codeword i belongs to block i % blockCount, and error codeword j of block b
            // lands at dataCodewords+b+j*blockCount. With 2 blocks, data 0, 2, 4 form block 0 and
            // data 1, 3, 5 form block 1.
            val dataSizes = IntArray(blockCount)
            val errorSizes = IntArray(blockCount)
            val startPositions = IntArray(blockCount)
            for (block in 0 until blockCount) {
                dataSizes[block] = symbolInfo.a(block + 1)
                errorSizes[block] = symbolInfo.h
                startPositions[block] = 0
                if (block > 0) {
                    startPositions[block] = startPositions[block - 1] + dataSizes[block]
                }
            }
            for (block in 0 until blockCount) {
                val blockData = StringBuilder(dataSizes[block])
                var dataIndex = block
                while (dataIndex < dataCodewords) {
                    blockData.append(encoded[dataIndex])
                    dataIndex += blockCount
                }
                val blockErrorCorrection = rn.d_2.a(errorSizes[block], blockData.toString())
                var errorIndex = block
                var position = 0
                while (errorIndex < errorSizes[block] * blockCount) {
                    withErrorCorrection.setCharAt(dataCodewords + errorIndex, blockErrorCorrection[position])
                    errorIndex += blockCount
                    position++
                }
            }
        }
        val allCodewords = withErrorCorrection.toString()
        // The grid covers only the data modules of all regions; the finder and alignment borders
        // are added later.
        val numCols = symbolInfo.b() * matrixWidth
        val numRows = symbolInfo.d() * matrixHeight
        val placement = n()
        placement.c = allCodewords
        placement.b = numCols
        placement.a = numRows
        val placementArray = ByteArray(numCols * numRows)
        placement.d = placementArray
        // -1 marks a module not yet set, and the placement calls replace it with codeword bits.
        Arrays.fill(placementArray, (-1).toByte())
        val stride = placement.b
        val bits = placement.d as ByteArray
        var pos = 0
        // The zig-zag walk starts at row 4, column 0, and pos counts the codewords placed so far.
        var row = 4
        var col = 0
        // place the codewords along the diagonal zig-zag, handling the four corner cases
        do {
            if (row == numRows && col == 0) {
                val lastRow = numRows - 1
                placement.d(lastRow, 0, pos, 1)
                placement.d(lastRow, 1, pos, 2)
                placement.d(lastRow, 2, pos, 3)
                placement.d(0, numCols - 2, pos, 4)
                val lastCol = numCols - 1
                placement.d(0, lastCol, pos, 5)
                placement.d(1, lastCol, pos, 6)
                placement.d(2, lastCol, pos, 7)
                placement.d(3, lastCol, pos, 8)
                pos++
            }
            val rowBeforeLast = numRows - 2
            // This corner case fires at row numRows-2 only when the column count is not a multiple
            // of 4, and each corner uses up one codeword.
            if (row == rowBeforeLast && col == 0 && numCols % 4 != 0) {
                placement.d(numRows - 3, 0, pos, 1)
                placement.d(rowBeforeLast, 0, pos, 2)
                placement.d(numRows - 1, 0, pos, 3)
                placement.d(0, numCols - 4, pos, 4)
                placement.d(0, numCols - 3, pos, 5)
                placement.d(0, numCols - 2, pos, 6)
                val lastCol = numCols - 1
                placement.d(0, lastCol, pos, 7)
                placement.d(1, lastCol, pos, 8)
                pos++
            }
            if (row == rowBeforeLast && col == 0 && numCols % 8 == 4) {
                placement.d(numRows - 3, 0, pos, 1)
                placement.d(rowBeforeLast, 0, pos, 2)
                placement.d(numRows - 1, 0, pos, 3)
                placement.d(0, numCols - 2, pos, 4)
                val lastCol = numCols - 1
                placement.d(0, lastCol, pos, 5)
                placement.d(1, lastCol, pos, 6)
                placement.d(2, lastCol, pos, 7)
                placement.d(3, lastCol, pos, 8)
                pos++
            }
            if (row == numRows + 4 && col == 2 && numCols % 8 == 0) {
                val lastRow = numRows - 1
                placement.d(lastRow, 0, pos, 1)
                val lastCol = numCols - 1
                placement.d(lastRow, lastCol, pos, 2)
                val thirdLastCol = numCols - 3
                placement.d(0, thirdLastCol, pos, 3)
                val secondLastCol = numCols - 2
                placement.d(0, secondLastCol, pos, 4)
                placement.d(0, lastCol, pos, 5)
                placement.d(1, thirdLastCol, pos, 6)
                placement.d(1, secondLastCol, pos, 7)
                placement.d(1, lastCol, pos, 8)
                pos++
            }
            while (true) {
                // Moves up and to the right in steps of (-2, +2), placing the next codeword at
                // each unset in-bounds position, and stops when the next step would leave the
                // grid.
                if (row < numRows && col >= 0 && bits[row * stride + col] < 0) {
                    placement.i(row, col, pos)
                    pos++
                }
                val nextRow = row - 2
                val nextCol = col + 2
                if (nextRow < 0 || nextCol >= numCols) {
                    break
                }
                row = nextRow
                col = nextCol
            }
            // Shifts to the next diagonal with row-1 and col+5, then walks down and to the left.
            row--
            col += 5
            while (true) {
                if (row >= 0 && col < numCols && bits[row * stride + col] < 0) {
                    placement.i(row, col, pos)
                    pos++
                }
                val nextRow = row + 2
                val nextCol = col - 2
                if (nextRow >= numRows || nextCol < 0) {
                    break
                }
                row = nextRow
                col = nextCol
            }
            // Shifts with row+5 and col-1 for the next upward pass; the loop ends once both row
            // and col have passed the edges.
            row += 5
            col--
        } while (row < numRows || col < numCols)
        val lastCol = numCols - 1
        val lastRow = numRows - 1
        // If the bottom-right module is still unset, it and the module diagonally above-left of it
        // are both set to 1.
        if (bits[lastRow * stride + lastCol] < 0) {
            val set = 1.toByte()
            bits[lastRow * stride + lastCol] = set
            bits[(numRows - 2) * stride + (numCols - 2)] = set
        }
        val symbolDataWidth = symbolInfo.b() * matrixWidth
        val symbolDataHeight = symbolInfo.d() * matrixHeight
        // Each region gains 2 border modules in each direction, so a single region 10 wide becomes
        // 12.
        val symbolWidth = symbolInfo.b() * matrixWidth + (symbolInfo.b() shl 1)
        val symbolHeight = symbolInfo.d() * matrixHeight + (symbolInfo.d() shl 1)
        val matrix = com.google.android.material.datepicker.t_2(symbolWidth, symbolHeight)
        // add the finder and alignment patterns around each data region
        var matrixY = 0
        for (y in 0 until symbolDataHeight) {
            val regionRow = y % matrixHeight
            // At the top of each region row, the border line alternates, dark at even x.
            if (regionRow == 0) {
                var matrixX = 0
                for (x in 0 until symbolInfo.b() * matrixWidth + (symbolInfo.b() shl 1)) {
                    matrix.f(matrixX, matrixY, x % 2 == 0)
                    matrixX++
                }
                matrixY++
            }
            var matrixX = 0
            for (x in 0 until symbolDataWidth) {
                val regionCol = x % matrixWidth
                // Each region gets a solid dark left column and a right column that alternates
                // with y, and a solid dark line follows each region's last row.
                if (regionCol == 0) {
                    matrix.f(matrixX, matrixY, true)
                    matrixX++
                }
                // Only a stored 1 is dark, so modules left at -1 come out light.
                matrix.f(matrixX, matrixY, bits[y * stride + x].toInt() == 1)
                matrixX++
                if (regionCol == matrixWidth - 1) {
                    matrix.f(matrixX, matrixY, y % 2 == 0)
                    matrixX++
                }
            }
            matrixY++
            if (regionRow == matrixHeight - 1) {
                var bottomX = 0
                for (x in 0 until symbolInfo.b() * matrixWidth + (symbolInfo.b() shl 1)) {
                    matrix.f(bottomX, matrixY, true)
                    bottomX++
                }
                matrixY++
            }
        }
        val inputWidth = matrix.b_3
        val inputHeight = matrix.c
        // The output is at least 200 and the scale is a whole number. For example, 12x12 gives
        // multiple min(16, 16) = 16, a size of 192 and padding (200-192)/2 = 4.
        val outputWidth = Math.max(200, inputWidth)
        val outputHeight = Math.max(200, inputHeight)
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        var leftPadding = (outputWidth - inputWidth * multiple) / 2
        var topPadding = (outputHeight - inputHeight * multiple) / 2
        val output: on.b
        // A symbol larger than 200 in either dimension is output at its own size with no padding,
        // and the multiple is then 1.
        if (200 >= inputHeight && 200 >= inputWidth) {
            output = on.b(200, 200)
        } else {
            output = on.b(inputWidth, inputHeight)
            leftPadding = 0
            topPadding = 0
        }
        val outputBits = output.d
        for (i in outputBits.indices) {
            outputBits[i] = 0
        }
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.d(inputX, inputY).toInt() == 1) {
                    // Each dark module fills a square of multiple by multiple at its scaled
                    // position.
                    output.c(outputX, topPadding, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            topPadding += multiple
        }
        return output
    }

    fun t(sequence: CharSequence): Boolean {
        return sequence is PrecomputedTextCompat
    }

    /**
     * Replaces the shared [pe.a_2] and reports whether one was set before.
     */
    @Synchronized
    fun w(instance: pe.a_2?): Boolean {
        // The @Synchronized lock is on this instance, so the read and the write happen together
        // only for callers that use the same i_2. When ue.a_2.b reports true for pe.a_2, the read
        // is skipped.
        val isCrashing = ue.a_2.b(pe.a_2::class.java)
        var hadNoExistingInstance: pe.a_2? = null
        if (!isCrashing) {
            try {
                hadNoExistingInstance = pe.a_2.e
            } catch (t: Throwable) {
                ue.a_2.a(t, pe.a_2::class.java)
            }
        }

        // The flag is checked again before writing; if it reports true, the old instance stays in
        // place, and any Throwable is passed to ue.a_2.a.
        if (!ue.a_2.b(pe.a_2::class.java)) {
            try {
                pe.a_2.e = instance
            } catch (t: Throwable) {
                ue.a_2.a(t, pe.a_2::class.java)
            }
        }

        // Returns true exactly when the read above found a non-null instance.
        return hadNoExistingInstance != null
    }
}
