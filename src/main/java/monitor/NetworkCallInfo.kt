package monitor

import network.CallKind

/** One monitored RPC call as the network monitor reports it. */
class NetworkCallInfo {
    var callKey: String? = null
    var fullHost = false
    var durationMs = 0L
    var errorCode = 0
    var subCode = 0
    var message: String? = null
    var category = 0
    var addressCount = 0
    var kind: CallKind? = null
    var traceId = ""
}
