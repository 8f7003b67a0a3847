/*
 * Registers a Flutter method channel and dispatches its calls to Google Play billing work:
 * starting a purchase, fetching and checking product lists, and a login action. Each call wraps
 * its result in a SafeMethodResult and hands that to listeners or callbacks, which reply later
 * from billing code. Work goes through the BillingManager singleton, and a purchase sets its
 * resultListener before executing the request. onAttachedToEngine must run before any call
 * arrives, and onDetachedFromEngine removes the handler and the channel.
 */
package app.googlepay

import app.actions.ActionListener
import app.handlers.ProductDetailsHandler
import app.logging.Logger2
import push.PushMessageProxy
import app.params.ProductQuery
import app.playbilling.BillingManager
import app.playbilling.PayBuyConfRequest
import app.query.ProductQueryBuilder
import app.values.IntHolder
import com.google.crypto.tink.internal.h0_2
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PayPlugin :
    FlutterPlugin,
    MethodChannel.MethodCallHandler {

    var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the one the Dart side opens.
        this.channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "plugins.flutter.frog.io/pay_plugin")
        this.channel!!.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.channel?.setMethodCallHandler(null)
        this.channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A fresh wrapper per call, so whatever callback receives it can reply at most once.
        val safeResult = SafeMethodResult(result)
        val method: String? = call.method
        if (method != null) {
            // Method names not listed below fall into the empty else branch and get no reply.
            when (method) {
                "initAndroidNativePay" -> {
                    result.success(null)
                }

                "androidNativePay" -> {
                    val payType = call.argument<Int>("payType")
                    val accountId = call.argument<String>("accountId")
                    val id = call.argument<String>("productId")
                    val offerToken = call.argument<String>("offerToken")
                    // A purchase starts only for payType 2 with a productId and a non-empty
                    // accountId; in any other case this branch does nothing.
                    if (payType != null && payType == 2 && id != null && accountId != null && accountId.length > 0) {
                        val billingManager = BillingManager.getInstance()
                        val listener = GooglePayResultListener()
                        listener.productId = id
                        listener.resultCallback = safeResult
                        // Drops the listener of an earlier purchase
                        if (billingManager.resultListener != null) {
                            billingManager.resultListener = null
                        }
                        if (accountId.length == 0) {
                            listener.payFailed(-1, "accountId is None")
                            return
                        }
                        // Set before execute, so the listener is in place when the purchase
                        // request runs.
                        billingManager.resultListener = listener
                        billingManager.execute(PushMessageProxy(billingManager, accountId, id, offerToken), false)
                    }
                }

                "fetchProductList" -> {
                    val billingManager = BillingManager.getInstance()
                    val callback = ProductListCallback(safeResult)
                    val codeHolder = IntHolder()
                    codeHolder.value = -1
                    Logger2.log("googlePay", " GetPayBuyConf run! ")
                    // The reply to Flutter comes later through ProductListCallback, which holds
                    // safeResult.
                    PayBuyConfRequest(codeHolder, callback).start()
                }

                "checkProductList" -> {
                    val productList =
                        call.argument<List<String>>("productList") ?: ArrayList()
                    val billingManager = BillingManager.getInstance()
                    val detailCallback = ProductDetailCallback(safeResult)
                    val products = ArrayList<Any?>()
                    for (productId in productList) {
                        Logger2.log("googlePay", "startQueryProducts it: $productId")
                        // Each product id becomes one product entry of type "inapp", in the order
                        // given.
                        val productBuilder = h0_2(3, false)
                        productBuilder.b_3 = productId
                        productBuilder.c = "inapp"
                        products.add(productBuilder.o())
                    }
                    val queryBuilder = ProductQueryBuilder(10, false)
                    queryBuilder.setProductList(products)
                    Logger2.log("googlePay", "startQueryProducts  run!")
                    val billingClient = billingManager.billingClient
                    // The query throws here if setProductList left the list null.
                    if (queryBuilder.productList == null) {
                        throw IllegalArgumentException("Product list must be set to a non empty list.")
                    }
                    // ProductDetailsHandler gets the detail callback, which answers through
                    // safeResult when the query finishes.
                    billingClient.A(ProductQuery(queryBuilder), ProductDetailsHandler(detailCallback, billingManager))
                }

                "onLogin" -> {
                    val billingManager = BillingManager.getInstance()
                    // Runs action 11 on the billing manager and replies with an empty string at
                    // once, without waiting for that action.
                    billingManager.execute(ActionListener(11, billingManager), false)
                    safeResult.success("")
                }

                "appleConfig" -> {
                    safeResult.success("")
                }

                else -> {}
            }
        }
    }
}
