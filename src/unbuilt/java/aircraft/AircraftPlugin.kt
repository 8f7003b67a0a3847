/*
 * Bridges a Flutter method channel to the native network layer: calls from Dart arrive in
 * onMethodCall and go to config setup, request dispatch, request cancelling or a
 * network-availability check. Each invoked request becomes a ProxyFunction that answers the call's
 * result when it finishes. Requests tagged with a non-empty pageObj string are kept in
 * pageRequests so cancelRequest can stop them by page. onAttachedToEngine must run before anything
 * touches channel, because it is lateinit; it also registers the plugin for push and connection
 * events, which onDetachedFromEngine unregisters.
 */
package aircraft

import android.os.Looper
import android.util.Log
import app.base.AppGlobals
import app.bridge.Dispatcher
import app.http2.HttpConfig
import app.log.Logger2
import app.message.IsEnabledMessage
import app.model.RequestInfo
import app.network2.NetworkUtil
import app.response.Constants2
import app.scheduler.MarsClient
import app.scheduler.SchedulerListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AircraftPlugin : FlutterPlugin, MethodChannel.MethodCallHandler,SchedulerListener {
    // In-flight requests grouped by the page object that issued them, so a page can cancel its own
    internal val pageRequests = mutableMapOf<String, MutableList<AircraftRequest>>()
    /**
     * Assigned in onAttachedToEngine; LongLinkNotifier and PushBytesTask read it, so running them
     * before attach throws an uninitialised-property error.
     */
    internal lateinit var channel : MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        Logger2.info(this,"Attach AircraftPlugin")
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/aircraft_plugin")
        channel.setMethodCallHandler(this)
        MarsClient.addPushListener(this)
        longLinkWatcher = ConnectStatusListener(0, this)
        MarsClient.addConnectListener(longLinkWatcher)

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        MarsClient.removePushListener(this)
        MarsClient.removeConnectListener(longLinkWatcher)
    }

    /**
     * Any exception from a handler, such as a failed cast of a missing or mistyped argument, is
     * only logged here; unrecognised method names fall through without a reply.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
        when (call.method) {
            "setupConfig" -> setupConfig(call, result)
            "cancelRequest" -> cancelRequest(call)
            "invoke" -> invokeRequest(call, result)
            "networkStatus" -> result.success(NetworkUtil.available)
            else -> {
            }
        }
        }catch (e:Throwable) {
            Logger2.error("AircraftPlugin::onMethodCall:$e")
        }
    }
    internal val mainHandler = IsEnabledMessage(Looper.getMainLooper())

    /**
     * Set only in onAttachedToEngine and kept so that detach removes the same instance that was
     * passed to addConnectListener.
     */
    private lateinit var longLinkWatcher: ConnectStatusListener

    private fun invokeRequest(call: MethodCall, result: MethodChannel.Result) {
        val dispatcher = Dispatcher(24)
        val info =
            unnamed.StringFormatter.toDebugString(call.arguments,TAG +" invoke:")
        println(info)
        // Every key read below must be present with exactly the cast type; a missing or
        // differently typed value makes the cast throw, and onMethodCall catches it.
        val data = call.arguments as Map<String, Any>
        val request = RequestInfo()
        request.longLinkSupport = false
        request.shortLinkSupport = false
        request.needAuthed = false
        request.cmdId = 0
        request.servantHost = ""
        request.servantName = ""
        request.url = ""
        request.funcName = ""
        request.header = null
        request.body = Constants2.EMPTY_BYTES
        request.code = -1
        request.longLinkSupport =  data["longLinkSupport"]  as Boolean
        request.shortLinkSupport = data["shortLinkSupport"] as Boolean
        request.needAuthed = data["needAuthed"] as Boolean
        request.cmdId =   data["cmdId"] as Int
        request.servantHost =   data["servantHost"] as String
        request.servantName =  data["servantName"] as String
        request.url =  data["url"] as String
        request.funcName =  data["funcName"] as String
        request.header = data["header"]  as Map<String,String>
        request.body = data["body"] as ByteArray
        // This is the header map taken from the arguments, so isVpn is written into it and sent
        // with the other headers by AircraftRequest.buildHeaders; an isVpn header sent from Dart
        // is overwritten.
        val header: MutableMap<String, String> = request.header
        header["isVpn"] = if (NetworkUtil.vpn) "1" else "0"

        // pageObj is optional: a non-string or empty value means the request is not tracked and
        // cannot be cancelled by page.
        val pageObject = data["pageObj"]
        val requestFunction = ProxyFunction(result, request, dispatcher, call, pageObject,this)
        (pageObject as? String)?.takeIf {
            it.isNotEmpty()
        }?.let { pageObj ->
            if (pageRequests[pageObj] == null) {
                pageRequests[pageObj] = mutableListOf()
            }
            pageRequests[pageObj]?.add(requestFunction)
            Logger2.info(TAG, "invoke() add pageObj:" + pageObj + "====" + requestFunction.startTime)
        }
        // The task is registered before execute, so a cancel or completion that arrives afterwards
        // finds the entry.
        requestFunction.execute()
    }

    private fun cancelRequest(call: MethodCall) {
        val data = call.arguments as Map<String, Any>
        val pageObject = data["pageObj"]
        val pageObjKey = pageObject as? String
        pageObjKey?.takeIf {
            it.isNotEmpty()
        }?.let { key->
            val list = pageRequests[key]
            list?.let {
                val size = it.size
                Logger2.info(TAG, "cancelRequest pageObj:" + pageObject + "==" + size)
                // Each task is cancelled, then the list is emptied; the key stays in the map with
                // an empty list.
                it.iterator().forEach { task ->
                    task.cancel()
                    Logger2.info(TAG, "cancelRequest tag:" + task.startTime)
                }
                it.clear()

            }
        }

    }

    private fun setupConfig(call: MethodCall, result: MethodChannel.Result) {
        Log.d(TAG,"FrogAircraftPlugin invoke setupConfig:" + call.arguments)
        val appId = call.argument<String>("appId")
        val version = call.argument<String>("version")
        val application = call.argument<String>("application")
        val packageName = call.argument<String>("package")
        val servantHost = call.argument<String>("servantHost")
        val longLinkHost = call.argument<String>("longLinkHost")
        val longLinkPorts = call.argument<IntArray>("longLinkPorts")

        val shortLinkHost = call.argument<String>("shortLinkHost")
        val shortLinkPort = call.argument<Int>("shortLinkPort")
        val openShortTls = call.argument<Boolean>("openShortTls")

        val backUpIps = call.argument<ArrayList<String>>("backUpIps")

        // Each setting is applied only when its argument is present; absent ones keep whatever
        // HttpConfig already holds.
        appId?.let {
            HttpConfig.appId = it
        }

        version?.let {
            AppGlobals.miyaVersionName = it
            Logger2.info("CoreValue","setMiyaVersionName sMiyaVersionName=" + AppGlobals.miyaVersionName)
            // Called after the new version name has been stored.
            AppGlobals.updateVersion()
        }
        application?.let {
            HttpConfig.application = it
        }
        packageName?.let {
            HttpConfig.packageName = it
        }
        servantHost?.let{
            HttpConfig.servicePackage = it
        }
        longLinkHost?.let {
            HttpConfig.host = it
        }
        longLinkPorts?.let {
            HttpConfig.ports = it
        }
        backUpIps?.let {
            HttpConfig.hosts = it.toTypedArray()
        }
        shortLinkHost?.let {
            HttpConfig.shortHost = it
        }
        shortLinkPort?.let {
            HttpConfig.shortPort = it
        }
        // A missing flag falls back to plain http
        if(openShortTls == true){
            HttpConfig.scheme = "https"
        }else{
            HttpConfig.scheme = "http"
        }

        // Answers true once the settings are stored; none of the values is validated.
        result.success(true)
    }


    companion object {
        const val TAG = "FrogAircraftPlugin"
    }

}
