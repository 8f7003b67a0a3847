/*
 * Starts a store purchase and turns the listener callbacks into a single map reply on the Flutter
 * Result that started it. startNativePay checks its arguments, then gives GooglePayClient a
 * GooglePayResultListener bound to the product id and that Result. Each reply callback builds a
 * map with isSuccess and code, plus msg, failSence or price fields depending on the outcome.
 */
package com.ralnetra.frog_pay_plugin

import com.dalvenix.core.log.L
import com.lanlatec.lib.googlepay.GooglePayClient
import com.lanlatec.lib.googlepay.GoogleProductDetails
import com.lanlatec.lib.googlepay.IGooglePayResultListener
import io.flutter.plugin.common.MethodChannel

class NativePayMgr {

    val expectedPayType = 2;

    /**
     * 原生支付，仅当 payType 匹配且 accountId 非空、productId 非 null 时发起
     */
    fun startNativePay(
            payType: Int,
            accountId: String?,
            productId: String?,
            result: MethodChannel.Result
    ) {
        if (payType == expectedPayType && productId != null && !accountId.isNullOrEmpty()) {
            GooglePayClient.instance.startPay(accountId, productId, GooglePayResultListener(productId, result))
        }
    }

    /**
     * The Result is set to null after the first reply, so a listener answers at most once even if
     * more callbacks follow.
     */
    class GooglePayResultListener(private val productId:String,private var result:MethodChannel.Result?) : IGooglePayResultListener {

        override fun onConnectFail(code: Int, message: String) {
            L.info("PAY_TAG", "onThirdPayRsp onConnectFail! , code:%d, msg:%s", code, message)
            val rs = HashMap<String,Any?>()
            rs["isSuccess"] = false
            rs["msg"] = toFailMessage(code,message)
            rs["code"] = code
            result?.success(rs)
            result = null
        }

        override fun onPayFinished(productDetails: List<GoogleProductDetails>) {
            L.info("PAY_TAG", "onThirdPayRsp onPayFinished! ")
            val rs = HashMap<String,Any?>()
            rs["isSuccess"] = true
            rs["msg"] = ""
            rs["productId"] = productId
            // Price, currency and orderId are added only when the finished list has an entry whose
            // id matches the requested product; otherwise the reply carries just the product id.
            productDetails.find { it.id == productId }?.let {
                rs["price"] = (it.priceAmountMicros / 1000_000.0).toString()
                rs["currency"] = it.priceCurrencyCode
                rs["orderId"] = it.orderId
            }
            rs["code"] = 0
            result?.success(rs)
            result = null
        }

        override fun onPayFail(code: Int, message: String) {
            L.info("PAY_TAG", "onThirdPayRsp onPayFail! , code:%d, msg:%s", code, message)
            val rs = HashMap<String,Any?>()
            rs["isSuccess"] = false
            // Code -1 is reported through failSence 2 with no msg, and any other code gets a msg
            // from toFailMessage.
            when (code) {
                -1 -> rs["failSence"] = 2
                else -> rs["msg"] = toFailMessage(code, message)
            }
            rs["code"] = code
            result?.success(rs)
            result = null
        }

        override fun onConsumeFail(code: Int, message: String) {
            L.info("PAY_TAG", "onThirdPayRsp onConsumeFail! , code:%d, msg:%s", code, message)
            val rs = HashMap<String,Any?>()
            rs["isSuccess"] = false
            // Only code -1 adds failSence 3, and no msg is sent for consume failures.
            when (code) {
                -1 -> rs["failSence"] = 3
            }
            rs["code"] = code
            result?.success(rs)
            result = null
        }

        override fun onCancel() {
            L.info("PAY_TAG", "onThirdPayRsp , cancel!")
            val rs = HashMap<String,Any?>()
            rs["isSuccess"] = false
            // Cancellation always reports code 1 with failSence 1 and no msg.
            rs["failSence"] = 1
            rs["code"] = 1
            result?.success(rs)
            result = null
        }

        override fun onError(code: Int, message: String) {
        }

        // 按支付响应码换成错误描述，其他响应码沿用原消息
        fun toFailMessage(code: Int, s: String): String {
            // For example, code 7 yields "item_already_owned", while a code such as 5 returns the
            // passed-in message unchanged.
            return when (code) {
                -3 -> "service_timeout"
                1 -> "user_canceled"
                7 -> "item_already_owned"
                3 -> "billing_unavailable"
                4 -> "item_unavailable"
                else -> s
            }
        }
    }
}
