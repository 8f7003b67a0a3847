package com.velvidex.module.zimimpl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimapi.config.ZIMSdkConfig;
import com.velvidex.module.zimimpl.core.tencent.TencentInitManagerImpl;
import com.velvidex.module.zimimpl.mgr.ZIMBaseMgr;
import com.velvidex.module.zimimpl.session.ZIMSession;

import java.util.Map;

import listener.ConnectListener;
import s3.ZIMActionCallback;

/**
 * The IM hub: starts the Tencent IM SDK, logs in and out (the login also opens the user's contact
 * store and syncs it), and hands out ZIMBaseMgr with the friendship, conversation and message
 * controllers. Their work runs on one "zimsdk" handler thread.
 */
public class ZIMManager {
    private static final ZIMManager instance = new ZIMManager();

    private ZIMSdkConfig sdkConfig;
    private ZIMUserProfile user;
    private Context context;
    private final Handler handler;
    private final ZIMBaseMgr baseMgr;
    private final TencentInitManagerImpl initManager;

    private ZIMManager() {
        HandlerThread thread = new HandlerThread("zimsdk");
        thread.start();
        handler = new Handler(thread.getLooper());
        baseMgr = new ZIMBaseMgr(handler, new ZIMSession());
        initManager = new TencentInitManagerImpl(handler);
    }

    public static ZIMManager getInstance() {
        return instance;
    }

    public void init(Context context, ZIMSdkConfig config, ConnectListener listener) {
        this.context = context;
        sdkConfig = config;
        initManager.init(context, config, listener);
    }

    public void unInit() {
        initManager.unInit();
    }

    public ZIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public ZIMBaseMgr getBaseMgr() {
        return baseMgr;
    }

    /** The user of the last login. */
    public ZIMUserProfile getUser() {
        return user;
    }

    /** Logs in to the IM SDK; once in, the user's contacts are loaded and synced with the server. */
    public void login(final ZIMUserProfile profile, final ZIMActionCallback callback) {
        user = profile;
        initManager.login(profile, new ZIMActionCallback() {
            @Override
            public void onSuccess() {
                baseMgr.onLogin(context, profile.getId(), sdkConfig.getEnv());
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    public void logout(final ZIMActionCallback callback) {
        initManager.logout(new ZIMActionCallback() {
            @Override
            public void onSuccess() {
                baseMgr.onLogout();
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    public void modifySelfInfo(ZIMUserProfile profile, ZIMActionCallback callback) {
        initManager.setProfile(profile, callback);
    }

    /** Headers added to the friend servant's requests; they need the config of initZIM. */
    public void appendReqHeader(Map<String, String> header) {
        if (sdkConfig != null) {
            sdkConfig.getHeaders().putAll(header);
        }
    }
}
