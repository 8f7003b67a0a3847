/*
 * Bridges a Flutter method channel to the OSS upload library. onAttachedToEngine registers this
 * handler and keeps the application context, and onMethodCall routes every call through
 * doMethodCall. "initialize" configures the shared OssUtils instance with hosts, environment and a
 * HeadersProvider. "upload" builds an OssReqBean from the call arguments, first writing raw image
 * bytes to a cache file when no path is given. It then hands the Flutter Result to an
 * UploadResultCallback, which replies once the upload finishes.
 */
package com.example.frog_upload_plugin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.qualara.lib.oss.api.OssRemoteParams
import com.qualara.lib.oss.api.OssReqBean
import com.qualara.lib.oss.api.OssUtils
import com.dalvenix.core.CoreValue
import com.dalvenix.core.app.BaseApp
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FrogUploadPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  var channel : MethodChannel? = null
  /**
   * Set on attach and cleared on detach; doMethodCall rejects every call while it is null.
   */
  var context: Context? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one used on the Dart side, or calls never reach this
    // handler.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_upload_plugin")
    channel?.setMethodCallHandler(this)
    context = flutterPluginBinding.applicationContext
  }

  /**
   * Any throwable from doMethodCall, such as a failed argument cast, is reported to Dart as error
   * code "-1" with its message instead of escaping the channel.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    try {
      doMethodCall(call, result)
    } catch (t: Throwable) {
      result.error("-1", t.localizedMessage, t)
    }
  }

  fun doMethodCall(call: MethodCall, result: Result) {
    if(context == null) {
      result.error("-1", "context is null", null)
      return
    }
    if (call.method == "upload") {
      val id = call.argument<String>("id")
      val uploadType = call.argument<Int>("uploadType")
      val fileType = call.argument<Int>("fileType")
      val data = call.argument<ByteArray?>("data")
      var filePath = call.argument<String?>("filePath")
      val serviceName = call.argument<String?>("serviceName")
      val useServerEndPoint = call.argument<Boolean?>("useServerEndPoint")
      val callbackParam = call.argument<HashMap<String,Any>?>("callbackParam")
      var needAuth = call.argument<Boolean?>("needAuth")
      val endPoint = call.argument<String?>("endPoint")
      // When Dart omits needAuth it defaults to true, and "private" defaults to false.
      if(needAuth == null) {
        needAuth = true
      }
      var needPrivate: Boolean? = call.argument<Boolean>("private")
      if(needPrivate == null) {
        needPrivate = false
      }
      if(uploadType == null) {
        result.error("-1", "uploadType is null", null)
        return
      }
      // An explicit filePath always wins. Only when it is absent are the bytes decoded and written
      // under the external storage app cache directory, in a file named by the current epoch
      // milliseconds plus ".jpg".
      if(filePath == null && data != null) {
        val cachePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + CoreValue.tag + "/cache"
        filePath = cachePath + File.separator + System.currentTimeMillis() + ".jpg"
        saveImage(decodeBitmap(data), cachePath, filePath)
      }
      var ossRemoteParams: OssRemoteParams? = null
      // The "req" entry is cast to a non-null ByteArray, so a callbackParam without it throws and
      // becomes a "-1" error.
      if(callbackParam != null) {
        ossRemoteParams = OssRemoteParams()
        ossRemoteParams.setFuncName(callbackParam["functionName"] as String?)
        ossRemoteParams.setObj(callbackParam["serviceName"] as String?)
        ossRemoteParams.setReq(callbackParam["req"] as ByteArray)
      }
      // A non-empty endPoint turns off server endpoint use and sets the endpoint on the OssUtils
      // config before the request is built. A null or empty string leaves the config as it was.
      if (endPoint != null && endPoint.isNotEmpty()) {
        OssUtils.getInstance().config.setIsUserServerEndPoint(false)
        OssUtils.getInstance().config.endPoint(endPoint)
      }
      val req = OssReqBean().setAuth(needAuth).setFilePath(filePath).setType(uploadType).setPrivate(needPrivate).setParams(ossRemoteParams)
      // No reply is sent here; the callback answers the Result asynchronously.
      OssUtils.getInstance().uploadFile(req.setProvider(UploadResultCallback(result)))
    } else if (call.method == "initialize") {
      // Arguments must be a list whose element at index 2 is the config map. A shorter list, a
      // missing key or a wrong type throws and is reported as "-1".
      val args = call.arguments as ArrayList<Any?>
      val map = args[2] as HashMap<String, Any>
      val busiShortHost: String = map["busiShortHost"] as String
      val application: String = map.get("applicationTag") as String
      val tokenServerHost: String = map.get("tokenServerHost") as String
      val token: String = map.get("token") as String
      val needSet: Boolean = map.get("testEnv") as Boolean
      val useServerEndPoint = map.get("useServerEndPoint") as Boolean
      // applicationTag and token go into HeadersProvider rather than the config, and the
      // Application comes from BaseApp, not from the stored context.
      OssUtils.getInstance().init(OssUtils.getInstance().config
              .setTestEnv(needSet)
              .setShortHost(busiShortHost)
              .setTokenServerHost(tokenServerHost)
              .setApplication(BaseApp.getApplication())
              .setIOssHeaderProvider(HeadersProvider(application, token))
              .setIsUserServerEndPoint(useServerEndPoint)
              )
      result.success(null)
    }
  }

  /**
   * Returns null for null or empty input; BitmapFactory also yields null for bytes it cannot
   * decode.
   */
  fun decodeBitmap(data: ByteArray?): Bitmap? {
    if(data == null || data.isEmpty()) {
      return null
    }
    return BitmapFactory.decodeByteArray(data, 0, data.size)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel?.setMethodCallHandler(null)
    channel = null
    context = null
  }

  /**
   * Creates the directory if needed, replaces any existing file, and writes the bitmap as PNG at
   * quality 100. It returns false without touching disk for a null bitmap, or when compressing
   * throws IOException. The stream is opened outside the try, so a FileOutputStream failure
   * propagates to onMethodCall.
   */
  fun saveImage(bitmap: Bitmap?, path: String, fileName: String): Boolean {
    bitmap?.let {
      val file = File(path)
      if(!file.exists()) {
        file.mkdirs()
      }
      val imgF = File(fileName)
      if(imgF.exists()) {
        imgF.delete()
      }
      val os = FileOutputStream(imgF)
      //通过输出流对象保存到定义文件fileName
      try {
        it.compress(Bitmap.CompressFormat.PNG, 100, os)
        os.flush()
        return true
      } catch (e: IOException) {
        e.printStackTrace()
        return false
      } finally {
        // Runs on every path once the stream is open, including the early returns.
        os.close()
      }
    }
    return false
  }

  companion object {

  }
}
