/*
 * A single adapter holds two untyped references, primary and secondary, and implements several
 * unrelated callback interfaces. Each callback casts those two references to the types it needs,
 * so only the callbacks that match the objects passed to the constructor can run without a
 * ClassCastException. The callbacks cover a game-package preload check that either reports success
 * or starts a download, a product-detail query turned into maps for a result, a purchase-consume
 * response reported to the pay listener, a device-info lookup, and a media load event stored on a
 * listener. The query callback b fills billingManager.pendingCallbacks and onConsumeResponse reads
 * it, so product details must be queried before a consume if price, currency and orderId are to be
 * reported.
 */
package app.pay

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.playbilling.BillingManager
import app.playbilling.ProductIdMapper
import ck.i1_2
import ck.m0_2
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseCommonRegistrar
import com.lanlatec.lib.googlepay.GoogleProductDetails
import app.core4.DispatchHolder
import enums.PreloadPackageType
import gamepkg.PackageRequest
import app.googlepay.ProductDetailCallback
import logging.Logger2
import n4.g0_2
import n4.l0_2
import app.measurement.task.Config2
import app.measurement.task.GamePackagePreloadTask
import primaryloader.PrimaryEngineLoader
import secondaryloader.SecondaryEngineLoader
import stats.StatEvent
import tech.sud.gip.core.GameInfo
import tech.sud.gip.core.ISudListenerPreloadMGPkg
import tech.sud.gip.logger.SudLogger
import tech.sud.logger.LogUtils
import app.tracking.CommonUtils
import util.Formatter

class PayCallbackAdapter(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : GameInstalledListener,
    com.android.billingclient.api.i_2,
    n9.c_2,
    q4.h_2,
    q4.g_2,
    el.f {

    /**
     * The arguments arrive in the opposite order and are forwarded so that the query object
     * becomes primary and the string becomes secondary, which is what j casts them to.
     */
    constructor(secondary: String?, primary: xd.k_2?) : this(primary, secondary)

    /**
     * b1 says whether the package is already installed; b2 is not read.
     */
    override fun onGameInstalledResult(s: String?, b1: Boolean, b2: Boolean) {
        val preloadTask = this.primary as GamePackagePreloadTask
        val gameInfo = this.secondary as GameInfo
        val taskId = preloadTask.taskId
        val list = preloadTask.listeners
        // A task that has already finished or failed ignores late results, so its listeners are
        // not notified a second time.
        if (!preloadTask.running) {
            return
        }
        SudLogger.d(GamePackagePreloadTask.TAG, "preload isGameInstalled isInstalled=${b1}")
        if (b1) {
            LogUtils.file("SudGamePkgPreloadTask", "preload gamepackage is installed")
            SudLogger.d(GamePackagePreloadTask.TAG, "preload gamepackage is installed")
            for (item in list) {
                (item as ISudListenerPreloadMGPkg).onPreloadSuccess(taskId)
            }
            // After a success the task is marked not running and its listeners are dropped, so any
            // further call returns at the running check; removing taskId takes the task out of the
            // client's pending map.
            preloadTask.running = false
            list.clear()
            val clientAdapter = preloadTask.clientAdapter
            if (clientAdapter != null) {
                @Suppress("UNCHECKED_CAST")
                ((clientAdapter.delegate as Config2).pending as HashMap<Any?, Any?>).remove(taskId)
            }
        } else {
            // Only engine 1 takes its URL from eUrl; every other engine gets the empty string and
            // the task fails here with code -1.
            val url: String? = if (1 == gameInfo.engine) gameInfo.eUrl else ""
            if (url == null || url.isEmpty()) {
                preloadTask.fail(-1, "null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()")
                return
            }
            val request = PackageRequest()
            request.engine = gameInfo.engine
            request.packageType = PreloadPackageType.PreloadPackageGamePackage
            request.mgId = gameInfo.mgId
            request.url = url
            request.version = gameInfo.version
            request.hash = gameInfo.hash
            val statEvent = StatEvent("checkoutGamePkg")
            Formatter.putIntPair(gameInfo.engine, statEvent.params, "engine", 4, "package_type")
            statEvent.gameId = gameInfo.mgId.toString()
            val dispatch = preloadTask.dispatch
            // The same callback object, built from the task and the stat event, is handed to
            // whichever loader runs.
            val callback = DispatchHolder(preloadTask, statEvent)
            // Engine 1 and engine 5 packages go through separate loaders
            val engine = request.engine
            if (1 == engine) {
                (dispatch.first as PrimaryEngineLoader).load(request, callback)
                return
            }
            if (5 == engine) {
                (dispatch.second as SecondaryEngineLoader).load(request, callback)
            }
        }
    }

    /**
     * Turns a product-detail query into a list of string-keyed maps and answers the callback's
     * result exactly once on every path.
     */
    override fun b(
        billingResult: com.android.billingclient.api.f,
        queryResult: io.sentry.internal.debugmeta.c_2
    ) {
        val callback = this.primary as ProductDetailCallback
        val result = callback.result
        val billingManager = this.secondary as BillingManager

        @Suppress("UNCHECKED_CAST")
        val productDetailsList = queryResult.a as List<com.android.billingclient.api.h_2>
        val unfetchedList = queryResult.b_3 as List<*>

        // The unfetched ids are mapped and comma-joined only for the log line.
        val unFetchStr = unfetchedList.joinToString(",", transform = ProductIdMapper.ID_MAPPER)
        Logger2.log("googlePay", "startQueryProducts  back! code:${billingResult.a}, message: ${billingResult.c}, size:${productDetailsList.size}, unfetched:${unFetchStr}")

        // Only response code 0 builds products; any other code also answers with an empty list
        // rather than an error.
        if (billingResult.a == 0) {
            val resultList = ArrayList<GoogleProductDetails>()
            for (detail in productDetailsList) {
                // A product for which findOfferDetails finds no offer is logged and left out of
                // both the result and the cache.
                val offerDetails = BillingManager.findOfferDetails(detail, null)
                if (offerDetails == null) {
                    Logger2.log("googlePay", "startQueryProducts product has no available offer, productId:${detail.c}")
                    continue
                }
                Logger2.log("googlePay", "startQueryProducts product info name:${detail.f}, productId:${detail.c},detail:${detail}")
                resultList.add(BillingManager.buildProductDetails(billingManager, detail, null, offerDetails, 2))
                // Caches the raw details by product id for onConsumeResponse; a repeated id
                // overwrites the earlier entry.
                billingManager.pendingCallbacks[detail.c] = detail
            }
            if (resultList.isEmpty()) {
                result.success(ArrayList<Any>())
                return
            }
            val payList = ArrayList<HashMap<String, Any?>>()
            for (pd in resultList) {
                val map = HashMap<String, Any?>()
                map["name"] = pd.name
                map["productType"] = pd.productType
                map["title"] = pd.title
                map["description"] = pd.desc
                map["formattedPrice"] = pd.price
                // The micros amount is sent as a string, for example 1990000 becomes "1990000".
                map["priceAmountMicros"] = pd.priceAmountMicros.toString()
                map["priceCurrencyCode"] = pd.priceCurrencyCode
                map["productId"] = pd.id
                map["offerToken"] = pd.offerToken
                payList.add(map)
            }
            result.success(payList)
        } else {
            result.success(ArrayList<Any>())
        }
    }

    // Reports the consumed purchase to the pending pay listener
    fun onConsumeResponse(
        billingResult: com.android.billingclient.api.f,
        token: String
    ) {
        // purchase.c is read as a JSON object holding the purchase's ids and orderId.
        val purchase = this.primary as Purchase
        val billingManager = this.secondary as BillingManager
        val originalJson = purchase.c
        val productIds = ArrayList<String>()

        // Purchases list their ids either as a productIds array or as a single productId; if
        // neither key exists the list stays empty and no price is reported.
        if (originalJson.has("productIds")) {
            val idArray = originalJson.optJSONArray("productIds")
            if (idArray != null) {
                for (i in 0 until idArray.length()) {
                    productIds.add(idArray.optString(i))
                }
            }
        } else if (originalJson.has("productId")) {
            productIds.add(originalJson.optString("productId"))
        }

        val productList = ArrayList<GoogleProductDetails>()
        for (productId in productIds) {
            // Only products cached earlier by b can be rebuilt; an id with no cached details is
            // skipped.
            val productDetails = billingManager.pendingCallbacks[productId] as com.android.billingclient.api.h_2?
            if (productDetails != null) {
                val orderId = originalJson.optString("orderId")
                // A missing or empty orderId is passed on as the empty string.
                val validOrderId = if (!TextUtils.isEmpty(orderId)) orderId else ""
                val product = BillingManager.buildProductDetails(billingManager, productDetails, validOrderId, null, 4)
                if (product != null) {
                    productList.add(product)
                }
            }
        }

        // Codes 0 and 8 are both reported as success; any other code goes to consumeFailed with
        // the code and message.
        if (billingResult.a == 0 || billingResult.a == 8) {
            val purchaseFlow = CommonUtils.getInstance().payResultListener
            if (purchaseFlow != null) {
                Logger2.log("PAY_TAG", "onThirdPayRsp onPayFinished! ")
                val returnMap = HashMap<String, Any?>()
                returnMap["isSuccess"] = true
                returnMap["msg"] = ""
                returnMap["productId"] = purchaseFlow.productId

                // Only the first built product whose id equals the listener's productId supplies
                // price, currency and orderId; with no match these keys are left out.
                val filtered = productList.filter { it.id == purchaseFlow.productId }
                if (filtered.isNotEmpty()) {
                    val fp = filtered[0]
                    // Micros are divided by one million, so 1990000 becomes 1.99 and is sent as
                    // "1.99".
                    returnMap["price"] = ( fp.priceAmountMicros / 1000000.0 ).toString()
                    returnMap["currency"] = fp.priceCurrencyCode
                    returnMap["orderId"] = fp.orderId
                }
                returnMap["code"] = 0
                purchaseFlow.resultCallback?.success(returnMap)
                // The result callback is cleared after use, so a later consume response for the
                // same flow reaches no callback.
                purchaseFlow.resultCallback = null
            }
        } else {
            val payListener = CommonUtils.getInstance().payResultListener
            payListener?.consumeFailed(billingResult.a, billingResult.c)
        }
        Logger2.log("googlePay", "consumeProduct back! code: ${billingResult.a}")
    }

    /**
     * Wraps k together with state.e and forwards it to the listener with the player.
     */
    override fun c(o: Any, k: n4.k_2) {
        val state = this.primary as v4.d_2
        val player = this.secondary as g0_2
        val listener = o as v4.b
        (listener as v4.g_2).d(player, androidx.appcompat.app.s_2(k, state.e))
    }

    /**
     * Adds one element per index from 0 up to group.a, each built by n from that index's value in
     * ints, so ints needs at least group.a entries.
     */
    override fun h(i: Int, group: l0_2, ints: IntArray): i1_2 {
        val session = this.primary as k_2
        val deviceGuid = this.secondary as String
        val set = m0_2.q()
        for (index in 0 until group.a) {
            set.a(n(i, group, index, session, ints[index], deviceGuid))
        }
        return set.g()
    }

    /**
     * Pairs the stored string with a device or app value chosen by query.a, read from the Context
     * fetched out of t.
     */
    override fun j(t: el.t_2): Any {
        val str = this.secondary as String
        val query = this.primary as xd.k_2
        val context = t.get(Context::class.java)

        // Codes 8 and 9 give the target and minimum SDK as strings, or the empty string when
        // applicationInfo is null.
        val info: String = when (query.a) {
            8 -> context.applicationInfo?.let { ai ->
                ai.targetSdkVersion.toString()
            } ?: ""
            9 -> context.applicationInfo?.let { ai ->
                ai.minSdkVersion.toString()
            } ?: ""
            // The feature checks run in order and the first match wins; the embedded check is made
            // only on API 26 and above.
            10 -> {
                val sdkInt = Build.VERSION.SDK_INT
                if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    "tv"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    "watch"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                    "auto"
                } else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                    "embedded"
                } else {
                    ""
                }
            }
            else -> {
                // Any other code reports the installer package name passed through
                // FirebaseCommonRegistrar.a, or the empty string when no installer is recorded.
                var res = ""
                val pkg = context.packageManager.getInstallerPackageName(context.packageName)
                if (pkg != null) {
                    res = FirebaseCommonRegistrar.a(pkg)
                }
                res
            }
        }
        return ym.a_2(str, info)
    }

    override fun invoke(o: Any?) {
        val eventTime = this.primary as v4.a_2
        val loadData = this.secondary as h5.g_2
        val listener = o as v4.g_2
        // An event with no period id is ignored, since the session lookup needs one.
        val periodId = eventTime.d ?: return
        val format = loadData.f as androidx.media3.common.b
        val reason = loadData.c
        val sessionManager = listener.b
        val timeline = eventTime.b
        val sessionId = sessionManager.c(timeline, periodId)
        val update = aa.i_2(format, reason, sessionId)

        // Values 0 and 2 both replace listener.o, 1 replaces p and 3 replaces q; any other value
        // drops the update.
        when (loadData.b_3) {
            0, 2 -> {
                listener.o = update
            }
            1 -> {
                listener.p = update
            }
            3 -> {
                listener.q = update
            }
        }
    }
}
