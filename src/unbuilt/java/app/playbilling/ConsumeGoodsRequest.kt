/*
 * Reports a purchase to the server with the GetGoInAppP request. Only after the server succeeds
 * does it consume that purchase through the billing client held by CommonUtils.instance. A server
 * error goes to that object's consumeFailed callback, and the purchase is left unconsumed.
 */
package app.playbilling

import app.billing.EmptyReply
import app.billing.PurchaseRequest
import app.pay.PayCallbackAdapter as ConsumeResultListener
import app.http.TaskException
import com.dalvenix.core.log.L as Logger2
import wire.HttpResponse2
import app.request.BaseRequest
import app.tracking.CommonUtils
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase

class ConsumeGoodsRequest(
    req: PurchaseRequest,
    purchase: Purchase,
) : BaseRequest<PurchaseRequest>(req) {

    /**
     * Kept from the constructor because onSuccess needs the purchase token after the server reply.
     */
    private val purchase: Purchase

    init {
        this.purchase = purchase
    }

    override fun requestName() = "GetGoInAppP"

    override fun newResponse(): HttpResponse2 {
        return EmptyReply().also {
            it.resultCode = -1
        }
    }

    override fun onError(exception: TaskException) {
        Logger2.log(
            BillingManager.TAG,
            "  GetGoInAppP，error！ msg: $exception",
        )
        CommonUtils.instance.callback?.consumeFailed(
            exception.errorCode,
            exception.message.orEmpty(),
        )
    }

    override fun onSuccess(r: HttpResponse2) {
        Logger2.log(
            BillingManager.TAG,
            "  GetGoInAppP，success！start consume notify google !",
        )
        val mgr = CommonUtils.instance
        val purchase = this.purchase
        val token = purchase.purchaseToken
        // A missing token throws here, before consumeAsync is reached.
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val consumeParams = ConsumeParams.newBuilder()
        consumeParams.setPurchaseToken(token)
        // Consumption is asynchronous: its outcome reaches the listener built with the purchase
        // and CommonUtils.instance, not this method.
        mgr.billingClient.consumeAsync(consumeParams.build(), ConsumeResultListener(purchase, mgr))
    }

}
