/*
 * Wraps a Play Billing client to start one-time product purchases and to report failures to a
 * GooglePayResultListener. The configured instance is built lazily in invalidCallback, which
 * creates the client with pending one-time purchases enabled and fills both lateinit fields. A
 * caller first goes through whenReady, which either calls back at once or starts a connection. It
 * then calls launchPurchaseFlow, which picks an offer with findOfferDetails, launches the flow on
 * the top activity and sends any non-zero response code to reportError. buildProductDetails turns
 * product details and an offer into the app's GoogleProductDetails.
 */
package app.playbilling

import android.app.Activity
import android.text.TextUtils
import app.googlepay.GooglePayResultListener
import com.dalvenix.core.log.L as Logger2
import app.util.MultiHelper
import billing.ConnectionCallback as ReportCallback
import com.android.billingclient.api.BillingClient as b
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails as h_2
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails as g_2
import com.dalvenix.core.app.BaseApp
import com.lanlatec.lib.googlepay.GoogleProductDetails
import io.sentry.hints.i_2
import java.util.ArrayList
import java.util.HashMap

class BillingManager {

    /**
     * Set only by invalidCallback; reading it on a BillingManager created any other way throws,
     * because the field is lateinit.
     */
    lateinit var billingClient: b

    companion object {
        const val TAG = "googlePay"
        /**
         * Built once on first access under a lock, so concurrent callers get the same manager and
         * client.
         */
        val invalidCallback by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            val mgr = BillingManager()
            val context = BaseApp.getContext()
            val builder = b.newBuilder(context)
            builder.setListener(i_2(0))
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            if (context == null) {
                throw IllegalArgumentException("Please provide a valid Context.")
            }
            val billingClient: b = builder.build()
            mgr.billingClient = billingClient
            mgr.pendingCallbacks = HashMap()
            Logger2.log(TAG, "  billingClient startInit !!  ")
            mgr
        }

        /**
         * Picks the offer matching [offerToken]; without a token, the first offer.
         */
        fun findOfferDetails(
            productDetails: h_2,
            offerToken: String?
        ): g_2? {
            val offerList = productDetails.oneTimePurchaseOfferDetailsList

            // With a token, only an exact match is accepted: the list is searched first, then the
            // single offer. A token found in neither gives null rather than falling back to the
            // first offer.
            if (!offerToken.isNullOrBlank()) {
                return offerList?.firstOrNull { it.offerToken == offerToken }
                    ?: productDetails.oneTimePurchaseOfferDetails?.takeIf { it.offerToken == offerToken }
            }

            // Without a token, the first listed offer wins, then the single offer, and the result
            // is null when the product has neither.
            return (offerList?.firstOrNull()
                ?: productDetails.oneTimePurchaseOfferDetails)
        }
    }

    /**
     * Created empty together with billingClient in invalidCallback.
     */
    lateinit var pendingCallbacks: HashMap<Any, Any>

    var reconnecting: Boolean = false
    var disconnectCount = 0

    var reconnectCount = 0
    var callback: GooglePayResultListener? = null


    /**
     * Logs readiness, then clears the disconnect counter and the reconnecting flag; reconnectCount
     * is left as it is.
     */
    fun resetState() {
        val indicator = billingClient.isReady
        Logger2.log(
            TAG,
            "billingClient isReady $indicator invalidCallbackHandlerReset invalidDisConnectedCount $disconnectCount !!  "
        )
        disconnectCount = 0
        reconnecting = false
    }

    /**
     * Forwards a failure to callback and does nothing when no listener is set. An empty message is
     * replaced by the name of its BillingClient response code: reportError(7, "") sends
     * payFailed(7, "ITEM_ALREADY_OWNED"), while an unmapped code such as 6 sends "ERROR".
     */
    fun reportError(i: Int, message: String) {
        var msg = message
        if (msg.isEmpty()) {
            msg = when (i) {
                -2 -> "FEATURE_NOT_SUPPORTED"
                -1 -> "SERVICE_DISCONNECTED"
                1 -> "USER_CANCELED"
                2 -> "SERVICE_UNAVAILABLE"
                3 -> "BILLING_UNAVAILABLE"
                4 -> "ITEM_UNAVAILABLE"
                5 -> "DEVELOPER_ERROR"
                7 -> "ITEM_ALREADY_OWNED"
                8 -> "ITEM_NOT_OWNED"
                else -> "ERROR"
            }
        }
        callback?.payFailed(i, msg)
    }

    /**
     * Calls back at once when the billing client is ready, else connects it first.
     */
    fun whenReady(serverRequestCallback: ReportCallback, uncontrolable: Boolean) {
        // Passing false resets the counters before anything else; passing true keeps them, though
        // the ready path below resets them anyway.
        if (!uncontrolable) resetState()
        if (billingClient.isReady) {
            serverRequestCallback.onConnected(null)
            reconnectCount = 0
            resetState()
            return
        }

        // serverRequestCallback is not called here; it is handed to MultiHelper, the connection
        // listener, together with this manager and 0x0e.
        billingClient.startConnection(MultiHelper(this, 0x0e, serverRequestCallback))
    }

    /**
     * Starts a purchase for one product. Any problem found before launch goes through reportError
     * and the method returns without launching: -999999 marks a missing or closing activity, and 4
     * marks an unavailable offer.
     */
    fun launchPurchaseFlow(
        obfuscatedAccountId: String,
        productDetails: h_2,
        offerToken: String?
    ) {
        Logger2.log("googlePay", "invokeRpcPay  run !")
        val ctx = BaseApp.gStack.topActivityRef?.get() as Activity?
        if (ctx == null || ctx.isDestroyed || ctx.isFinishing) {
            Logger2.log("googlePay", "invokeRpcPay  fail. activity is invalid !")
            reportError(-999999, "invokeRpcPay  fail. activity is invalid !")
            return
        }

        val offerDetails = findOfferDetails(productDetails, offerToken)
        // A caller-chosen token that matches no offer is an error, so a different offer is never
        // bought in its place.
        if (!offerToken.isNullOrBlank() && offerDetails == null) {
            reportError(4, "Selected product offer is unavailable")
            return
        }

        if (!productDetails.oneTimePurchaseOfferDetailsList.isNullOrEmpty() && offerDetails == null) {
            reportError(4, "Product has no available offer")
            return
        }

        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        productParamsBuilder.setProductDetails(productDetails)
        // The single offer's token is set first. It is then replaced by the chosen offer's token
        // when that token is non-blank, so a matched list entry takes precedence.
        productDetails.oneTimePurchaseOfferDetails?.offerToken?.let {
            productParamsBuilder.setOfferToken(it)
        }
        offerDetails?.offerToken?.takeIf { it.isNotBlank() }?.let {
            if (TextUtils.isEmpty(it)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            productParamsBuilder.setOfferToken(it)
        }
        val productDetailsParamsList = listOf(productParamsBuilder.build())

        val paramsCopy = ArrayList(productDetailsParamsList)
        val noProducts = paramsCopy.isEmpty()
        if (noProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        for (params in paramsCopy) {
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
        // The account id comes from the caller, while the profile id is a fixed string.
        billingFlowParams.setObfuscatedAccountId(obfuscatedAccountId)
        billingFlowParams.setObfuscatedProfileId("com.example.app")
        val oldSkuProvided = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
        val noExternalTransactionId = TextUtils.isEmpty(null)
        if (oldSkuProvided != 0 && !noExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        billingFlowParams.setProductDetailsParamsList(paramsCopy)

        // launchBillingFlow needs a live Activity, hence the check at the top. Its result only
        // tells whether the flow started, not whether the product was paid for.
        val result = billingClient.launchBillingFlow(ctx, billingFlowParams.build())
        Logger2.log("googlePay", "invokeRpcPay  back ! responseCode:${result.responseCode}")

        // 0 is BillingResponseCode.OK. Any other code is passed on with the client's debug
        // message, which reportError replaces with the code's name when it is empty.
        if (result.responseCode != 0) {
            reportError(result.responseCode, result.debugMessage)
        }
    }

    /**
     * The default offer is the first available one, found with no token. A missing offer leaves
     * the price, currency and offer token empty and the micros at 0.
     */
    fun buildProductDetails(
        productDetails: h_2,
        purchaseToken: String = "",
        offerDetails: g_2? = findOfferDetails(productDetails, null)
    ): GoogleProductDetails {

        return GoogleProductDetails(
            productDetails.name,
            productDetails.productId,
            offerDetails?.formattedPrice.orEmpty(),
            productDetails.description,
            productDetails.productType,
            productDetails.title,
            offerDetails?.priceCurrencyCode.orEmpty(),
            offerDetails?.priceAmountMicros ?: 0L,
            purchaseToken,
            offerDetails?.offerToken.orEmpty(),
        )
    }


}
