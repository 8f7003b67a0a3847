/*
 * Shares a link or photo to Facebook through a share dialog. shareContent checks its inputs and
 * the activity, then branches on whether the Facebook app package is installed. If it is
 * installed, or if a current access token passes the check in its branch, the dialog opens at
 * once. Otherwise a web-only login is started with a callback built from this handler, the
 * activity, the content and the listener. Activity results are forwarded to one
 * ActivityResultDispatcher, which is shared by the login and the dialog.
 */
package com.qualara.social.facebook.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import analytics.ActivityResultDispatcher
import app.ui.StatDispatcher
import builders.ContentBuilder
import builders.PhotoBuilder
import com.facebook.login.e0_2 as LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.google.firebase.messaging.w_2
import com.qualara.social.api.share.ShareContent as ShareContent2
import dialog.LiveEventHandler
import app.handler.DispatchCallback
import globals.AppGlobals
import shareapi.ShareCallback
import sharing.ShareHandler
import store.StoreUtils

class ShareFacebook : ShareHandler() {
    /**
     * Set only in attachActivity; reading it earlier throws. Each attach replaces it, so callbacks
     * registered on the earlier dispatcher no longer receive forwarded results.
     */
    lateinit var callbackManager: ActivityResultDispatcher
    override fun attachActivity(activity: Activity?) {
        super.attachActivity(activity)
        callbackManager = ActivityResultDispatcher()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.dispatchActivityResult(requestCode, resultCode, data)
    }

    override fun shareContent(shareContent: ShareContent2?, listener: ShareCallback?): Boolean {
        // Each failed check logs and returns false without calling the listener.
        if (null == shareContent) {
            Log.e(TAG, "share error: shareContent is null!")
            return false
        }
        if (listener == null) {
            Log.e(TAG, "share error: listener is null!")
            return false
        }
        val activity = activityRef.get()
        if (activity == null) {
            Log.e(TAG, "getActivity error: activity is null!")
            return false
        }
        val enableSDK = StoreUtils.isAppInstalled(activity, "com.facebook.katana")
        val dispatchCallback = DispatchCallback(shareContent)
        if (!enableSDK) {
            //若未安装facebook
            val token = AppGlobals.currentAccessToken()
            // When a token exists and its a() check is false, no login is needed and the dialog
            // opens directly.
            if (token != null && !token.a()) {
                shareWithDialog(activity, dispatchCallback, listener)
                return true
            }
            //未登录时先通过网页登录，登录成功后再分享
            val loginManager = LoginManager.a()
            loginManager.loginBehavior = LoginBehavior.WEB_ONLY
            loginManager.h(
                callbackManager,
                w_2(this, activity, dispatchCallback, listener)
            )
            // Reached with a token only when its a() check was true, because the other token case
            // returned above.
            if (AppGlobals.currentAccessToken() != null) {
                loginManager.f()
            }
            if (!activity.isFinishing) {
                loginManager.d(activity, null)
            }
            // Returns true whether or not the login was started.
            return true
        }
        shareWithDialog(activity, dispatchCallback, listener)
        return true
    }

    fun shareWithDialog(
        activity: Activity,
        dispatchCallback: DispatchCallback,
        listener: ShareCallback?
    ) {
        val shareDialog = LiveEventHandler(activity, LiveEventHandler.defaultRequestCode)
        // Registered on the same dispatcher that onActivityResult forwards to, so the dialog's
        // result reaches the listener through StatDispatcher.
        shareDialog.registerCallback(callbackManager, StatDispatcher(25, listener))
        val photoUri = dispatchCallback.photoUri as Uri?
        val contentUrl = dispatchCallback.contentUrl as Uri?

        var shareContent: ShareContent? = null

        // A content URL takes precedence: when both URIs are set, only a link share with the
        // optional quote is built. When neither is set, shareContent stays null and show receives
        // null.
        if (contentUrl != null) {
            val builder = ContentBuilder(0)
            val quote = dispatchCallback.quote as String?
            if (!TextUtils.isEmpty(quote)) {
                builder.quote = quote
            }
            if (contentUrl != null) {
                builder.contentUrl = contentUrl
            }
            val share = ShareLinkContent(builder)
            shareContent = share
        } else if (photoUri != null) {
            val shareBuilder = PhotoBuilder(1)
            shareBuilder.imageUrl = photoUri
            val photo = SharePhoto(shareBuilder)
            val photos = ContentBuilder()
            photos.addPhoto(photo)
            val photoContent = SharePhotoContent(photos)
            shareContent = photoContent
        }

        shareDialog.show(shareContent)
    }
}
