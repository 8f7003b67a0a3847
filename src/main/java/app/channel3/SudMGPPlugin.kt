/*
 * Routes each channel call by its method name. loadMG needs a SudGameView already in gameViewMap
 * under viewId, and it stores the loaded game in games by gameId; updateCode, notifyStateChange
 * and destroyMG look the game up there. initSDK and getMGList hand the result to callback objects
 * that reply later. gameCfg and gameViewInfo keep the last values a loadMG call supplied and start
 * as "{}".
 */
package app.channel3

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import tech.sud.gip.core.ISudFSTAPP
import tech.sud.gip.core.ISudListenerNotifyStateChange
import tech.sud.gip.core.SudGIP

/**
 * Method handler of the channel SudMGPPlugin: initSDK, getMGList, loadMG (a game into a
 * SudMGPPluginView), updateCode, notifyStateChange and destroyMG. Replies are maps
 * {errorCode, message[, dataJson]}, errorCode 0 only on success; game events go to the EventChannel
 * through sendEvent.
 */
class SudMGPPlugin(private val context: Context, private val eventSinkHandler: EventStreamHandler) :
    MethodChannel.MethodCallHandler {

    /**
     * loadMG only reads this map, so a view id with no entry fails the load with -1.
     */
    val gameViewMap = HashMap<Int, SudGameView>()
    var gameCfg: String = "{}"
    var gameViewInfo: String = "{}"
    /**
     * A game stays here until destroyMG removes it. A second loadMG with the same gameId replaces
     * the earlier entry.
     */
    private val games = HashMap<Long, ISudFSTAPP>()

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initSDK" -> SudGIP.initSDK(
                context,
                call.argument<String>("appId"),
                call.argument<String>("appKey"),
                call.argument<Boolean>("isTestEnv") ?: false,
                InitSdkCallback(result)
            )
            "getMGList" -> SudGIP.getMGList(GetMgListCallback(result))
            "loadMG" -> loadMG(call, result)
            "updateCode" -> {
                // When game() returns null it has already replied with an error, so returning here
                // keeps the result answered once.
                val game = game(call, result) ?: return
                game.updateCode(call.argument<String>("code"), NotifyCallback(result))
            }
            "notifyStateChange" -> {
                val game = game(call, result) ?: return
                game.notifyStateChange(
                    call.argument<String>("state"),
                    call.argument<String>("dataJson") ?: "{}",
                    NotifyCallback(result)
                )
            }
            "destroyMG" -> {
                val game = game(call, result) ?: return
                // The game leaves the map before destroyMG runs, so it is gone even when
                // destroying returns false and the reply is -1. The !! holds because game() found
                // an entry, and a null gameId would have found none.
                games.remove(call.argument<Number>("gameId")!!.toLong())
                reply(result, if (game.destroyMG()) 0 else -1, "destroyed")
            }
            else -> result.notImplemented()
        }
    }

    private fun loadMG(call: MethodCall, result: MethodChannel.Result) {
        // A missing viewId gives null, which matches no entry, so the call replies -1.
        val viewId = call.argument<Number>("viewId")?.toInt()
        val view = gameViewMap[viewId]
        if (view == null) {
            reply(result, -1, "no game view with id $viewId")
            return
        }
        val activity = view.activity
        if (activity == null) {
            reply(result, -1, "game view $viewId has no activity")
            return
        }
        val gameId = call.argument<Number>("gameId")?.toLong()
        if (gameId == null) {
            reply(result, -1, "gameId is missing")
            return
        }
        // Only values present in the call overwrite the saved config; absent ones keep the
        // previous call's values.
        call.argument<String>("gameCfg")?.let { gameCfg = it }
        call.argument<String>("gameViewInfo")?.let { gameViewInfo = it }
        val game = SudGIP.loadMG(
            activity,
            call.argument<String>("userId"),
            call.argument<String>("roomId"),
            call.argument<String>("code"),
            gameId,
            call.argument<String>("language") ?: "en-US",
            SudFsmMgListener(this, gameId)
        )
        if (game == null) {
            reply(result, -1, "loadMG failed")
            return
        }
        // The game is stored and its view attached before success is replied.
        games[gameId] = game
        view.attachGameView(game.gameView)
        reply(result, 0, "success")
    }

    private fun game(call: MethodCall, result: MethodChannel.Result): ISudFSTAPP? {
        val gameId = call.argument<Number>("gameId")?.toLong()
        // A null gameId looks up null, finds nothing and replies "no game null".
        val game = games[gameId]
        if (game == null) reply(result, -1, "no game $gameId")
        return game
    }

    private fun reply(result: MethodChannel.Result, errorCode: Int, message: String) {
        result.success(mapOf("errorCode" to errorCode, "message" to message))
    }

    private class NotifyCallback(private val result: MethodChannel.Result) : ISudListenerNotifyStateChange {
        override fun onSuccess(dataJson: String?) {
            // A successful notify also forwards the game's dataJson, which may be null.
            result.success(mapOf("errorCode" to 0, "message" to "success", "dataJson" to dataJson))
        }

        /**
         * A failure passes on the game's own error code, so the reply can carry codes other than
         * -1.
         */
        override fun onFailure(errorCode: Int, message: String) {
            result.success(mapOf("errorCode" to errorCode, "message" to message))
        }
    }

    companion object {
        /** Sends one game event, tagged with gameId, to the current EventChannel listener (none: dropped). */
        fun sendEvent(gameId: Long, map: Map<String, Any?>, plugin: SudMGPPlugin) {
            // The copy leaves the caller's map unchanged; a gameId key already in map is
            // overwritten.
            val event = HashMap<String, Any?>(map)
            event["gameId"] = gameId
            plugin.eventSinkHandler.eventSink?.success(event)
        }
    }
}
