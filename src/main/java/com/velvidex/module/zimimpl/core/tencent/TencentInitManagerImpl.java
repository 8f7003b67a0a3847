/*
 * Wraps the Tencent IM V2 SDK behind IMInitService, so the rest of the module never touches
 * V2TIMManager directly. The constructor registers a simple-message listener that converts
 * one-to-one text and custom messages with BeanTransformHelper and hands them to
 * simpleMsgListener. init() relays connection and profile events to a ConnectListener. login()
 * first requests a user signature from the backend, then loginWithRetry() logs into the SDK and
 * retries on failure. After a successful login, setProfileInTencent() pushes the profile that
 * ZIMManager currently holds. retryCount is the only state kept between calls, and it spans the
 * recursive retries of one login.
 */
package com.velvidex.module.zimimpl.core.tencent;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalvenix.core.log.L;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimapi.config.ZIMSdkConfig;
import com.velvidex.module.zimimpl.ZIMManager;
import com.velvidex.module.zimimpl.function.FriendFunction;
import com.velvidex.module.zimimpl.helper.BeanTransformHelper;

import pb.nano.FriendExt$UserSigReq;
import pb.nano.FriendExt$UserSigRes;

import service.IMInitService;

import callback.SimpleMsgListener;
import s3.ZIMActionCallback;

import listener.ConnectListener;

import app.http.TaskException;

public class TencentInitManagerImpl implements IMInitService {

    /**
     * Holds the SDK singleton fetched once in the constructor; setProfile and setProfileInTencent
     * call getInstance() again, which reaches the same singleton.
     */
    public V2TIMManager imManager;
    /**
     * Counts how many retries the current login has used. It is shared by every recursive
     * loginWithRetry call and is set back to 0 only when the retries run out.
     */
    public int retryCount;

    public Handler handler;
    /**
     * Stays null until a caller assigns it; one-to-one messages that arrive while it is null are
     * dropped without any record.
     */
    public SimpleMsgListener simpleMsgListener;

    public TencentInitManagerImpl(Handler handler) {
        this.handler = handler;
        imManager = V2TIMManager.getInstance();
        // Each instance built adds its own listener to the singleton manager, so messages flow to
        // this object's simpleMsgListener as soon as construction ends.
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
                if (simpleMsgListener != null) {
                    simpleMsgListener.onRecvC2CTextMessage(msgID, BeanTransformHelper.createZIMSimpleUserInfo(sender), text);
                }
            }

            // Group text messages are received here but not forwarded anywhere.
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {

            }

            // Group custom messages are likewise received and not forwarded.
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {

            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                if (simpleMsgListener != null) {
                    simpleMsgListener.onRecvC2CCustomMessage(msgID, BeanTransformHelper.createZIMSimpleUserInfo(sender), customData);
                }
            }
        });
    }

    @Override
    public void init(Context context, ZIMSdkConfig config, ConnectListener listener) {
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        // The log level comes from the config already stored in ZIMManager, while the app id below
        // comes from the config argument, so the two sources must agree.
        v2TIMSDKConfig.setLogLevel(ZIMManager.getInstance().getSdkConfig().getLogLevel());

        imManager.initSDK(context, config.getSdkAppId(), v2TIMSDKConfig, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
                L.info("zimsdk", "onConnecting-- ");
                if (listener != null) {
                    listener.onConnecting();
                }
            }

            @Override
            public void onConnectSuccess() {
                L.info("zimsdk", "onConnectSuccess-- ");
                if (listener != null) {
                    listener.onConnectSuccess();
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                L.info("zimsdk", "onConnectFailed-- code:%d,error:%s", code, error);
               if (listener !=null){
                   listener.onConnectFailed(code,error);
               }
            }

            @Override
            public void onKickedOffline() {
                L.info("zimsdk", "onKickedOffline-- ");

                if (listener != null) {
                    listener.onKickedOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                L.info("zimsdk", "onUserSigExpired-- ");
                if (listener != null) {
                    listener.onUserSigExpired();
                }
            }

            // Converts the SDK's full user info into the module's profile type before passing it
            // on; unlike the other events, this one is not logged.
            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                if (listener != null) {
                    listener.onSelfInfoUpdated(BeanTransformHelper.createZIMProfile(info));
                }
            }
        });
    }

    @Override
    public void login(ZIMUserProfile user, ZIMActionCallback callback) {
        //登录
        //获取当前用户的userId和userSig
        L.info("zimsdk", " tim login run!!!-- ");
        // Appending "" turns whatever getId() returns into its string form, which is the type the
        // SDK login expects.
        String userId = user.getId() + "";
        // login only starts the signature request; the callback's result is delivered later from
        // inside loginWithRetry.
        fetchUserSig(userId, callback);
    }

    @Override
    public void setProfile(ZIMUserProfile profile, ZIMActionCallback callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setGender(profile.getGender());
        info.setFaceUrl(profile.getFaceIcon());
        // The alias name wins when it is present; a null or empty alias falls back to the plain
        // name.
        String nickName = profile.getAliasName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = profile.getName();
        }
        info.setNickname(nickName);
        info.setSelfSignature(profile.getSignature());
        // The SDK's result is passed straight to the caller's callback.
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.info("zimsdk", " setProfileInTencent onSuccess!!-- ");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                L.info("zimsdk", " setProfileInTencent onError!!-- code:%d, msg:%s", code, msg);

            }
        });
    }

    /**
     * Sends an empty signature request. On error the failure is only logged; on success,
     * loginWithRetry runs only when the returned sig is non-empty.
     */
    public final void fetchUserSig(final String userId, final ZIMActionCallback callBack) {
        FriendExt$UserSigReq req = new FriendExt$UserSigReq();

        L.info("zimsdk", "getTIMSig run!!");
        new FriendFunction.UserSig(req) {

            @Override
            public void onError(@NonNull TaskException error) {
                L.info("zimsdk", "getTIMSig  failed , %d-%s", error.getErrorCode(), error.getMessage());

            }

            @Override
            public void onResponse(@NonNull FriendExt$UserSigRes userSig) {
                L.info("zimsdk", "getTIMSig success");
                if (!TextUtils.isEmpty(userSig.sig)) {
                    //进行登录
                    loginWithRetry(userId, userSig.sig, callBack);
                }

            }
        }.execute();

    }

    /**
     * @param userId       用户Id
     * @param userSign     userSign
     * @param actionCallback 登录结果回调
     */
    public final void loginWithRetry(final String userId, final String userSign, final ZIMActionCallback actionCallback) {
        L.info("zimsdk", " loginZImSdk  run!!");
        imManager.login(userId, userSign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.info("zimsdk", " loginZImSdk tim login onSuccess!!!-- ");
                if (actionCallback != null) {
                    actionCallback.onSuccess();
                }
                // Runs after the caller's success callback. It uploads ZIMManager's stored user,
                // not the profile that was passed to login().
                setProfileInTencent();
            }

            @Override
            public void onError(int code, String msg) {
                // Retries happen while retryCount is 0, 1 or 2, so one login makes at most four
                // attempts. For example, four failures in a row raise the count from 0 to 3, and
                // then the fourth error reaches the caller and the count is reset.
                boolean tryAgain = retryCount < 3;
                if (tryAgain) {
                    L.info("zimsdk", "  loginZImSdk tim login onError!!!--code:%d, msg:%s ,start retry! retryCount:%d", code, msg,retryCount);
                    //登录失败,递归调用登录
                    retryCount++;
                    // Reuses the same userId and signature for each retry; no new signature is
                    // fetched.
                    loginWithRetry(userId, userSign, actionCallback);

                } else {
                    L.info("zimsdk", "  loginZImSdk tim login onError!!!--code:%d, msg:%s,retry end!,callback ", code, msg);
                    retryCount = 0;
                    if (actionCallback != null) {
                        actionCallback.onError(code, msg);
                    }
                }
            }
        });
    }

    /**
     * Builds the same nickname fallback as setProfile but reads the user from ZIMManager, and its
     * outcome is only logged.
     */
    public final void setProfileInTencent() {
        L.info("zimsdk", " setProfileInTencent run!!-- ");
        ZIMUserProfile user = ZIMManager.getInstance().getUser();
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setGender(user.getGender());
        info.setFaceUrl(user.getFaceIcon());
        String nickName = user.getAliasName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = user.getName();
        }
        info.setNickname(nickName);
        info.setSelfSignature(user.getSignature());
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.info("zimsdk", " setProfileInTencent onSuccess!!-- ");
            }

            @Override
            public void onError(int code, String msg) {
                L.info("zimsdk", " setProfileInTencent onError!!-- code:%d, msg:%s", code, msg);

            }
        });
    }

    @Override
    public void unInit() {
        // Releases the SDK; a later login would need init() to run again.
        imManager.unInitSDK();
    }

    @Override
    public void logout(ZIMActionCallback callback) {
        L.info("zimsdk", " tim logout run!!!-- ");
        // The SDK's logout result goes straight to the caller's callback.
        imManager.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.info("zimsdk", " tim logout onSuccess!!!-- ");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                L.info("zimsdk", " tim logout onError!!!--code:%d, msg:%s ", code, msg);
                //登出失败
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

}
