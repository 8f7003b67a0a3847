package com.lanlatec.lib.googlepay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.qualara.pay.api.function.PayFunctionV2
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import app.http.TaskException as ErrorException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing.EmptyMessage
import app.billing.EmptyReply
import app.billing.InappPurchaseInfo
import app.billing.ProductList
import app.billing.PurchaseRequest

open class GooglePayClient private constructor() {
    /**
     * Holds no dispatcher, so launch runs on Dispatchers.Default. When null, the launches in
     * startPay and consumeProduct are skipped.
     */
    private var scope: CoroutineScope? = CoroutineScope(EmptyCoroutineContext)

    private var retryCount = 0
    private var disConnectedCount = 0
    private var disConnectedCallbackHandlerBlocked = false
    private var resultListener: IGooglePayResultListener? = null

    companion object {
        val instance: GooglePayClient
            get() = instanceLazy.value

        /**
         * One shared client per process. The retry and disconnect counters, the listener and the
         * product cache are shared by every caller.
         */
        private val instanceLazy: Lazy<GooglePayClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GooglePayClient()
        }

        /**
         * 接收 Google 的购买更新和订单查询结果
         */
        class ResponseCallback : PurchasesResponseListener, PurchasesUpdatedListener {

            /**
             *
             * 收到google的下行通道处理
             *
             * @param billingResult billingResult
             * @param mutableList mutableList
             */
            override fun onPurchasesUpdated(
                billingResult: BillingResult,
                mutableList: MutableList<Purchase>?
            ) {
                val responseCode = billingResult.getResponseCode()
                L.info("googlePay", "  onPurchasesUpdated ! responseCode:$responseCode")
                when {
                    // An OK code with a null list does not match here and goes to the else branch
                    // as a pay failure.
                    responseCode == BillingClient.BillingResponseCode.OK && mutableList != null -> {
                        for (purchase in mutableList) {
                            handlePurchase(purchase)
                        }
                    }
                    // The same one-time product is still owned from an earlier purchase that was
                    // never consumed. onLogin queries owned purchases and sends each through
                    // handlePurchase, which consumes it after the server accepts it.
                    responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        L.info("googlePay", "startQueryProducts ITEM_ALREADY_OWNED. Go  consume!")
                        instance.onLogin()
                    }
                    responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                        L.info("googlePay", "  onPurchasesUpdated ! user canceled ")
                        instance.getGooglePayResultListener()?.onCancel()
                    }
                    else -> {
                        instance.callPayFail(billingResult.getResponseCode(), billingResult.getDebugMessage())
                        L.info(
                            "googlePay",
                            "  onPurchasesUpdated ! other errors ! message:  ${billingResult.getDebugMessage()}"
                        )
                    }
                }
            }

            fun handlePurchase(purchase: Purchase) {
                // Only a non-null empty account id stops here. `?.isEmpty() == true` is false when
                // the identifiers or the id are null.
                if (purchase.getAccountIdentifiers()?.getObfuscatedAccountId()
                        ?.isEmpty() == true
                ) {
                    L.info(
                        "googlePay",
                        "handlePurchase purchase.accountIdentifiers?.obfuscatedAccountId is None return"
                    )
                    instance.callPayFail(-1, "accountId is Error")
                    return
                }
                if (purchase.getAccountIdentifiers()?.getObfuscatedProfileId()
                        .isNullOrEmpty() || purchase.getAccountIdentifiers()?.getObfuscatedProfileId() != "com.example.app"
                ) {
                    L.info(
                        "googlePay",
                        "handlePurchase purchase.accountIdentifiers?.obfuscatedProfileId is Error return"
                    )
                    instance.callPayFail(-1, "profileId is Error")
                    return
                }
                // 此处针对是（Pending 待定情况的处理）
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    L.info("googlePay", "handlePurchase PENDING return")
                    return
                } else if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    // 非成功的情况，直接挂计费错误，不做追查
                    L.info(
                        "googlePay",
                        "handlePurchase not PURCHASED return ${purchase.getPurchaseState()}"
                    )
                    instance.callPayFail(-1, "PurchaseState is not PURCHASED")
                    return
                } else {
                    L.info(
                        "googlePay",
                        "handlePurchase PURCHASED GetGoInAppP! " +
                                "isAcknowledged ${purchase.isAcknowledged()} " +
                                "orderId:${purchase.getOrderId()}"
                    )
                    L.info(
                        "googlePay",
                        "handlePurchase PURCHASED GetGoInAppP! " +
                                "purchase.accountIdentifiers?.obfuscatedAccountId " +
                                "${purchase.getAccountIdentifiers()?.getObfuscatedAccountId()}"
                    )

                    val req = PurchaseRequest()
                    val signature = purchase.getSignature()
                    val data = purchase.getOriginalJson()

                    val buyIntent = InappPurchaseInfo()
                    buyIntent.inappDataSignature = signature
                    buyIntent.inappPurchaseData = data
                    req.buyIntent = buyIntent
                    req.packageName = purchase.getPackageName()
                    req.userId =
                        purchase.getAccountIdentifiers()?.getObfuscatedAccountId()!!.toLong()

                    // The server receives the signature and the original purchase JSON. The
                    // purchase is consumed only after the server answers successfully. On a server
                    // error it stays unconsumed, so the next onLogin query finds it again and
                    // retries.
                    object : PayFunctionV2.GetGoInAppP(req) {
                        // On a server error the purchase is not consumed and the listener gets
                        // onConsumeFail.
                        override fun onError(error: ErrorException) {
                            L.info("googlePay", "  GetGoInAppP，error！ msg: $error")
                            instance.getGooglePayResultListener()
                                ?.onConsumeFail(error.errorCode, error.message ?: "")
                        }

                        override fun onResponse(response: EmptyReply) {
                            L.info("googlePay", "  GetGoInAppP，success！start consume notify google !")
                            instance.consumeProduct(purchase)
                        }
                    }.execute()
                }
            }

            /**
             * 默认拉取google订单行为
             *
             * @param billingResult billingResult
             * @param purchases purchases
             */
            override fun onQueryPurchasesResponse(
                billingResult: BillingResult,
                purchases: MutableList<Purchase>
            ) {
                L.info(
                    "googlePay",
                    "fetchUnConsumeOrder onQueryPurchasesResponse, " +
                            "${billingResult.getResponseCode()}, size:${purchases.size} "
                )
                // A failed query reports onError instead of onPayFail, so compensation failures
                // can be told apart from failures of a live payment.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                } else {
                    instance.getGooglePayResultListener()?.onError(
                        billingResult.getResponseCode(),
                        billingResult.getDebugMessage()
                    )
                }
            }
        }
    }

    fun getGooglePayResultListener() = resultListener

    /**
     * inapp product detail map
     */
    private var productDetailsMap = HashMap<String, ProductDetails>()

    /**
     * billingClient
     */
    private var billingClient: BillingClient =
        BillingClient.newBuilder(BaseApp.getContext())
            .setListener(ResponseCallback())
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            ).build()

    init {
        L.info("googlePay", "  billingClient startInit !!  ")
    }

    interface IConnectCallback {
        fun onConnectFail(code: Int, message: String)
        fun onConnectSuccess(result: BillingResult?)
    }

    interface IProductListCallback {
        fun onFetchProductsFail(code: Int?, message: String?)
        fun onFetchProductsSuccess(products: ArrayList<GoogleProductDetails>)
    }

    open fun ensureConnected(callback: IConnectCallback?, ignoreCheckInvalidCallback: Boolean = false) {
        // A fresh call from outside starts with a zero disconnect count and clears any block left
        // by an earlier connection.
        if (!ignoreCheckInvalidCallback) {
            invalidDisconnectedCallbackHandleReset()
        }
        if (isReady()) {
            // When the client is already connected, success is reported with a null result.
            // Callers such as startPay treat null as OK.
            callback?.onConnectSuccess(null)
            retryCount = 0
            invalidDisconnectedCallbackHandleReset()
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {

                    // Every disconnect callback is counted until the next reset. Callbacks 1 to 6
                    // are handled. Callback 6 sets the block, and from callback 7 on they return
                    // at once without retrying.
                    if (invalidDisconnectedCallbackHandle()) {
                        return
                    }

                    // retryCount counts reconnect attempts. Disconnects 1 to 3 raise it to 3 and
                    // reconnect each time. Disconnect 4 sees 3 > 2, resets the count and reports
                    // -999999.
                    if (retryCount > 2) {
                        L.info(
                            "googlePay",
                            "startConnection-onBillingServiceDisconnected, retry ${retryCount + 1} times, real fail!  "
                        )
                        retryCount = 0
                        callback?.onConnectFail(-999999, "sdk has retry 3 times, real fail!")
                        return
                    }
                    retryCount++
                    ensureConnected(callback, true)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The retry count is reset on any setup result, OK or not.
                    retryCount = 0
                    L.info(
                        "googlePay", " startConnection-onBillingSetupFinished, " +
                                "resCode:${billingResult.getResponseCode()} start query? "
                    )
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        callback?.onConnectSuccess(billingResult)
                    } else {
                        callback?.onConnectFail(billingResult.getResponseCode(), billingResult.getDebugMessage())
                    }
                }
            })
        }
    }

    /**
     * Returns true when this disconnect callback should be ignored. The count goes up before the
     * block is checked, so the call that passes 5 is still handled.
     */
    fun invalidDisconnectedCallbackHandle(): Boolean {
        disConnectedCount++
        if (disConnectedCallbackHandlerBlocked) {
            return true
        }
        if (disConnectedCount > 5) {
            disConnectedCallbackHandlerBlocked = true
        }
        return false
    }

    fun invalidDisconnectedCallbackHandleReset() {
        L.info(
            "googlePay",
            "billingClient isReady ${isReady()} invalidCallbackHandlerReset " +
                    "invalidDisConnectedCount $disConnectedCount !!  "
        )
        disConnectedCount = 0//计数赋值为0
        disConnectedCallbackHandlerBlocked = false
    }


    /**
     * 连接后查询未消耗的订单做补偿
     *
     */
    open fun onLogin() {
        ensureConnected(object : IConnectCallback {
            override fun onConnectFail(code: Int, message: String) = Unit
            override fun onConnectSuccess(result: BillingResult?) {
                fetchUnConsumeOrder()
            }
        })
    }

    fun isReady() = billingClient.isReady()


    /**
     * 外部调用，支付入口
     *
     * @param accountId account
     * @param productId google 商品ID
     * @param iGooglePayResultListener callback
     */
    open fun startPay(
        accountId: String?,
        productId: String,
        iGooglePayResultListener: IGooglePayResultListener
    ) {
        // Only the listener of the latest startPay gets results. Results from compensation
        // purchases found by onLogin also go to this listener, or nowhere if it is null.
        if (resultListener != null) {
            resultListener = null
        }

        if (accountId.isNullOrEmpty()) {
            // This failure goes straight to the passed listener, because it has not been stored as
            // resultListener yet.
            iGooglePayResultListener.onPayFail(-1, "accountId is None")
            return
        }
        resultListener = iGooglePayResultListener

        ensureConnected(object : IConnectCallback {
            override fun onConnectFail(code: Int, message: String) {
                getGooglePayResultListener()?.onConnectFail(code, message)
            }

            override fun onConnectSuccess(result: BillingResult?) {
                // A null result comes from the already-connected path and counts as OK.
                if ((result?.getResponseCode() ?: BillingClient.BillingResponseCode.OK) == BillingClient.BillingResponseCode.OK) {
                    scope?.launch {
                        // accountId is known to be non-empty here because of the early return
                        // above.
                        startQueryProduct(accountId!!, productId)
                    }
                }
            }
        })
    }

    /**
     * 从服务端拉取商品列表配置
     *
     * @param iProductListCallback iProductListCallback
     */
    open fun fetchProductList(iProductListCallback: IProductListCallback) {
        val req = EmptyMessage()
        L.info("googlePay", " GetPayBuyConf run! ")
        object : PayFunctionV2.GetPayBuyConf(req) {
            override fun onError(error: ErrorException) {
                L.info("googlePay", "  GetPayBuyConf，error！ msg: $error")
                iProductListCallback.onFetchProductsFail(error.errorCode, error.message)
            }

            // Only the name and the Google product id come from the server. The other fields are
            // empty strings or 0 until queryProductDetailsFromGoogle fills them. A null list gives
            // an empty success.
            override fun onResponse(response: ProductList) {
                val productIdList = ArrayList<GoogleProductDetails>()
                response.list?.forEach {
                    productIdList.add(
                        GoogleProductDetails(
                            it.productName, it.androidProductId, "", "",
                            "", "", "", 0, ""
                        )
                    )
                }
                iProductListCallback.onFetchProductsSuccess(productIdList)
                L.info("googlePay", " GetPayBuyConf success! size:${productIdList.size}")
            }
        }.execute()
    }

    /**
     * 通知支付失败，message 为空时按 code 取默认描述
     *
     * @param code code
     * @param message message
     */
    fun callPayFail(code: Int, message: String) {
        // An empty message is replaced with the name of the code. For example, SERVICE_TIMEOUT
        // with "" gives "SERVICE_TIMEOUT", and -1 with "" gives "ERROR".
        val infoMessage = message.ifEmpty {
            when (code) {
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
                BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
                BillingClient.BillingResponseCode.ERROR -> "ERROR"
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
                else -> "ERROR"
            }
        }

        getGooglePayResultListener()?.onPayFail(code, infoMessage)
    }

    /**
     * 拉起 Google 支付；构建商品参数失败时改用空的 offerToken 重试
     */
    fun launcherRpcPay(accountId: String?, productDetails: ProductDetails?) {
        L.info("googlePay", "invokeRpcPay  run !")
        val activity = BaseApp.gStack.getTopActivity()
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            // If building the params without an offer token throws NullPointerException, they are
            // rebuilt with an empty offer token.
            val productDetailsParamsBuilder =
                try {
                    listOf(
                        BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(
                                productDetails!!
                            ).build()
                    )
                } catch (e: NullPointerException) {
                    L.info(
                        "googlePay",
                        "invokeRpcPay error need update offerToken!"
                    )
                    listOf(
                        BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(
                                productDetails!!
                            )
                            .setOfferToken("")
                            .build()
                    )
                }

            // The account and profile ids set here come back on the Purchase. handlePurchase
            // checks both of them.
            val flowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(accountId)
                .setObfuscatedProfileId("com.example.app")
                .setProductDetailsParamsList(productDetailsParamsBuilder)
                .build()

            // The purchase outcome arrives in ResponseCallback.onPurchasesUpdated. The code
            // returned here is only logged.
            val responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode()
            L.info("googlePay", "invokeRpcPay  back ! responseCode:$responseCode")
        } else {
            L.info("googlePay", "invokeRpcPay  fail. activity is invalid !")
            // No foreground activity can host the billing flow, so the failure goes to the
            // listener with -999999.
            callPayFail(
                -999999,
                "invokeRpcPay  fail. activity is invalid !"
            )
        }
    }

    /**
     * 查询现有商品
     *
     * @param accountId
     * @param productId
     */
    open suspend fun startQueryProduct(accountId: String, productId: String) {
        // The cache is filled by earlier queries in this method and in
        // queryProductDetailsFromGoogle. A hit skips the Google query.
        val productDetails = productDetailsMap[productId]
        if (productDetails != null) {
            // 如果存在输入productDetailsParamsBuilder
            launcherRpcPay(accountId, productDetails)
        } else {
            val productList = listOf(
                QueryProductDetailsParams
                    .Product
                    .newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )

            val queryProductDetailsParams = QueryProductDetailsParams
                .newBuilder()
                .setProductList(productList)

            L.info("googlePay", "startQueryProduct  run!")
            val productDetailsResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(
                    queryProductDetailsParams
                        .build()
                )
            }

            L.info(
                "googlePay", "startQueryProduct  back! code:" +
                        "${productDetailsResult.billingResult.getResponseCode()}, message:" +
                        " ${productDetailsResult.billingResult.getDebugMessage()}, size:" +
                        "${productDetailsResult.productDetailsList?.size}"
            )

            if (productDetailsResult.billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                productDetailsResult.productDetailsList?.forEach {
                    L.info(
                        "googlePay", "startQueryProduct product info " +
                                "name:${it.getName()}, productId:${it.getProductId()}"
                    )
                    // Every returned product is cached, not only the one requested. The flow
                    // starts only for the one whose id matches productId.
                    productDetailsMap[it.getProductId()] = it

                    if (it.getProductId() == productId) {
                        launcherRpcPay(accountId, it)
                    }
                }
            } else {
                // A failed query reaches the listener as onPayFail, with the debug message or the
                // name of the code.
                callPayFail(
                    productDetailsResult.billingResult.getResponseCode(),
                    productDetailsResult.billingResult.getDebugMessage()
                )
            }
        }
    }


    /**
     * 补偿机制接口
     */
    fun fetchUnConsumeOrder() {
        // OK results from this query go through handlePurchase, the same path live purchases take.
        // Owned but unconsumed orders are checked by the server and then consumed.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(),
            ResponseCallback()
        )
    }

    /**
     * 查到订单后的 消耗和通知Google 逻辑
     *
     * @param purchase purchase
     */
    fun consumeProduct(purchase: Purchase) {
        scope?.launch {
            val consumeParams =
                ConsumeParams
                    .newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build()

            val result = withContext(Dispatchers.IO) {
                billingClient.consumePurchase(
                    consumeParams
                )
            }

            val googleProductDetailsList = ArrayList<GoogleProductDetails>()
            var googleProductDetails: GoogleProductDetails?
            when (result.billingResult.getResponseCode()) {
                // Only products already in productDetailsMap are reported. After a restart, a
                // compensated order whose product was never queried gives an empty list.
                BillingClient.BillingResponseCode.OK -> {
                    purchase.getProducts().forEach { productId ->
                        val productDetails = productDetailsMap[productId]
                        if (productDetails != null) {
                            googleProductDetails = GoogleProductDetails(
                                productDetails.getName(),//商品名字
                                productDetails.getProductId(),// productId
                                productDetails.getOneTimePurchaseOfferDetails()
                                    ?.getFormattedPrice() ?: "",//商品本地化的价格。
                                productDetails.getDescription(),
                                productDetails.getProductType(),
                                productDetails.getTitle(),
                                productDetails.getOneTimePurchaseOfferDetails()
                                    ?.getPriceCurrencyCode() ?: "",//USD
                                // price_amount_micros 以微计的价格（1,000,000 微 = 1 货币单位）
                                productDetails.getOneTimePurchaseOfferDetails()
                                    ?.getPriceAmountMicros() ?: 0L,//990000
                                // 一个唯一的订单 ID。 对于确认了多次的订单，该 ID 是带有订单编号的原始订单 ID，格式为 ..N。
                                purchase.getOrderId() ?: ""
                            )
                            googleProductDetailsList.add(googleProductDetails!!)
                        }
                    }

                    getGooglePayResultListener()?.onPayFinished(googleProductDetailsList)
                }
                // ITEM_NOT_OWNED means the purchase is no longer owned, because it was already
                // consumed. It is reported as finished like OK.
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    purchase.getProducts().forEach { productId ->
                        val productDetails = productDetailsMap[productId]
                        if (productDetails != null) {
                            googleProductDetails = GoogleProductDetails(
                                productDetails.getName(),//商品名字
                                productDetails.getProductId(),// productId
                                productDetails.getOneTimePurchaseOfferDetails()
                                    ?.getFormattedPrice() ?: "",//商品本地化的价格。
                                productDetails.getDescription(),
                                productDetails.getProductType(),
                                productDetails.getTitle(),
                                productDetails.getOneTimePurchaseOfferDetails()
                                    ?.getPriceCurrencyCode() ?: "",//USD
                                productDetails.getOneTimePurchaseOfferDetails()
                                    ?.getPriceAmountMicros() ?: 0L,// price_amount_micros 以微计的价格（1,000,000 微 = 1 货币单位）
                                // 一个唯一的订单 ID。 对于确认了多次的订单，该 ID 是带有订单编号的原始订单 ID，格式为 ..N。
                                purchase.getOrderId() ?: ""
                            )
                            googleProductDetailsList.add(googleProductDetails!!)
                        }
                    }

                    getGooglePayResultListener()?.onPayFinished(googleProductDetailsList)
                }
                else -> {
                    // Any other consume result leaves the purchase owned. It shows up again in the
                    // next fetchUnConsumeOrder.
                    getGooglePayResultListener()?.onConsumeFail(
                        result.billingResult.getResponseCode(),
                        result.billingResult.getDebugMessage()
                    )
                }
            }

            L.info("googlePay", "consumeProduct back! code: ${result.billingResult.getResponseCode()}")
        }
    }

    /**
     * 查询Google 商品
     *
     * @param productIdList productIdList
     * @param detailCallback iGoogleProductDetailsCallback
     */
    open fun queryProductDetailsFromGoogle(
        productIdList: List<String>,
        detailCallback: IGoogleProductDetailsCallback
    ) {
        // Every id is queried as INAPP, so subscription ids return no details.
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productIdList.forEach {
            L.info("googlePay", "startQueryProducts it: $it")
            productList.add(
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }

        val queryProductDetailsParams = QueryProductDetailsParams
            .newBuilder()
            .setProductList(productList)

        L.info("googlePay", "startQueryProducts  run!")
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams.build()
        ) { billingResult, productDetailsList ->
            L.info(
                "googlePay", "startQueryProducts  back! code:" +
                        "${billingResult.getResponseCode()}, message:" +
                        " ${billingResult.getDebugMessage()}, size:" +
                        "${productDetailsList.size}"
            )
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                val googleProductDetailsList = ArrayList<GoogleProductDetails>()
                var googleProductDetails: GoogleProductDetails

                productDetailsList.forEach {
                    L.info(
                        "googlePay", "startQueryProducts product info " +
                                "name:${it.getName()}, productId:${it.getProductId()}" +
                                ",detail:${it}"
                    )
                    googleProductDetails = GoogleProductDetails(
                        it.getName(),//商品名字
                        it.getProductId(),// productId
                        // 商品本地化的价格。
                        it.getOneTimePurchaseOfferDetails()?.getFormattedPrice() ?: "",
                        it.getDescription(),
                        it.getProductType(),
                        it.getTitle(),
                        //USD
                        it.getOneTimePurchaseOfferDetails()?.getPriceCurrencyCode() ?: "",
                        // price_amount_micros 以微计的价格（1,000,000 微 = 1 货币单位）
                        it.getOneTimePurchaseOfferDetails()?.getPriceAmountMicros() ?: 0L,
                        // 一个唯一的订单 ID。 对于确认了多次的订单，该 ID 是带有订单编号的原始订单 ID，格式为 ..N。
                        ""
                    )

                    googleProductDetailsList.add(googleProductDetails)

                    // Caching here lets a later startPay for this product skip its own query.
                    productDetailsMap[it.getProductId()] = it
                }
                detailCallback.onValue(googleProductDetailsList)
            } else {
                detailCallback.onFailed(billingResult.getResponseCode(), billingResult.getDebugMessage())
            }
        }
    }
}
