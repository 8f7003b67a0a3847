/*
 * Starts WeChat login. init stores the activity and the callback, then registers a WeChat API
 * client under the app id. signIn sends an auth request whose scope and state come from the
 * default WeChat config when it is set, or otherwise from keyed lookups. If WeChat is not
 * installed, signIn reports error -2 instead of sending.
 */
package com.qualara.social.tecent.login.wx;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qualara.social.api.login.BaseLoginHandler;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.qualara.social.api.configs.WeChatConfig;

import app.syroza.ResultData;

import login.LoginCallback;

import apm.config.DefaultConfig;


public class LoginWX extends BaseLoginHandler {

    /**
     * Stays null if the activity was already collected when init ran; in that case signIn only
     * logs.
     */
    private IWXAPI mWxApi;

    private void initWXAPI() {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            Log.e(TAG, "init: activity must not null");
            return;
        }
        String APP_ID = m4_2.f(activity);
        mWxApi = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        mWxApi.registerApp(APP_ID);
    }

    @Override
    public void init(Activity activity, LoginCallback callback) {
        // This call must come first, because initWXAPI reads mActivityRef, which super.init sets.
        super.init(activity, callback);
        initWXAPI();
    }

    @Override
    public void signIn() {
        if (mWxApi == null) {
            Log.e(TAG, "signIn: mWxApi is null!");
            return;
        }
        if (!mWxApi.isWXAppInstalled()) {
            if (mCallback != null) {
                ResultData errorData = new ResultData(-2, "WeChat is not installed!", 1);
                ((LoginCallback) mCallback).onError(errorData);
            }
            return;
        }
        Activity activity = mActivityRef.get();
        if (activity == null) {
            Log.e(TAG, "init: activity must not null");
            return;
        }
        final SendAuth.Req wxRequest = new SendAuth.Req();
        WeChatConfig policy = (WeChatConfig) DefaultConfig.defaultPolicy.value;
        // Scope and state share one source: the config object when present, otherwise f4_2.g with
        // a key for each field.
        wxRequest.scope = policy != null ? (String) policy.scope : f4_2.g(activity, "LOGIN_META_NAME_WX_SCOPE");
        wxRequest.state = policy != null ? (String) policy.state : f4_2.g(activity, "LOGIN_META_NAME_WX_STATE");
        mWxApi.sendReq(wxRequest);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always returns false, because this handler claims no activity results.
        return false;
    }
}
