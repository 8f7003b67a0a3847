/*
 * Turns pay and consume failures into a result map that is sent once through resultCallback. The
 * callback is then cleared, so any later failure on the same listener is reported to nobody.
 */
package app.googlepay

import com.dalvenix.core.log.L as Logger2

class GooglePayResultListener {
    var productId: String? = null
    var resultCallback: SafeMethodResult? = null

    fun payFailed(code: Int, errInfo: String) {
        Logger2.logFormat("PAY_TAG", "onThirdPayRsp onPayFail! , code:%d, msg:%s", code, errInfo)

        val msg = errorCodeName(code, errInfo)
        val res = HashMap<String, Any>()
        res["isSuccess"] = false
        // A code of -1 sets failSence instead of msg; e.g. payFailed(-1, "accountId is None")
        // sends isSuccess false, failSence 2, code -1.
        if (code == -1) {
            res["failSence"] = 2
        } else {
            res["msg"] = msg
        }
        res["code"] = code

        if (resultCallback != null) {
            resultCallback!!.success(res)
        }
        // Cleared after the reply, so this listener answers at most once.
        resultCallback = null
    }

    fun consumeFailed(code: Int, errInfo: String) {
        Logger2.logFormat("PAY_TAG", "onThirdPayRsp onConsumeFail! , code:%d, msg:%s", code, errInfo)

        val res = HashMap<String, Any>()
        res["isSuccess"] = false
        if (code == -1) {
            res["failSence"] = 3
        }
        res["code"] = code

        if (resultCallback != null) {
            resultCallback!!.success(res)
        }
        resultCallback = null
    }

    companion object {
        /**
         * Maps known billing response codes to names; any other code, such as 5, returns
         * defaultName unchanged.
         */
        fun errorCodeName(code: Int, defaultName: String): String {
            return when (code) {
                1 -> "user_canceled"
                2 -> "service_unavailable"
                3 -> "billing_unavailable"
                4 -> "item_unavailable"
                7 -> "item_already_owned"
                else -> defaultName
            }
        }
    }
}
