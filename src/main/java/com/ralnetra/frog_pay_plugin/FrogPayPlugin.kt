/*
 * Bridges a Flutter method channel to the shared GooglePayClient. Dart calls arrive in
 * onMethodCall, which either answers at once or hands the Result to an asynchronous callback or to
 * NativePayMgr, and those answer it later. Product queries are flattened into lists of
 * string-keyed maps that the channel codec can carry. The handler is set on attach and removed on
 * detach, so calls only arrive between the two.
 */
package com.ralnetra.frog_pay_plugin

import com.lanlatec.lib.googlepay.GooglePayClient
import com.lanlatec.lib.googlepay.GoogleProductDetails
import com.lanlatec.lib.googlepay.IGoogleProductDetailsCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FrogPayPlugin : FlutterPlugin,MethodChannel.MethodCallHandler  {

    private var channel : MethodChannel? = null
    /**
     * One manager is kept for the plugin's lifetime, while each purchase gets its own listener
     * holding that call's Result, so overlapping purchases keep separate reply state.
     */
    val payMgr = NativePayMgr();

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

        channel = MethodChannel(flutterPluginBinding.binaryMessenger,"plugins.flutter.frog.io/pay_plugin").apply {
            setMethodCallHandler(this@FrogPayPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops further Dart calls from reaching this instance once the
        // engine lets go of it.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initAndroidNativePay" -> result.success(null);
            "onLogin" -> {
                GooglePayClient.instance.onLogin();
                result.success("");
            }

            "fetchProductList" -> {
                // The reply is sent from whichever callback GooglePayClient invokes, and
                // onMethodCall returns before then.
                GooglePayClient.instance.fetchProductList(object : GooglePayClient.IProductListCallback {
                    override fun onFetchProductsSuccess(products: ArrayList<GoogleProductDetails>) {
                        val list = ArrayList<MutableMap<String,Any?>>();
                        for (pro in products) {
                            val map = HashMap<String,Any?>();
                            map["localizedTitle"] = pro.name
                            map["formatPrice"] = pro.price
                            map["productIdentifier"] = pro.id
                            map["currency"] = pro.priceCurrencyCode
                            // Micros are divided by one million and sent as a string, so 1990000
                            // micros becomes "1.99"; formatPrice keeps the store's display text.
                            map["price"] = (pro.priceAmountMicros / 1000_000.0).toString()
                            list.add(map);
                        }
                        result.success(list)
                    }

                    override fun onFetchProductsFail(code: Int?, msg: String?) {
                        // A null code is sent as the string "null" for the error code.
                        result.error(code.toString(),msg,null)
                    }
                });
            }
            "checkProductList" -> {
                // A missing productList argument runs the query with an empty list rather than
                // failing.
                val productList = call.argument<List<String>>("productList") ?: arrayListOf<String>();
                GooglePayClient.instance.queryProductDetailsFromGoogle(productList, object : IGoogleProductDetailsCallback {

                    override fun onFailed(code: Int, msg: String?) {
                        // Failure is reported as an empty list, not as an error, so Dart sees it
                        // the same as no products found.
                        result.success(ArrayList<Any>())
                    }

                    override fun onValue(productDetails: List<GoogleProductDetails>) {
                        val list = ArrayList<MutableMap<String,Any?>>()

                        for (pro in productDetails) {
                            val map = HashMap<String,Any?>();
                            map["name"] = pro.name
                            map["productType"] = pro.productType
                            map["title"] = pro.title
                            map["description"] = pro.desc
                            map["formattedPrice"] = pro.price
                            // Unlike fetchProductList, the raw micros value goes out unconverted
                            // as a string, and the keys follow the store's field names.
                            map["priceAmountMicros"] = pro.priceAmountMicros.toString()
                            map["priceCurrencyCode"] = pro.priceCurrencyCode
                            map["productId"] = pro.id
                            list.add(map);
                        }
                        result.success(list)
                    }
                })
            }
            "androidNativePay" -> {
                val payType = call.argument<Int>("payType")
                val accountId = call.argument<String>("accountId")
                val productId = call.argument<String>("productId")
                payType?.also {
                    // The Result is passed on, so NativePayMgr's listener, not this method, sends
                    // the reply.
                    payMgr.startNativePay(it, accountId, productId, result)
                }
            }
            "appleConfig" -> {
                result.success("")
            }
        }
    }
}
