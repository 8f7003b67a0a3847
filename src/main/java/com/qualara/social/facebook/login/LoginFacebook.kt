/*
 * Handles Facebook sign-in through the Facebook SDK's `LoginManager`. `init` registers a listener
 * that maps cancel, error and success onto the handler's `LoginCallback`. It also switches the
 * config to read permissions "email" and "public_profile". `signIn` applies audience, behavior and
 * auth type, then starts the read or publish login and logs a usage event. `onActivityResult`
 * hands activity results to the dispatcher that `init` creates, so `init` must run first.
 */
package com.qualara.social.facebook.login

import analytics.ActivityResultDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import auth.AppGlobals
import login.LoginCallback
import com.qualara.social.api.login.BaseLoginHandler
import com.facebook.AccessToken
import com.facebook.login.DefaultAudience
import com.facebook.login.e0_2 as LoginBehavior
import com.facebook.login.LoginManager
import config.LoginConfig
import listener.DialogListener
import tracking.SigningInfoCompat
import java.util.Arrays
import java.util.Collections

class LoginFacebook : BaseLoginHandler() {

    /**
     * Per-instance login settings, filled with defaults by the initializer below and read by
     * `signIn`.
     */
    private val loginConfig = LoginConfig()

    /**
     * Defaults are no permissions, no login type, native login with fallback, and auth type
     * "rerequest".
     */
    init {
        loginConfig.permissions = Collections.emptyList()
        loginConfig.loginType = null
        loginConfig.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        loginConfig.authType = "rerequest"
    }

    companion object {
        /**
         * Shared by all instances; each `init` replaces it, so results go to the dispatcher from
         * the most recent `init`.
         */
        private var sessionCallbackManager: ActivityResultDispatcher? = null

    }

    override fun init(activity: Activity?, callback: LoginCallback?) {
        super.init(activity, callback)

        sessionCallbackManager = ActivityResultDispatcher()
        LoginManager.getInstance()
            .registerCallback(sessionCallbackManager, object : DialogListener {
                override fun onCancel() {
                    mCallback?.onCancel()
                }

                override fun onError() {
                    // Every SDK error is reported as a network failure.
                    mCallback?.onError(ChannelError.of(ChannelError.ERROR_NET_FAIL))
                }

                override fun onSuccess(token: String?, user: Profile?) {
                    // Builds the channel user data from the token and the profile's id and first
                    // name; a null profile passes null for both.
                    mCallback?.onSuccess(ParamUtils.getChannelUserData(token, user?.id, user?.firstName))
                }

            })

        val permission: List<String> = Arrays.asList("email", "public_profile")

        // Read and publish permissions cannot be mixed; this throws only if the config already has
        // the publish type.
        if (loginConfig.loginType == LoginConfig.LoginType.PUBLISH) {
            throw UnsupportedOperationException("Cannot call setReadPermissions after setPublishPermissions has been called.")
        }
        loginConfig.permissions = permission
        loginConfig.loginType = LoginConfig.LoginType.READ
    }

    override fun signIn() {
        val isLogin = AccessToken.l
        val accessToken = AppGlobals.getCurrentAccessToken()
        val activity = mActivityRef!!.get()
        // A missing activity only logs an error; the usage event below is still logged.
        if (activity == null) {
            Log.e(TAG, "performLogin: activity is null!")

        } else {


            LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS);
            LoginManager.getInstance().setLoginBehavior(loginConfig.loginBehavior);
            LoginManager.getInstance().setAuthType(loginConfig.authType);
            if (loginConfig.loginType == LoginConfig.LoginType.PUBLISH) {
                LoginManager.getInstance().logInWithPublishPermissions(activity, loginConfig.permissions);
            } else {
                LoginManager.getInstance().logInWithReadPermissions(activity, loginConfig.permissions);
            }
        }
        val logger = SigningInfoCompat(mActivityRef.get(), null)

        val parameters = Bundle()
        // "logging_in" is 1 when there is no current access token and 0 otherwise;
        // "access_token_expired" is 1 when the token has expired.
        parameters.putInt("logging_in", if (accessToken != null) 0 else 1)
        parameters.putInt("access_token_expired", if (AppGlobals.isAccessTokenExpired()) 1 else 0)
        logger.logEvent(parameters, "fb_login_view_usage")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The `!!` means this throws if no instance has run `init`.
        return sessionCallbackManager!!.dispatchActivityResult(
            requestCode, resultCode,
            data
        )
    }

    override fun logOut() {
        LoginManager.getInstance().logOut()
    }
}
