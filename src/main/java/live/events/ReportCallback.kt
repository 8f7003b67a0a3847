package live.events

import app.rtc.JoinCallback
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Answers the enterChannel call with the join outcome: true, or the failure code with
 * "audioRoomEnterFail".
 */
class ReportCallback(val result: Result) : JoinCallback {
    override fun onJoinSuccess() {
        result.success(true)
    }

    override fun onJoinFail(ret: Int) {
        result.error(ret.toString(), "audioRoomEnterFail", null)
    }
}
