/*
 * Forwards one game's SDK state-machine callbacks to Flutter. Each event becomes a map whose
 * "method" key names the callback, and SudMGPPlugin.sendEvent sends it with the game's id. Config
 * and view-info requests are answered straight from values held on the plugin, so those values
 * must be set before the game asks for them. Callbacks that pass a state handle are acknowledged
 * with an empty JSON object after the event is sent.
 */
package app.channel3

import tech.sud.gip.core.ISudFSMMG
import tech.sud.gip.core.ISudFSMStateHandle

/**
 * gameId tags every event, so Dart can route it to the matching game.
 */
class SudFsmMgListener(private val plugin: SudMGPPlugin, private val gameId: Long) : ISudFSMMG {

    override fun onGetGameCfg(handle: ISudFSMStateHandle?, params: String?) {
        // A null handle is skipped, which leaves the request unanswered.
        handle?.success(plugin.gameCfg)
    }

    override fun onGetGameViewInfo(handle: ISudFSMStateHandle?, params: String?) {
        handle?.success(plugin.gameViewInfo)
    }

    override fun onGameLoadingProgress(currentState: Int, errorCode: Int, progress: Int) {
        // The SDK names are renamed for Dart: currentState is sent as stage and errorCode as
        // retCode.
        SudMGPPlugin.sendEvent(
            gameId, mapOf(
                "method" to "onGameLoadingProgress",
                "stage" to currentState,
                "retCode" to errorCode,
                "progress" to progress
            ), plugin
        )
    }

    override fun onGameStarted() {
        SudMGPPlugin.sendEvent(gameId, mapOf("method" to "onGameStarted"), plugin)
    }

    override fun onGameDestroyed() {
        SudMGPPlugin.sendEvent(gameId, mapOf("method" to "onGameDestroyed"), plugin)
    }

    override fun onGameStateChange(
        handle: ISudFSMStateHandle?,
        state: String,
        dataJson: String
    ) {
        SudMGPPlugin.sendEvent(
            gameId,
            mapOf(
                "method" to "onGameStateChange",
                "dataJson" to dataJson,
                "state" to state
            ), plugin
        )
        // The handle gets "{}" right after the event is posted, so no data from Dart goes back to
        // the game here.
        handle?.success("{}")
    }

    override fun onExpireCode(
        handle: ISudFSMStateHandle?,
        dataJson: String?
    ) {
        SudMGPPlugin.sendEvent(
            gameId,
            mapOf(
                "method" to "onExpireCode",
                "dataJson" to dataJson
            ), plugin
        )
        handle?.success("{}")
    }

    override fun onGameLog(dataJson: String?) {
        SudMGPPlugin.sendEvent(
            gameId,
            mapOf(
                "method" to "onGameLog",
                "dataJson" to dataJson
            ), plugin
        )
    }

    override fun onPlayerStateChange(
        handle: ISudFSMStateHandle?,
        userId: String,
        state: String,
        dataJson: String
    ) {
        SudMGPPlugin.sendEvent(
            gameId,
            mapOf(
                "method" to "onPlayerStateChange",
                "dataJson" to dataJson,
                "state" to state,
                "userId" to userId
            ), plugin
        )
        handle?.success("{}")
    }
}
