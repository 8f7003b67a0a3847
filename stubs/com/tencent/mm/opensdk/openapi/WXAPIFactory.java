// Stand-in for WeChat OpenSDK's WXAPIFactory (an AAR): an IWXAPI that asks the package manager whether WeChat
// (com.tencent.mm) is installed, records each request it sends there (SENT), and reads WeChat's replies from the
// reply intent's extras as the SDK does. No other app is started.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WXAPIFactory {
    /** Requests sent to the WeChat app, in order. */
    public static final List<BaseReq> SENT = new CopyOnWriteArrayList<>();

    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; the OpenSDK checks WeChat's signature when it is true.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && !id.isEmpty();
            }

            private PackageInfo weChat() {
                try {
                    return context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public boolean isWXAppInstalled() {
                return weChat() != null;
            }

            @Override
            public int getWXAppSupportAPI() {
                PackageInfo info = weChat();
                // Gives WeChat's package versionCode; the OpenSDK reports the API level WeChat
                // supports, which is a different number.
                return info == null ? 0 : info.versionCode;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (weChat() == null) {
                    return false;
                }
                // Only records the request; the OpenSDK starts WeChat with it.
                SENT.add(req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                    return false;
                }
                BaseResp resp;
                // Only auth (1) and share (2) replies are read. The OpenSDK also decodes other
                // reply types and passes requests from WeChat to onReq, which this stub never
                // calls.
                switch (extras.getInt("_wxapi_command_type")) {
                    case 1:
                        resp = new SendAuth.Resp(extras);
                        break;
                    case 2:
                        resp = new SendMessageToWX.Resp(extras);
                        break;
                    default:
                        return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
