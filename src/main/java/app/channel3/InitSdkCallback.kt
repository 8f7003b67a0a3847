/*
 * Reports the SDK initialization outcome to Flutter as one reply map, with errorCode 0 and message
 * "success" when it worked.
 */
package app.channel3

import io.flutter.plugin.common.MethodChannel
import tech.sud.gip.core.ISudListenerInitSDK

class InitSdkCallback(private val result:MethodChannel.Result) : ISudListenerInitSDK{

    override fun onSuccess() {
        val ret= mapOf(
            "errorCode" to 0,
            "message" to "success"
        )
        result.success(ret)
    }

    override fun onFailure(errorCode: Int, message: String) {
        val ret= mapOf(
            "errorCode" to errorCode,
            "message" to message
        )
        // A failure is also sent through success, and errorCode tells it apart.
        result.success(ret)
    }

}
