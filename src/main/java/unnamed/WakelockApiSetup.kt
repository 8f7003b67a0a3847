/*
 * Registers or clears the message handlers for the two wakelock channels, toggle and isEnabled, on
 * the given messenger. A null api removes both handlers.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import vv.WakelockPlusApi

object WakelockApiSetup {
    /**
     * Built on first use and shared by both channels, so they encode and decode the wakelock
     * message types the same way.
     */
    @JvmField
    val codec: Lazy<Any?> = lazy { WakelockCodec() }

    fun setUp(messenger: BinaryMessenger, api: WakelockPlusApi?) {
        var msgPre = ""
        if ("".length > 0) {
            msgPre += "."
        }
        val channel2 = BasicMessageChannel(messenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle$msgPre", codec.value as MessageCodec<Any?>)

        if(api != null) {
            // Handler id 0 runs the toggle branch and id 1 the isEnabled branch.
            channel2.setMessageHandler(WakelockMessageHandler(api, 0))
        }else{            channel2.setMessageHandler(null)
        }
        val channel21 = BasicMessageChannel(messenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled$msgPre", codec.value as MessageCodec<Any?>)
        if(api != null) {
            channel21.setMessageHandler(WakelockMessageHandler(api, 1))
        }else{            channel21.setMessageHandler(null)
        }
    }
}
