/*
 * Bridges a Flutter method channel to the native RPC layer. Dart sets global connection settings
 * through setupConfig, then sends requests through invoke; each request is wrapped in an
 * InvokeProxyFunction that answers the channel Result when the request finishes. Requests with a
 * non-empty pageObj string are grouped in proxyFunctionsByPageObj, so cancelRequest can cancel all
 * of a page's requests at once, and finished requests remove themselves from that map. Long-link
 * pushes and link-status changes go the other way, to Dart through channel.invokeMethod.
 * onAttachedToEngine must run first, because it creates the channel and registers the listeners
 * that onDetachedFromEngine removes.
 */
package com.example.frog_aircraft_plugin

import android.os.Looper
import com.dalvenix.core.CoreValue
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.dalvenix.core.util.WorkerHandler
import converter.ProxyConverter
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import longlink.LongLinkManager
import network.NetworkUtil
import rpc.BaseFunction

class FrogAircraftPlugin : FlutterPlugin, MethodCallHandler, LongLinkManager.PushListener {

    // 1对多的。 1个pageObj对应多个请求
    internal var proxyFunctionsByPageObj: MutableMap<String, MutableList<ProxyFunction>> = mutableMapOf()
    /**
     * Tied to the main looper; onPush posts through it so that channel.invokeMethod runs on the
     * main thread, which Flutter requires for platform-channel calls.
     */
    private var workerHandler: WorkerHandler = WorkerHandler(Looper.getMainLooper())


    /**
     * lateinit, assigned in onAttachedToEngine; a method call, push or status callback that
     * arrives before attach would throw here.
     */
    private lateinit var channel: MethodChannel
    private lateinit var longLinkWatcher: LongLinkWatcher

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        L.info(this, "Attach AircraftPlugin")
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/aircraft_plugin")
        channel.setMethodCallHandler(this)

        // Registered only after the channel exists, because onPush forwards pushes into it.
        LongLinkManager.holder.getManager().addPushListener(this)

        longLinkWatcher = LongLinkWatcher()
        LongLinkManager.holder.getManager().setLongLinkListener(longLinkWatcher)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)

        LongLinkManager.holder.getManager().removePushListener(this)

        // Passes the same watcher instance that was set on attach, which is why the watcher is
        // kept in a field.
        LongLinkManager.holder.getManager().clearLongLinkListener(longLinkWatcher)
    }

    /**
     * Any Throwable from a handler, including a bad cast of the arguments, is logged here and is
     * not sent back to Dart as an error.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            when (call.method) {
                "setupConfig" -> {
                    setupConfig(call, result)
                }
                "invoke" -> {
                    invoke(call, result)
                }
                "networkStatus" -> {
                    networkStatus(call, result)
                }
                "cancelRequest" -> {
                    cancelRequest(call, result)
                }
                else -> {
                }
            }
        } catch (t: Throwable) {
            L.error("AircraftPlugin::onMethodCall:${t}")
        }
    }

    /**
     * Every key is optional. A null argument leaves the matching global setting in
     * BaseFunction.AppConfig or LongLinkConfig unchanged, except the scheme, which is rewritten on
     * every call.
     */
    private fun setupConfig(call: MethodCall, result: Result) {
        // keep the HTTP DNS secret out of the log
        val loggedArguments = (call.arguments as? Map<*, *>)?.filterKeys { it != "httpDnsSecret" } ?: call.arguments
        print("FrogAircraftPlugin invoke setupConfig:${loggedArguments}")
        val appId = call.argument<String>("appId")
        val version = call.argument<String>("version")
        val application = call.argument<String>("application")
        val httpDnsAccount = call.argument<String>("httpDnsAccount")
        val httpDnsSecret = call.argument<String>("httpDnsSecret")
        val servantHost = call.argument<String>("servantHost")
        val longLinkHost = call.argument<String>("longLinkHost")
        val longLinkPorts = call.argument<IntArray>("longLinkPorts")
        val shortLinkHost = call.argument<String>("shortLinkHost")
        val shortLinkPort = call.argument<Int>("shortLinkPort")
        val openShortTls = call.argument<Boolean>("openShortTls")
        val backUpIps = call.argument<ArrayList<String>>("backUpIps")

        appId?.let { BaseFunction.AppConfig.appId = it }
        version?.let { CoreValue.setMiyaVersionName(it) }
        application?.let { BaseFunction.AppConfig.application = it }
        servantHost?.let { BaseFunction.AppConfig.servantHost = it }
        longLinkHost?.let { BaseFunction.LongLinkConfig.longLinkHost = it }
        longLinkPorts?.let { BaseFunction.LongLinkConfig.longLinkPorts = it }
        // The list is copied into an array because LongLinkConfig.backUpIps holds an array.
        backUpIps?.let {
            BaseFunction.LongLinkConfig.backUpIps = it.toTypedArray()
        }
        shortLinkHost?.let { BaseFunction.LongLinkConfig.shortLinkHost = it }
        shortLinkPort?.let { BaseFunction.LongLinkConfig.shortLinkPort = it }
        // A null or false openShortTls both select "http"; only an explicit true selects "https".
        if (openShortTls == true) {
            BaseFunction.LongLinkConfig.scheme = "https";
        } else {
            BaseFunction.LongLinkConfig.scheme = "http";
        }

        // Replies true no matter which keys were present.
        result.success(true)
    }


    private fun invoke(call: MethodCall, result: Result) {
        val proxyConverter = ProxyConverter()
        println("FrogAircraftPlugin invoke:${call.arguments}")
        // A null or non-map arguments value throws here, and onMethodCall logs the exception.
        val argument = call.arguments as Map<String, Any>
        val proxyRequest = proxyConverter.toRequest(argument)
        // The flag is the string "1" or "0"; ProxyFunction.getHeaders merges these headers into
        // the outgoing request.
        proxyRequest.header["isVpn"] = if (NetworkUtil.isVpn()) "1" else "0"
        val pageObj = argument["pageObj"]
        val proxyFunction = InvokeProxyFunction(result, proxyRequest, proxyConverter, call, pageObj, this)
        val tmpPageObj = pageObj as? String
        // An empty or non-string pageObj is treated as absent, so that request is not registered
        // and cannot be cancelled by page.
        val pageObjString = if ((tmpPageObj?.length ?: 0) > 0) tmpPageObj else null
        pageObjString?.let {
            if (proxyFunctionsByPageObj[it] == null) {
                proxyFunctionsByPageObj[it] = mutableListOf()
            }
            proxyFunctionsByPageObj[it]?.add(proxyFunction)
            L.info("FrogAircraftPlugin", "invoke() add pageObj:${it}====${proxyFunction.getTag()}")
        }
        val cacheType = proxyRequest.cacheType
        val cachePolicy = proxyConverter.toCachePolicy(cacheType)
        // This is the last step. Nothing else in this method uses result, so the channel is
        // answered only from InvokeProxyFunction's callbacks.
        proxyFunction.setCachePolicy(cachePolicy)
        proxyFunction.execute()
    }

    private fun networkStatus(call: MethodCall, result: Result) {
        result.success(NetworkUtil.getNetworkStatus())
    }

    /**
     * Cancels every request registered under a non-empty pageObj string and empties that page's
     * list, but keeps the key in the map. Example: two invokes with pageObj "home" build a list of
     * two; cancelRequest with "home" cancels both and leaves an empty list.
     */
    private fun cancelRequest(call: MethodCall, result: Result) {
        val argument = call.arguments as Map<String, Any>
        val pageObj = argument["pageObj"]
        val pageObjString = (pageObj as? String)
        pageObjString?.let {
            val pageObjString2 = if ((pageObjString.length ?: 0) > 0) pageObjString else null
            pageObjString2?.let {
                val proxyFunctionArrayList = proxyFunctionsByPageObj[it]
                proxyFunctionArrayList?.let {
                    L.info("FrogAircraftPlugin", "cancelRequest pageObj:${pageObj}==" + it.size)
                    for (proxyFunction in it) {
                        proxyFunction.cancel()
                        L.info("FrogAircraftPlugin", "cancelRequest tag:${proxyFunction.getTag()}")
                    }
                    it.clear()
                }
            }
        }
    }


    override fun onPush(cmd: Int, rawByteArray: ByteArray, subCmd: Int, byteArray: ByteArray,
                        opt: MutableMap<String, String>) {
        // Sends Dart's onPushBytes a four-element list [cmd, subCmd, byteArray, opt]; rawByteArray
        // is not forwarded.
        workerHandler.optPost {
            channel.invokeMethod("onPushBytes", listOf(cmd, subCmd, byteArray, opt))
        }
    }

    companion object

    /**
     * An inner class so it can reach the plugin's channel. Each status change is reposted to
     * BaseApp.gMainHandle before it calls into Dart.
     */
    private inner class LongLinkWatcher : LongLinkManager.LongLinkListener {

        override fun onLinkStatus(status: Int) {
            // 4: the long link is connected
            if (status == 4) {
                BaseApp.gMainHandle.post { notifyConnected() }
            } else {
                // Every status other than 4 is reported to Dart as a connection failure.
                BaseApp.gMainHandle.post { notifyConnectFailed() }
            }
        }

        private fun notifyConnected() {
            channel.invokeMethod("onLongConnected", null)
        }

        private fun notifyConnectFailed() {
            channel.invokeMethod("onLongConnectedFail", null)
        }
    }
}
