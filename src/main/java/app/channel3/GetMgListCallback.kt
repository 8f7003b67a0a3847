/*
 * Turns the SDK's game-list outcome into one method-channel reply, a map with errorCode, message
 * and, on success, dataJson.
 */
package app.channel3

import io.flutter.plugin.common.MethodChannel
import tech.sud.gip.core.ISudListenerGetMGList

class GetMgListCallback(private val result: MethodChannel.Result):ISudListenerGetMGList {

    override fun onSuccess(dataJson: String?) {
        val ret = mapOf(
            "errorCode" to 0,
            "message" to "success",
            "dataJson" to dataJson
        )
        result.success(ret)
    }

    override fun onFailure(errorCode: Int, message: String) {
        val ret = mapOf(
            "errorCode" to errorCode,
            "message" to message
        )
        // A failure is also sent through success, so Dart reads errorCode to tell the cases apart.
        result.success(ret)
    }
}
