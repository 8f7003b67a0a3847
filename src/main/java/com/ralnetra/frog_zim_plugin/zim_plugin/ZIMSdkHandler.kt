/*
 * Bridges Flutter method-channel calls to the ZIMManager singleton. Each method reads named
 * arguments from the MethodCall, builds a config or a ZIMUserProfile, calls the matching
 * ZIMManager operation and replies once through the MethodChannel.Result. init must run before
 * login, logout or profile edits, and uInit shuts the SDK down again. Login, logout and profile
 * edits reply later from their ResultCallback, while the other methods reply straight away.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin

import s3.ZIMActionCallback as ResultCallback
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.velvidex.module.zimapi.bean.ZIMUserProfile
import com.velvidex.module.zimapi.config.ZIMSdkConfig
import com.velvidex.module.zimimpl.ZIMManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import listener.ConnectListener

class ZIMSdkHandler {
    /**
     * 初始化
     */
    fun init(methodCall: MethodCall, result: MethodChannel.Result) {
        // appId arrives as a string and is parsed to an Int below, so "1400" becomes 1400. A
        // missing value throws NullPointerException and a non-numeric one throws
        // NumberFormatException, both before the SDK is touched.
        val appId = methodCall.argument<String>("appId")
        val env = methodCall.argument<String>("env")
        // This holds the logEnable flag and is required, because it is unwrapped with !! when
        // passed to setLogPrintEnabled.
        val time = methodCall.argument<Boolean>("logEnable")
        val md5CheckExpireTime = methodCall.argument<Int>("md5CheckExpireTime")
        val dataInvalidTime = methodCall.argument<Int>("dataInvalidTime")
        val config = ZIMSdkConfig(appId?.toInt()!!).apply {
            setEnv(env)
            setLogPrintEnabled(time!!)
            // Each optional integer is applied only when the caller sent it, so the config
            // defaults stay in place otherwise.
            md5CheckExpireTime?.let { setMd5CheckExpireTime(it) }
            dataInvalidTime?.let { setDataInvalidTime(it) }
        }
        ZIMManager.getInstance().init(
            BaseApp.getContext(),
            config, object : ConnectListener() {
                // The connection callbacks only call the ConnectListener base methods and send
                // nothing back to Flutter.
                override fun onConnectFailed(type: Int, msg: String?) {
                    super.onConnectFailed(type, msg)
                }

                override fun onConnectSuccess() {
                    super.onConnectSuccess()
                }

                override fun onConnecting() {
                    super.onConnecting()
                }
            })
        // The reply is sent as soon as init has been called, so a success here does not mean a
        // connection was made.
        result.success("success")
    }

    fun uInit(methodCall: MethodCall, result: MethodChannel.Result) {
        ZIMManager.getInstance().unInit()
        result.success(null)
    }

    fun onlogin(methodCall: MethodCall, result: MethodChannel.Result) {
        L.debug("zim", "imservice onlogin--")
        // id and gender are required: id is parsed to a Long and gender is unwrapped with !!, so
        // leaving out either one throws before login starts.
        val id = methodCall.argument<String>("id")
        val gender = methodCall.argument<Int>("gender")
        val faceIcon = methodCall.argument<String>("faceIcon")
        val signature = methodCall.argument<String>("signature")
        val aliasName = methodCall.argument<String>("aliasName")
        val name = methodCall.argument<String>("name")
        val profile = ZIMUserProfile().apply {
            this.gender = gender!!
            this.name = name
            this.aliasName = aliasName
            this.faceIcon = faceIcon
            this.id = id?.toLong()!!
            this.signature = signature
        }
        ZIMManager.getInstance().login(profile, object : ResultCallback {
            override fun onSuccess() {
                result.success(null)
            }

            override fun onError(code: Int, msg: String?) {
                // The SDK error code is sent as a string, so code 6014 reaches Dart as "6014",
                // together with the SDK message.
                result.error(code.toString(), msg, null)
            }

        })
    }

    fun onlogout(methodCall: MethodCall, result: MethodChannel.Result) {
        ZIMManager.getInstance().logout(
            object : ResultCallback {
                override fun onSuccess() {
                    result.success("success")
                }

                override fun onError(code: Int, msg: String?) {
                    result.error(code.toString(), msg, null)
                }

            })
    }

    fun modifyThirdSelfInfo(methodCall: MethodCall, result: MethodChannel.Result) {
        val name = methodCall.argument<String>("name")
        val faceIcon = methodCall.argument<String>("faceIcon")
        val signature = methodCall.argument<String>("signature")
        val gender = methodCall.argument<Int>("gender")

        val profile = ZIMUserProfile().apply {
            this.name = name
            this.faceIcon = faceIcon
            this.signature = signature
            // gender is copied only when it is given, so a missing argument keeps the profile's
            // default. The text fields are copied even when they are null.
            gender?.let { this.gender = it }
        }
        ZIMManager.getInstance().modifySelfInfo(profile, object : ResultCallback {
            override fun onSuccess() {
                result.success(true)
            }

            override fun onError(errorCode: Int, msg: String?) {
                // A failure comes back as a successful reply with false, so the error code and
                // message never reach Dart.
                result.success(false)
            }
        })
    }

    fun appendReqHeader(methodCall: MethodCall, result: MethodChannel.Result) {
        // The whole argument map becomes the headers. The cast throws ClassCastException when the
        // arguments are not a HashMap, and the key and value types are not checked.
        val header: HashMap<String, String> = methodCall.arguments as HashMap<String, String>
        ZIMManager.getInstance().appendReqHeader(header)
        result.success(null)
    }
}
