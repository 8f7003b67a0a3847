/*
 * Bridges Flutter method-channel calls to a native social SDK for WeChat login, sharing, and
 * checks for whether certain apps are installed. Login is asynchronous. weChatLogin stores the
 * channel result in penddingResult, doThirdLogin starts the SDK flow, and the login callback
 * registered in init answers that stored result once and then clears it. Sharing parses a JSON
 * argument into FrogShareInfo and builds a ShareAction with a per-call callback that holds its own
 * pending result. It then goes through shareWithBitmap, which may download the image to make a
 * thumbnail and a local copy before calling share. The host must forward onActivityResult so both
 * SDK managers can finish their flows.
 */
package com.velvidex.frog_social_plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.qualara.social.Social
import com.qualara.social.api.configs.WeChatConfig
import app.syroza.ResultData as LoginException
import com.qualara.social.api.login.callback.LoginResult
import com.qualara.social.api.share.DYSocialSharePlatform
import shareapi.ShareError as ShareException
import com.qualara.social.api.share.media.DYImage
import com.qualara.social.api.share.media.DYWeb
import com.qualara.social.api.util.Log
import com.qualara.social.login.LoginProxy
import com.qualara.social.share.ShareAction
import com.google.gson.Gson
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import login.LoginCallback
import shareapi.ShareCallback
import app.file.FileUtils2
import com.beldeza.breathing.R

class FrogThirdPartyTokenDelegate {


    /**
     * Gson is built only on first access through the delegated gson property, so a delegate that
     * never shares or answers a share never creates one.
     */
    private val gsonLazy = lazy { Gson() }

    val gson: Gson by gsonLazy


    /**
     * Holds the channel result of the login in progress, and only one at a time. A second
     * weChatLogin before a callback overwrites it, so the earlier Flutter call gets no answer.
     */
    var penddingResult: MethodChannel.Result? = null

    companion object {

    }

    /**
     * Registers the login callback on the shared Social login manager as soon as the delegate is
     * built, so it is in place before any weChatLogin call.
     */
    init {
        Social.getInstance().getLoginManger().setLoginCallback(object : LoginCallback {
            override fun onSuccess(loginResult: LoginResult) {
                L.debug(
                    "socialLogin",
                    "onSuccess  ," + "penddingResult:$penddingResult"
                )
                // Success is reported as a map with exactly two keys, accessToken and platform,
                // read from the SDK's LoginResult.
                val resultMap = HashMap<String, Any?>()
                var key = "accessToken"
                var value: Any? = loginResult.accountInfo.accessToken
                resultMap[key] = value
                key = "platform"
                value = loginResult.platform
                resultMap[key] = value
                // The safe call drops callbacks that arrive with no pending result, and the
                // release that follows ensures each Flutter call is answered at most once.
                penddingResult?.success(resultMap)
                releasePenddingResult()
            }

            override fun onError(exception: LoginException) {
                L.debug(
                    "socialLogin",
                    "onError  msg:" + exception.message + "," + "penddingResult:$penddingResult"
                )
                // Login failures are sent through success rather than error, so the Dart side must
                // look for errorCode to tell them apart from a token map.
                val errorMap = HashMap<String, Any?>()
                errorMap["errorCode"] = exception.code
                errorMap["errorMsg"] = getErrorMsg(exception)
                penddingResult?.success(errorMap)
                releasePenddingResult()
            }

            override fun onCancel() {
                L.debug(
                    "socialLogin",
                    "onCancel  ,penddingResult:$penddingResult"
                )
                // Cancellation uses the same map shape as errors, with errorCode -1 and a fixed
                // cancel message, so Dart handles both the same way.
                val cancelMap = HashMap<String, Any?>()
                var key = "errorCode"
                var value: Any? = -1
                cancelMap[key] = value
                key = "errorMsg"
                value = "用户取消"
                cancelMap[key] = value
                penddingResult?.success(cancelMap)
                releasePenddingResult()
            }

            /**
             * 适配错误码
             */
            private fun getErrorMsg(exception: LoginException) =
                if (exception.code == -2) "未安装微信" else exception.message.toString()

        })
    }

    /**
     * Answers true if PackageManager resolves the package name and false on NameNotFoundException.
     * A missing or finishing activity is reported as error "-1".
     */
    fun isWXAppInstalled(activity: Activity?, call: MethodCall, result: MethodChannel.Result) {
        if (activity == null || activity.isFinishing) {
            result.error("-1", "activity is null or destroyed!", null)
            return
        }
        val packageManager = activity.packageManager
        try {
            packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            result.success(false)
            return
        }

        result.success(true)
    }

    /**
     * Same lookup as isWXAppInstalled, against a different package name.
     */
    fun isFBAppInstalled(activity: Activity?, call: MethodCall, result: MethodChannel.Result) {
        if (activity == null || activity.isFinishing) {
            result.error("-1", "activity is null or destroyed!", null)
            return
        }
        val packageManager = activity.packageManager
        try {
            packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            result.success(false)
            return
        }

        result.success(true)
    }

    /**
     * Same lookup as isWXAppInstalled, against a different package name.
     */
    fun isGoogleAppInstalled(activity: Activity?, call: MethodCall, result: MethodChannel.Result) {
        if (activity == null || activity.isFinishing) {
            result.error("-1", "activity is null or destroyed!", null)
            return
        }
        val packageManager = activity.packageManager
        try {
            packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            result.success(false)
            return
        }

        result.success(true)
    }
    /**
     * Same lookup as isWXAppInstalled, against a different package name.
     */
    fun isLineAppInstalled(activity: Activity?, call: MethodCall, result: MethodChannel.Result) {
        if (activity == null || activity.isFinishing) {
            result.error("-1", "activity is null or destroyed!", null)
            return
        }
        val packageManager = activity.packageManager
        try {
            packageManager.getPackageInfo("jp.naver.line.android", PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            result.success(false)
            return
        }

        result.success(true)
    }

    fun handlerInit(call: MethodCall, result: MethodChannel.Result) {
        val weChatConfig: HashMap<String, Any>? = call.argument("weChatConfig")
        // The config is logged with its secret key filtered out, so only the other entries reach
        // the log.
        L.info("thirdLogin", "wechatConfig:" + weChatConfig?.filterKeys { it != "secret" })
        val socialConfig = Social.config()
            .setContext(BaseApp.getApplication())
        // Each entry is cast with as String, so a missing or non-string appId, secret, state or
        // scope throws here. Without a weChatConfig argument, only the application context is
        // configured.
        weChatConfig?.let {
            socialConfig.setWeChatConfig(
                WeChatConfig()
                    .setAppId(weChatConfig["appId"] as String)
                    .setSecret(weChatConfig["secret"] as String)
                    .setState(weChatConfig["state"] as String)
                    .setScope(weChatConfig["scope"] as String)
            )
        }
        // Replies "success" whenever no exception was thrown, whether or not a WeChat config was
        // supplied.
        result.success("success")
    }

    fun share(activity: Activity?, call: MethodCall, result: MethodChannel.Result) {
        // Validation runs in order: activity state, then a non-empty JSON string, then parsing,
        // then a non-null parse result. Each failure ends the call with error "-1".
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            result.error("-1", "activity is null or destroyed!", null)
            return
        }
        val shareInfoJson: String? = call.argument("value")
        if (shareInfoJson.isNullOrEmpty()) {
            result.error("-1", "argument shareInfo is null!", null)
            return
        }

        // A JSON parse failure is returned as a channel error carrying the exception message and
        // the exception itself as details.
        val shareInfo = try {
            gson.fromJson(shareInfoJson, FrogShareInfo::class.java)
        } catch (e: Throwable) {
            result.error("-1", e.message, e)
            return
        }

        // Gson can return null for input such as the JSON literal null, which passes the empty
        // check above.
        if (null == shareInfo) {
            result.error("-1", "argument shareInfo is null!", null)
            return
        }

        /*
        设置分享的参数
         */
        val shareAction = ShareAction(activity)
        shareAction.setTitle(shareInfo.title)
        shareAction.setText(shareInfo.content)

        /*
        根据类型配置图片分享还是网页分享
         */
        when (shareInfo.contentType) {
            // The network image is set first and then replaced when localImagePath is non-blank,
            // so a local path takes priority over imageUrl.
            2 -> {
                val dyImage = DYImage(shareInfo.imageUrl)
                shareAction.setImage(dyImage)
                shareAction.setContentType(2)


                val localImagePath = shareInfo.localImagePath
                if (!localImagePath.isNullOrBlank()) {
                    val dyLocalImage = DYImage(localImagePath, true)
                    shareAction.setImage(dyLocalImage)
                }

            }

            // A web share always carries the bundled app_logo drawable as its thumbnail, decoded
            // from application resources.
            3 -> {
                val dyWeb = DYWeb(shareInfo.url)
                shareAction.setWeb(dyWeb)
                val bitmap =
                    BitmapFactory.decodeResource(BaseApp.getContext().getResources(), R.drawable.app_logo)
                shareAction.setThumbImage(bitmap)
                shareAction.setContentType(3)
            }

            // For any contentType other than 1, 2 or 3, no content type or media is set on the
            // action.
            1 -> {
                shareAction.setContentType(1)
            }
        }

        // This per-share callback keeps its own pendingResult, separate from the login's
        // penddingResult, and nulls it after the first reply.
        val callback = object : ShareCallback {
            private var pendingResult: MethodChannel.Result? = result

            private fun sendShareError(e: ShareException?, platform: DYSocialSharePlatform?) {
                // An exception code of -2 becomes result type 2. Any other code, including a null
                // exception, becomes type 5.
                val type: Int = if (e?.code == -2) {
                    2
                } else {
                    5
                }

                pendingResult?.success(gson.toJson(FrogShareResult(type, getPlatformName(platform))))
                pendingResult = null
            }

            private fun scheduleCancel(platform: DYSocialSharePlatform?) {
                val cancelTask = Runnable {
                    sendShareCancel(platform)
                }
                cancelTask.run()
            }

            private fun sendShareCancel(platform: DYSocialSharePlatform?) {
                pendingResult?.success(gson.toJson(FrogShareResult(1, getPlatformName(platform))))
                pendingResult = null
            }

            override fun onError(platform: DYSocialSharePlatform?, e: ShareException?) {
                // The error reply is posted to the main handler, so the channel result is answered
                // on the main thread.
                BaseApp.gMainHandle.post { sendShareError(e, platform) }
            }

            override fun onResult(platform: DYSocialSharePlatform?) {
                // A successful share replies at once on the calling thread with type 0 and the
                // platform's display name, serialized as JSON.
                pendingResult?.success(gson.toJson(FrogShareResult(0, getPlatformName(platform))))
                pendingResult = null
            }

            override fun onCancel(platform: DYSocialSharePlatform?) {
                BaseApp.gMainHandle.post { scheduleCancel(platform) }
            }

        }
        shareAction.setCallback(callback)

        // The method name picks the WeChat sub-type: wechatShare uses 2 and wechatMomentsShare
        // uses 1. The same number is passed on to shareWithBitmap.
        when (call.method) {
            "wechatShare" -> {
                shareAction.setPlatform(DYSocialSharePlatform.WECHAT)
                shareAction.setPlatformSubType(2)
                shareWithBitmap(activity, shareAction, 2)
            }
            "wechatMomentsShare" -> {
                shareAction.setPlatform(DYSocialSharePlatform.WECHAT)
                shareAction.setPlatformSubType(1)
                shareWithBitmap(activity, shareAction, 1)
            }


            else -> result.notImplemented()
        }
    }

    /**
     * When the content has an imagePath, the image is loaded as a bitmap with Glide to build a
     * thumbnail of at most 150 pixels per side. For image content, a local copy is also saved and
     * shared. A load failure or a thrown exception still shares, without the thumbnail. With no
     * path, the share falls back to the network URL. A null shareContent returns without sharing.
     */
    fun shareWithBitmap(context: Context, shareAction: ShareAction, subType: Int) {
        val shareContent = shareAction.shareContent ?: return
        val image = shareContent.image
        // A null image or path becomes an empty string, which sends control to the network-URL
        // branch below.
        val imgPath: String = image?.imagePath ?: ""
        if (!TextUtils.isEmpty(imgPath)) {
            try {
                Glide.with(context).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.b)
                    .load(imgPath)
                    .m(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Bitmap?>, isFirstResource: Boolean,
                        ): Boolean {
                            shareAction.share()
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            if (resource.isRecycled) {
                                // 资源被回收了
                                return true
                            }

                            val width1 = resource.width
                            val height = resource.height

                            // Only images with a side over 150 are scaled. For 600x400,
                            // getImageScale returns 4 and the thumbnail is 150x100. For 700x300,
                            // it returns 5 and the thumbnail is 140x60 after integer division.
                            if (width1 > 150 || height > 150) {
                                val scale = getImageScale(width1, height, 150)
                                val thumb = Bitmap.createScaledBitmap(
                                    resource,
                                    width1 / scale,
                                    height / scale,
                                    true
                                )
                                shareAction.setThumbImage(thumb)
                            } else {
                                shareAction.setThumbImage(resource)
                            }

                            // 将图片存入本地，分享
                            if (shareAction.shareContent.contentType == 2) {
                                val dir = FileUtils2.getCacheDir(Environment.DIRECTORY_PICTURES)
                                    .absolutePath + "/sharePictures"
                                // The millisecond timestamp keeps each share's saved file name
                                // distinct within the sharePictures directory.
                                val path = (dir + File.separator
                                        + System.currentTimeMillis() + "_" + "share.jpg")
                                saveImage(resource, dir, path)
                                val saveImage = DYImage(path)
                                shareAction.setImage(saveImage)
                                if (subType == 4) {
                                    shareAction.shareContent.contentType = 1
                                }
                            }
                            // share runs only after the thumbnail and the local image are set.
                            // Returning true tells Glide that the listener has handled the load.
                            shareAction.share()
                            return true
                        }


                    })
                    .z()
            } catch (throwable: Throwable) {
                L.error("share", throwable)
                shareAction.share()
            }
        } else {
            if (image != null && !TextUtils.isEmpty(image.imageNetUrl)) {
                shareAction.setImage(DYImage(image.imageNetUrl))
            }
            shareAction.share()
        }
    }

    /**
     * Creates the directory if needed, deletes any existing file at the path, then writes the
     * bitmap as PNG. It returns false only when an IOException occurs during compress or flush.
     */
    fun saveImage(image: Bitmap, dirPath: String, filePath: String): Boolean {
        val dirFile = File(dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }

        val fos = FileOutputStream(file)
        try {
            image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            fos.close()
        }
        return true
    }

    /**
     * Finds the smallest integer divisor that brings the longer side to maxLength or below. For a
     * 600 side and maxLength 150, it tries 1, 2 and 3 and stops at 4. Sides already within the
     * limit give 1.
     */
    fun getImageScale(width: Int, height: Int, maxLength: Int): Int {
        val maxWH = width.coerceAtLeast(height)
        var scale = 1
        while (maxWH / scale > maxLength) {
            scale++
            continue
        }
        return scale
    }


    /**
     * Maps the platform to the display name sent in FrogShareResult. A null platform, as may reach
     * the share callbacks, gives an empty string.
     */
    fun getPlatformName(platform: DYSocialSharePlatform?): String {
        if (platform == null) {
            return ""
        }
        return when (platform) {
            DYSocialSharePlatform.FACEBOOK -> "FaceBook"
            DYSocialSharePlatform.MESSENGER -> "Messenger"
            DYSocialSharePlatform.LINE -> "Line"
            DYSocialSharePlatform.WECHAT -> "微信"
            DYSocialSharePlatform.TWITTER -> "Twitter"
        }
    }


    /**
     * The host activity must forward its results here. Both the login and share managers receive
     * every call and decide for themselves whether it belongs to them.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Social.getInstance().getLoginManger().onActivityResult(requestCode, resultCode, data)
        Social.getInstance().getShareManager().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Binds a LoginProxy for the given type to the top activity and the manager's social context.
     * Any exception during setup is caught and logged rather than reported to Flutter.
     */
    fun doThirdLogin(loginType: Int) {
        val loginProxy = LoginProxy(loginType)
        try {
            loginProxy.init(
                BaseApp.gStack.getTopActivity(),
                Social.getInstance().getLoginManger().getLoginCallback()
            )
            // The proxy is registered with the manager before signIn starts the flow, so the
            // manager's callback can deliver its outcome.
            Social.getInstance().getLoginManger().setResultListener(loginProxy)
            loginProxy.signIn()
        } catch (e: Exception) {
            Log.e("social_login", e.message)
        }
    }

    fun releasePenddingResult() {
        penddingResult = null
    }


    /**
     * The result must be stored before starting the login, because the callback registered in init
     * looks it up when the flow ends.
     */
    fun weChatLogin(call: MethodCall, result: MethodChannel.Result) {
        penddingResult = result
        doThirdLogin(6)
    }

}
