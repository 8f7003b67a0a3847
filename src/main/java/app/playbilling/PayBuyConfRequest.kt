/*
 * Requests the GetPayBuyConf product configuration from the server and passes the products to a
 * ProductListCallback as a list of string-keyed maps. newResponse supplies the ProductList that
 * the reply is read into. onError and onSuccess then report to callback.result.
 */
package app.playbilling

import app.billing.EmptyMessage
import app.billing.ProductInfo
import app.billing.ProductList
import app.googlepay.ProductListCallback
import app.http.TaskException
import com.dalvenix.core.log.L as Logger2
import wire.HttpResponse2
import com.google.protobuf.nano.InternalNano
import app.request.BaseRequest
import com.lanlatec.lib.googlepay.GoogleProductDetails
import java.util.ArrayList
import java.util.HashMap

class PayBuyConfRequest(msg: EmptyMessage, val callback: ProductListCallback)  :
    BaseRequest<EmptyMessage>(msg) {
    override fun requestName(): String = "GetPayBuyConf"

    override fun newResponse(): ProductList {
        return ProductList().also {
            // Double-checked locking on the shared lock creates the empty default array once, and
            // every response reuses it.
            if (ProductInfo.cache == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (ProductInfo.cache == null) {
                        ProductInfo.cache = arrayOfNulls<ProductInfo>(0)
                    }
                }
            }
            it.list = ProductInfo.cache
            it.isFirstCharge = false
            it.resultCode = -1
        }
    }

    override fun onError(e: TaskException) {
        Logger2.log(BillingManager.TAG, "  GetPayBuyConf，error！ msg: $e")
        // The numeric error code is sent as a string, with no details.
        callback.result.error(e.errorCode.toString(), e.message, null)
    }

    override fun onSuccess(rsp: HttpResponse2) {
        val productList = rsp as ProductList
        val list = mutableListOf<GoogleProductDetails>()
        var data = productList.list
        data?.forEach {
            // Only the name and the Android product id come from the server; the price text,
            // currency and other text fields stay empty and the micros stay 0.
            var item = GoogleProductDetails(
                it.productName,
                it.androidProductId,
                "",
                "",
                "",
                "",
                "",
                0,
                ""
            )
            list.add(item)
        }


        val result = ArrayList<HashMap<String, Any>>()
        list.forEach {
            val dict = HashMap<String, Any>()

            dict["localizedTitle"] = it.name
            dict["formatPrice"] = it.price
            dict["productIdentifier"] = it.id
            dict["currency"] = it.priceCurrencyCode
            // Micros are divided by one million, so 4990000 becomes "4.99"; with the 0 set above,
            // every entry gets "0.0".
            dict["price"] = (it.priceAmountMicros / 1000000.0).toString()

            result.add(dict)
        }

        callback.result.success(result)
        Logger2.log(
            BillingManager.TAG,
            " GetPayBuyConf success! size:${list.size}"
        )
    }
}
