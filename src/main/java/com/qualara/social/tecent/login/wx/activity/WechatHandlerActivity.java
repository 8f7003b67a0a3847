/*
 * Receives WeChat responses: each intent that creates or reaches the activity is passed to
 * wxApi.handleIntent, which calls onResp. A successful login response starts an access token
 * request on a background thread, and its result goes to authTask. Share responses go straight to
 * the share callback. Subclasses supply both callbacks, and the activity finishes after every
 * response.
 */
package com.qualara.social.tecent.login.wx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.d_2;

import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.HttpRequestThread;

import java.lang.ref.WeakReference;

import com.qualara.social.api.configs.WeChatConfig;

import app.syroza.ResultData;

import shareapi.ShareCallback;
import shareapi.ShareError;

import login.LoginCallback;

import apm.config.DefaultConfig;

import app.social.ShareListener;

public abstract class WechatHandlerActivity extends Activity implements IWXAPIEventHandler{

    /**
     * getType value 1 is handled as a login response and 2 as a share response; any other type
     * only finishes the activity.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    /**
     * Type id passed with every WeChat share callback.
     */
    private static final int SHARE_TYPE_WX = 4;

    public IWXAPI wxApi;
    /**
     * Built in onCreate with a weak reference back to this activity, and used as the handler of
     * the token request thread.
     */
    public d_2 authTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, m4_2.f(this), false);
        d_2 task = new d_2(3);
        task.b = new WeakReference<>(this);
        authTask = task;
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public final void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            int type = baseResp.getType();
            if (type == RETURN_MSG_TYPE_LOGIN) {
                LoginCallback listener = getLoginCallback();

                // A missing login callback is logged, while a missing share callback below is
                // skipped without a log.
                if (listener == null) {
                    Log.e("social_login", "social login callback is null.");
                } else {
                    switch (baseResp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            // The response is cast to SendAuth.Resp only on success, where its
                            // auth code is needed.
                            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                            requestAccessToken(authResp.code);
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            ((LoginCallback) listener).onCancel();
                            break;
                        default:
                            String msg = "Wechat login authorization failed.";
                            // Every error code other than OK and user cancel ends up here as error
                            // -3.
                            ResultData errorData = new ResultData(-3, msg, 1);
                            ((LoginCallback) listener).onError(errorData);
                    }
                }
            } else if (type == RETURN_MSG_TYPE_SHARE) {
                ShareCallback listener = getShareCallback();

                if (listener != null) {
                    switch (baseResp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            ((ShareListener) listener).onSuccess(SHARE_TYPE_WX);
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            ((ShareListener) listener).onCancel(SHARE_TYPE_WX);
                            break;
                        default:
                            String msg = "Wechat share failed.";
                            // Every share error code other than OK and user cancel is reported as
                            // ShareError -1.
                            ShareError error = new ShareError(-1, msg);
                            ((ShareListener) listener).onError(SHARE_TYPE_WX, error);
                    }
                }
            }

        }

        // Reached for every response, including a null or unrecognised one.
        finish();
    }


    public abstract LoginCallback getLoginCallback();

    public abstract ShareCallback getShareCallback();

    /**
     * Builds a token request from the app id, the secret (taken from the config or its keyed
     * fallback) and the auth code, then runs it on its own HttpRequestThread with type 1. The
     * reply goes to authTask rather than straight to the login callback.
     */
    public void requestAccessToken(String code) {
        d_2 task = this.authTask;
        String APP_ID = m4_2.f(this);
        WeChatConfig policy = (WeChatConfig) DefaultConfig.defaultPolicy.value;
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + (null != policy ? (String) policy.secret : f4_2.g(this, "LOGIN_META_NAME_WX_APP_SECRET")) + "&code=" + code + "&grant_type=authorization_code";
        HttpRequestThread task2 = new HttpRequestThread();
        task2.handler = task;
        task2.url = url;
        task2.type = 1;
        task2.start();
    }
}
