/*
 * Shares content to WeChat through the Tencent OpenSDK. initApi must run first; it creates wxApi,
 * which share uses without a null check. share first confirms WeChat is installed, then builds a
 * WXMediaMessage carrying either an image or a webpage object. Local image paths are turned into
 * FileProvider content URIs with read access granted to WeChat's package. The request goes to the
 * timeline or the chat-session scene, and the boolean result of sendReq is returned.
 */
package com.qualara.social.tecent.share.wx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.measurement.m4_2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.qualara.social.api.share.ShareContent;

import shareapi.ShareBridge;

import shareapi.ShareCallback;
import shareapi.ShareError;

import java.io.File;

import com.qualara.social.api.share.media.DYImage;

import com.qualara.social.api.share.media.DYWeb;

import app.social.ShareListener;

public class ShareWX extends ShareBridge {

    /**
     * Stays null until initApi succeeds.
     */
    public IWXAPI wxApi;

    /**
     * 初始化第三方API
     *
     * @param activity 用于初始化api必须传入activity参数
     */
    @Override
    public final void initApi(Activity activity) {
        super.initApi(activity);
        // activityRef is read right after the superclass call; if it yields null, wxApi is left
        // unset.
        Activity activityOld = (Activity) activityRef.get();
        if (activityOld == null) {
            Log.e(TAG, "init: activity must not null");
            return;
        }
        // The third argument enables the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(activityOld, m4_2.f(activityOld), true);
    }

    /**
     * 分享实现方法
     */
    @Override
    public final boolean share(ShareContent content, ShareCallback callback) {

        // The install check comes before the null check on content, so with WeChat missing even a
        // null content produces error 4 with code -2.
        if (!wxApi.isWXAppInstalled()) {
            if (callback != null) {
                ShareError shareError = new ShareError(-2, "Wechat is not installed!");
                ((ShareListener) callback).onError(4, shareError);
            }
            return false;
        }

        if (content == null) {
            Log.e(TAG, "share: shareContent is null!");
            return false;
        }

        WXMediaMessage.IMediaObject mediaObject;
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = content.title;
        msg.description = content.text;
        // contentType 2 selects an image. Any other value falls through to a webpage.
        if (content.contentType == 2) {
            mediaObject = new WXImageObject();
            DYImage imageData = content.image;
            if (imageData != null) {
                // useLocalPath chooses between the local file path and the network URL.
                String shareUrl = (String) (imageData.useLocalPath ? imageData.imagePath : imageData.imageNetUrl);
                Context context = ((Activity) activityRef.get()).getBaseContext();
                // Newer WeChat versions need a content:// uri for local files
                if (wxApi.getWXAppSupportAPI() >= 654314752 && !shareUrl.contains("http") && !shareUrl.contains("https")) {
                    File imageFile = new File(shareUrl);
                    // The authority must match a FileProvider declared with the package name plus
                    // ".fileprovider", or getUriForFile throws.
                    String authority = context.getPackageName() + ".fileprovider";
                    String result = null;
                    if (imageFile.exists()) {
                        Uri fileUri = FileProvider.getUriForFile(context, authority, imageFile);
                        // Read permission is granted explicitly so WeChat's package can open the
                        // URI.
                        context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        result = fileUri.toString();
                    }
                    Log.d("convertPathToRriNeed", " need fileUri:" + result + ",,imagePath:" + shareUrl);
                    shareUrl = result;
                } else {
                    Log.d("convertPathToRriNeed", " no need imagePath:" + shareUrl);
                }
                ((WXImageObject) mediaObject).setImagePath(shareUrl);
            }

        } else {
            mediaObject = new WXWebpageObject();
            DYWeb oAuthToken = content.web;
            if (oAuthToken != null) ((WXWebpageObject) mediaObject).webpageUrl = oAuthToken.url;
        }
        msg.mediaObject = mediaObject;
        Bitmap thumb = content.thumbImage;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // platformSubType 1 posts to the timeline; any other value sends to a chat session.
        req.scene = (content.platformSubType == 1 ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        // On this path the callback is never called; the caller gets the SDK's boolean result.
        boolean result = wxApi.sendReq(req);
        return result;
    }
}
