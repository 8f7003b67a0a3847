/*
 * Answers the Flutter result held in WeChatHelper.pendingResult when a social login ends, then
 * clears it so that result gets at most one reply. Each outcome is sent as a map through
 * success(), failures included: cancel sends errorCode -1, errors pass their own code, and success
 * sends the token value and platform.
 */
package app.social

import auth.SocialLoginCallback
import logging.Logger2
import app.syroza.LoginResult
import app.syroza.ResultData

class LoginCallback(private val helper: WeChatHelper) : SocialLoginCallback {

    override fun onCancel() {
        Logger2.logTagged("socialLogin", "onCancel  ," + "penddingResult:" + helper.pendingResult)
        val m: MutableMap<String, Any> = HashMap()
        m["errorCode"] = -1
        m["errorMsg"] = "用户取消"
        helper.pendingResult?.success(m)
        helper.pendingResult = null
    }

    override fun onError(resultData: ResultData) {
        val msg = resultData.message
        Logger2.logTagged("socialLogin", "onError  msg:" + msg + "," + "penddingResult:" + helper.pendingResult)
        val m: MutableMap<String, Any> = HashMap()
        m["errorCode"] = resultData.code
        // Code -2 swaps the supplied message for a fixed not-installed text; every other code
        // keeps resultData.message.
        val errorMsg = if (resultData.code == -2) "未安装微信" else msg
        m["errorMsg"] = "$errorMsg"
        helper.pendingResult?.success(m)
        helper.pendingResult = null
    }

    override fun onSuccess(loginResult: LoginResult) {
        val authToken = loginResult.token
        Logger2.logTagged("socialLogin", "onSuccess  " + "penddingResult:" + helper.pendingResult)
        val m: MutableMap<String, Any> = HashMap()
        m["accessToken"] = authToken.value
        m["platform"] = loginResult.platform
        helper.pendingResult?.success(m)
        helper.pendingResult = null
    }

}
