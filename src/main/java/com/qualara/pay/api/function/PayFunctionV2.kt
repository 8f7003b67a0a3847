/*
 * Binds two protobuf-nano pay calls to the remote servant "pay.PayExtObj". The abstract base fixes
 * the servant name and enables short-link transport for both calls. Each nested class pairs a
 * request type with its response type, supplies a new empty response from getRspProxy, and names
 * the remote function that it invokes.
 */
package com.qualara.pay.api.function

import com.google.protobuf.nano.MessageNano
import rpc.BaseFunction
import app.billing.EmptyMessage as GetPayBuyConfReq
import app.billing.ProductList as GetPayBuyConfRes
import app.billing.PurchaseRequest as GoInAppPReq
import app.billing.EmptyReply as GoInAppPRes

abstract class PayFunctionV2<Req : MessageNano, Rsp : MessageNano>(req: Req) : BaseFunction<Req, Rsp>(req) {

    override fun getServantName(): String {
        return "pay.PayExtObj"
    }

    override fun shortLinkSupport(): Boolean {
        return true
    }

    open class GetPayBuyConf(req: GetPayBuyConfReq) : PayFunctionV2<GetPayBuyConfReq, GetPayBuyConfRes>(req) {
        override fun getRspProxy(): GetPayBuyConfRes {
            return GetPayBuyConfRes()
        }

        override fun getFuncName(): String {
            return "GetPayBuyConf"
        }
    }

    open class GetGoInAppP(req: GoInAppPReq) : PayFunctionV2<GoInAppPReq, GoInAppPRes>(req) {

        override fun getRspProxy(): GoInAppPRes {
            return GoInAppPRes()
        }

        override fun getFuncName(): String {
            return "GetGoInAppP"
        }
    }
}
