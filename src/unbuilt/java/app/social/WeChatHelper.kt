/*
 * Carries out the WeChat side of the plugin. It turns share JSON from Flutter into a ShareRequest,
 * loads any share image through Glide before executing, starts WeChat login, stores WeChat app
 * settings, and checks app installs by package name. Creating an instance installs a LoginCallback
 * bound to it as the global login callback. loginWeChat parks the Flutter result in pendingResult
 * for that callback to answer and clear. Image loading finishes in ShareImageTarget, which calls
 * execute.
 */
package app.social

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import auth.OAuthToken
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.qualara.social.api.login.LoginApi
import com.qualara.social.tecent.login.wx.LoginWX
import com.google.gson.Gson
import com.dalvenix.core.app.BaseApp
import com.velvidex.frog_social_plugin.FrogShareInfo
import com.velvidex.frog_social_plugin.R
import image.ImageData
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import logging.Logger2
import social.login.LoginConstants
import social.login.SocialLoginProxy
import picker.PhotoPickerHandler
import platform.PlatformIndex
import app.handler.ShareRequest
import sharecontent.ShareContent2
import apm.config.DefaultConfig

class WeChatHelper {
    private val gson by lazy { Gson() }
    /**
     * Set by loginWeChat and cleared by LoginCallback after replying. A second login before the
     * first ends overwrites it, so only the latest result gets the reply.
     */
    var pendingResult: MethodChannel.Result? = null

    init {
        val loginCallback = LoginCallback(this)
        Log.i(
            "social_login",
            "social login setLoginCallback is called."
        )
        // Each new helper overwrites the shared callback, so only the latest helper receives login
        // outcomes.
        LoginConstants.DEFAULT.loginCallback = loginCallback

    }

    // Display name for a share platform code; 0 means no platform.
    private fun platformName(thirdPlatform: Int): String {
        if (thirdPlatform == 0) {
            return ""
        }
        // Non-zero codes map through their PlatformIndex ordinal; an ordinal outside 0..4 throws
        // NoWhenBranchMatchedException.
        return when (PlatformIndex.ordinalOf(thirdPlatform)) {
            0 -> "FaceBook"
            1 -> "Twitter"
            2 -> "Line"
            3 -> "微信"
            4 -> "Messenger"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun share(
        activity: Activity?, call: MethodCall, result: MethodChannel.Result
    ) {
        // Unlike the install checks, this also rejects a destroyed activity.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            result.error("-1", "activity is null or destroyed!", null)
            return
        }
        // The share comes as a JSON string under "value". A missing or empty string, a parse
        // error, or a parse that yields null each ends in error -1.
        val shareJson = call.argument<String>("value")
        if (shareJson == null || shareJson.isEmpty()) {
            result.error("-1", "argument shareInfo is null!", null)
            return
        }
        val shareInfo: FrogShareInfo?
        try {
            shareInfo = gson.fromJson(shareJson, FrogShareInfo::class.java)
        } catch (throwable: Throwable) {
            result.error("-1", throwable.message, throwable)
            return
        }
        if (shareInfo == null) {
            result.error("-1", "argument shareInfo is null!", null)
            return
        }
        val shareData = ShareRequest()
        val shareContent = ShareContent2()
        // Title and content start empty and are overwritten only by non-empty values, so neither
        // is ever null.
        shareContent.title = ""
        shareContent.content = ""
        shareData.shareContent = shareContent
        shareData.logContext = activity
        val title = shareInfo.title
        if (!title.isNullOrEmpty()) shareContent.title = title
        val content = shareInfo.content
        if (!content.isNullOrEmpty()) shareContent.content = content
        // Type 2 takes imageUrl with false, or localImagePath with true when that path is not
        // blank. Type 3 carries the page url in an OAuthToken's value and a bundled drawable as
        // its bitmap. Any other type keeps contentType as ShareContent2 sets it.
        if (shareInfo.contentType == 2) {

            //分享图片
            shareContent.pictureData = ImageData(shareInfo.imageUrl, false)
            shareContent.contentType = 2
            if (!shareInfo.localImagePath.isNullOrBlank())
                shareContent.pictureData = ImageData(shareInfo.localImagePath, true)
        } else if (shareInfo.contentType == 1) {
            shareContent.contentType = 1
        } else if (shareInfo.contentType == 3) {
            //分享连接
            val h5Url = shareInfo.url
            val context = BaseApp.getContext()
            val authToken = OAuthToken()
            authToken.value = h5Url
            shareContent.authToken = authToken
            shareContent.bitmap = BitmapFactory.decodeResource(
                context.resources, R.drawable.default_f
            )
            shareContent.contentType = 3
        }
        // The callback is attached before shareWithImage, which may execute at once or only after
        // Glide finishes.
        shareData.callback = ShareListener(result, this)
        when (call.method) {
            "wechatShare" -> {
                // Both share methods use shareFlag 4. Chat uses image action 2 and scene 2;
                // moments uses action 1 and scene 1.
                shareData.shareFlag = 4
                shareContent.shareImageAction = 2
                shareWithImage(activity, shareData, 2)
            }
            "wechatMomentsShare" -> {
                shareData.shareFlag = 4
                shareContent.shareImageAction = 1
                shareWithImage(activity, shareData, 1)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * The image source is builtInPath when isBuiltInRes is set, else picUrl. With no pictureData
     * or an empty source, the request runs at once with no load.
     */
    private fun shareWithImage(
        activity: Activity, shareData: ShareRequest, scene: Int
    ) {
        val shareContent: ShareContent2 = shareData.shareContent ?: return
        if (shareContent.pictureData == null || TextUtils.isEmpty(
                if (shareContent.pictureData.isBuiltInRes) shareContent.pictureData.builtInPath else shareContent.pictureData.picUrl
            )
        ) {
            // When the chosen source was empty but picUrl is set, pictureData is rebuilt from
            // picUrl with false before executing.
            if (shareContent.pictureData != null && !TextUtils.isEmpty(shareContent.pictureData.picUrl)) {
                shareContent.pictureData = ImageData(shareContent.pictureData.picUrl, false)
            }
            shareData.execute()
            return
        }

        //图片下载
        try {
            // Loads at original size through submit, with ShareImageTarget built from this request
            // and scene. An exception while starting the load is logged and the share runs without
            // waiting for an image.
            val requestBuilder: RequestBuilder<Bitmap> =
                Glide.with(activity).asBitmap().diskCacheStrategy(DiskCacheStrategy.b)
            requestBuilder.load(
                if (shareContent.pictureData
                        .isBuiltInRes
                ) shareContent.pictureData.builtInPath else shareContent.pictureData.picUrl
            )
                .r(
                    ShareImageTarget(shareData, this, scene)
                ).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        } catch (throwable: Throwable) {
            Logger2.logThrowable(Log.INFO, "share", "", throwable)
            shareData.execute()
        }
    }

    /**
     * 微信登录
     */
    fun loginWeChat(call: MethodCall, result: MethodChannel.Result) {
        // The result is stored before setup, so a later LoginCallback event can still answer it.
        // Exceptions in the second try are only logged and leave the result unanswered.
        pendingResult = result
        val loginProxy = SocialLoginProxy()
        var curActivity: Activity? = null
        // If reflective creation fails, loginApi is null and the proxy is still initialized with
        // it.
        val loginApi: LoginApi? = try {
            LoginWX::class.java.newInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        loginProxy.loginApi = loginApi
        try {
            // The activity comes from the app's activity stack, not from the plugin; a missing
            // reference passes a null activity to init.
            val reference = BaseApp.gStack.currentActivityRef
            if (reference != null) {
                curActivity = reference.get()
            }
            val conf = LoginConstants.DEFAULT
            loginProxy.init(curActivity, conf.loginCallback)
            // Stored as the shared proxy so SocialPlugin.onActivityResult can forward activity
            // results to it.
            conf.loginProxy = loginProxy
            loginProxy.signIn()
        } catch (e: Exception) {
            Log.e("social_login", e.message)
        }
    }

    companion object {

        /**
         * Reads the weChatConfig map and stores it as the login policy. With no map nothing is
         * stored, but the reply is still "success".
         */
        fun configureWeChat(call: MethodCall, result: MethodChannel.Result) {
            val config = call.argument<HashMap<String, Any>>("weChatConfig")
            BaseApp.getApplication()
            if (config != null) {
                val policy = PhotoPickerHandler()
                policy.state = ""
                // These defaults are always overwritten below. Each entry is cast to String, so a
                // missing or non-string appId, secret, state or scope throws, and SocialPlugin
                // answers with error -1 without sending "success".
                policy.scope = "snsapi_userinfo"
                val value = config["appId"]
                policy.appId = value as String
                val value1 = config["secret"]
                policy.secret = value1 as String
                val value2 = config["state"]
                policy.state = value2 as String
                val value3 = config["scope"]
                policy.scope = value3 as String
                DefaultConfig.instance.loginPolicy = policy
            }
            result.success("success")
        }

        fun isWeChatInstalled(
            activity: Activity?, call: MethodCall, result: MethodChannel.Result
        ) {
            // Only a null or finishing activity is rejected here; the installed flag comes from
            // whether getPackageInfo throws NameNotFoundException.
            if (activity == null || activity.isFinishing) {
                result.error("-1", "activity is null or destroyed!", null)
                return
            }
            val pm: PackageManager = activity.packageManager
            val isInstalled: Boolean = try {
                val packageInfo = pm.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            result.success(isInstalled)
        }

        fun isGoogleAppInstalled(
            activity: Activity?, call: MethodCall, result: MethodChannel.Result
        ) {
            // Same check, against the Play Store package.
            if (activity == null || activity.isFinishing) {
                result.error("-1", "activity is null or destroyed!", null)
                return
            }
            val pm: PackageManager = activity.packageManager
            val isInstalled: Boolean = try {
                val packageInfo =
                    pm.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            result.success(isInstalled)
        }

        fun isFacebookInstalled(
            activity: Activity?, call: MethodCall, result: MethodChannel.Result
        ) {
            // Same check, against the Facebook app package.
            if (activity == null || activity.isFinishing) {
                result.error("-1", "activity is null or destroyed!", null)
                return
            }
            val pm: PackageManager = activity.packageManager
            val isInstalled: Boolean = try {
                val packageInfo =
                    pm.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            result.success(isInstalled)
        }

        fun isWhatsappInstalled(
            activity: Activity?, call: MethodCall, result: MethodChannel.Result
        ) {
            // Same check, against the WhatsApp package.
            if (activity == null || activity.isFinishing) {
                result.error("-1", "activity is null or destroyed!", null)
                return
            }
            val pm: PackageManager = activity.packageManager
            val isInstalled: Boolean = try {
                val packageInfo = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            result.success(isInstalled)
        }

        fun isLineAppInstalled(
            activity: Activity?, call: MethodCall, result: MethodChannel.Result
        ) {
            // Same check, against the Line package; any other PackageManager exception passes up
            // to SocialPlugin's catch.
            if (activity == null || activity.isFinishing) {
                result.error("-1", "activity is null or destroyed!", null)
                return
            }
            val pm: PackageManager = activity.packageManager
            val isInstalled: Boolean = try {
                val packageInfo =
                    pm.getPackageInfo("jp.naver.line.android", PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            result.success(isInstalled)
        }
    }
}
