package com.velvidex.module.zimimpl;

import android.content.Context;

import com.dalvenix.core.log.L;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.velvidex.module.zimapi.bean.ZIMConversation;
import com.velvidex.module.zimapi.bean.ZIMConversationResult;
import com.velvidex.module.zimapi.bean.ZIMMessage;
import com.velvidex.module.zimapi.bean.ZIMOfflinePushInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimapi.config.ZIMSdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.MessageListener;
import callback.ResultCallback;
import callback.SendCallback;
import callback.ValueCallback;
import listener.ConnectListener;
import s3.ConversationListener;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/**
 * The IM hub: starts the Tencent IM SDK, logs in and out, and hands out the conversation, contact,
 * friend and message controllers.
 */
public class ZIMManager {
    private static final ZIMManager instance = new ZIMManager();

    private ZIMSdkConfig sdkConfig;
    private ZIMUserProfile selfProfile;
    private final Map<String, String> reqHeaders = new HashMap<>();
    private final BaseMgr baseMgr = new BaseMgr();
    private final ImService imService = new ImService();

    public static ZIMManager getInstance() {
        return instance;
    }

    public void init(Context context, ZIMSdkConfig config, ConnectListener listener) {
        sdkConfig = config;
        V2TIMSDKConfig v2Config = new V2TIMSDKConfig();
        v2Config.setLogLevel(config.isLogPrintEnabled() ? 3 : 0);
        listener.onConnecting();
        if (V2TIMManager.getInstance().initSDK(context, config.getAppId(), v2Config)) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailed(-1, "initSDK failed");
        }
        if (context != null) {
            baseMgr.store = new ContactDb(context);
        }
    }

    public void unInit() {
        V2TIMManager.getInstance().unInitSDK();
        sdkConfig = null;
    }

    public ZIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public ZIMUserProfile getSelfProfile() {
        return selfProfile;
    }

    public void login(final ZIMUserProfile profile, final ResultCallback callback) {
        L.info("zimsdk", "login uid:%d", profile.id);
        V2TIMManager.getInstance().login(String.valueOf(profile.id), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                selfProfile = profile;
                V2TIMManager.getInstance().setSelfInfo(toFullInfo(profile), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void logout(final ResultCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                selfProfile = null;
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void modifySelfInfo(final ZIMUserProfile profile, final ResultCallback callback) {
        V2TIMManager.getInstance().setSelfInfo(toFullInfo(profile), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (selfProfile != null) {
                    selfProfile.name = profile.name;
                    selfProfile.faceIcon = profile.faceIcon;
                    selfProfile.signature = profile.signature;
                    selfProfile.gender = profile.gender;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    private static V2TIMUserFullInfo toFullInfo(ZIMUserProfile profile) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(profile.name);
        info.setFaceUrl(profile.faceIcon);
        info.setSelfSignature(profile.signature);
        info.setGender(profile.gender);
        return info;
    }

    /** Headers added to the IM layer's own server requests. */
    public void appendReqHeader(Map<String, String> header) {
        reqHeaders.putAll(header);
    }

    public Map<String, String> getReqHeaders() {
        return reqHeaders;
    }

    public BaseMgr getBaseMgr() {
        return baseMgr;
    }

    public ImService getImService() {
        return imService;
    }

    public static class BaseMgr {
        ContactDb store;
        public final ConversationCtrl conversationCtrl = new ConversationCtrl(this);
        public final ContactCtrl contactCtrl = new ContactCtrl(this);
        public final FriendMgr friendMgr = new FriendMgr(this);
    }

    public static class ImService {
        private final MessageCtrl messageCtrl = new MessageCtrl();

        public MessageCtrl getMessageCtrl() {
            return messageCtrl;
        }
    }

    public static class ConversationCtrl {
        private final BaseMgr mgr;
        private final List<ConversationListener> listeners = new ArrayList<>();

        ConversationCtrl(BaseMgr mgr) {
            this.mgr = mgr;
        }

        public void addConversationListener(ConversationListener listener) {
            if (listeners.isEmpty()) {
                V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
                    @Override
                    public void onNewConversation(List<V2TIMConversation> conversationList) {
                        for (ConversationListener l : new ArrayList<>(listeners)) {
                            l.onNewConversation(split(conversationList, true));
                        }
                    }

                    @Override
                    public void onConversationChanged(List<V2TIMConversation> conversationList) {
                        for (ConversationListener l : new ArrayList<>(listeners)) {
                            l.onConversationChanged(split(conversationList, true));
                        }
                    }
                });
            }
            listeners.add(listener);
        }

        /** Friends' conversations apart from strangers'; each carries the alias name of the peer. */
        ZIMConversationResult split(List<V2TIMConversation> list, boolean finished) {
            List<ZIMConversation> all = new ArrayList<>();
            List<ZIMConversation> friends = new ArrayList<>();
            List<ZIMConversation> strangers = new ArrayList<>();
            for (V2TIMConversation c : list) {
                ZIMUserProfile peer = mgr.contactCtrl.searchLocalContactById(parseUid(c.getUserID()));
                ZIMConversation conversation = new ZIMConversation(peer == null ? null : peer.aliasName, c);
                all.add(conversation);
                if (mgr.friendMgr.isFriend(parseUid(c.getUserID()))) {
                    friends.add(conversation);
                } else {
                    strangers.add(conversation);
                }
            }
            ZIMConversationResult result = new ZIMConversationResult(all, friends, strangers);
            result.isFinish = finished;
            return result;
        }

        /** Pages through the SDK's list from nextSeq, count at a time, one callback per page. */
        public void getConversationList(final int nextSeq, final int count, final ZIMResultCallback<ZIMConversationResult> callback) {
            V2TIMManager.getConversationManager().getConversationList(nextSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onSuccess(V2TIMConversationResult page) {
                    callback.onSuccess(split(page.getConversationList(), page.isFinished()));
                    if (!page.isFinished()) {
                        getConversationList((int) page.getNextSeq(), count, callback);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    callback.onError(code, desc);
                }
            });
        }

        public void getConversation(String userId, final ZIMResultCallback<ZIMConversation> callback) {
            V2TIMManager.getConversationManager().getConversation("c2c_" + userId, new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation c) {
                    ZIMUserProfile peer = mgr.contactCtrl.searchLocalContactById(parseUid(c.getUserID()));
                    callback.onSuccess(new ZIMConversation(peer == null ? null : peer.aliasName, c));
                }

                @Override
                public void onError(int code, String desc) {
                    callback.onError(code, desc);
                }
            });
        }

        public void deleteConversation(String conversationId, ZIMActionCallback callback) {
            deleteLocalConversation(conversationId, callback);
        }

        public void deleteLocalConversation(String conversationId, final ZIMActionCallback callback) {
            V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    callback.onError(code, desc);
                }
            });
        }
    }

    static long parseUid(String userId) {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static class MessageCtrl {
        public void addMessageListener(final MessageListener listener) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    listener.onRecvNewMessage(new ZIMMessage(msg));
                }
            });
        }

        public ZIMMessage createTextMessage(String text) {
            return new ZIMMessage(V2TIMManager.getMessageManager().createTextMessage(text));
        }

        public ZIMMessage createCustomMessage(byte[] data) {
            return new ZIMMessage(V2TIMManager.getMessageManager().createCustomMessage(data));
        }

        public ZIMMessage createImageMessage(String imagePath) {
            return new ZIMMessage(V2TIMManager.getMessageManager().createImageMessage(imagePath));
        }

        public ZIMMessage createSoundMessage(String soundPath, int duration) {
            return new ZIMMessage(V2TIMManager.getMessageManager().createSoundMessage(soundPath, duration));
        }

        public void sendMessage(final ZIMMessage message, String receiver, ZIMOfflinePushInfo pushInfo,
                                boolean onlineUserOnly, final SendCallback<ZIMMessage> callback) {
            V2TIMManager.getMessageManager().sendMessage(message.msg, receiver, null, 0, onlineUserOnly, pushInfo,
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                            callback.onProgress(progress);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage msg) {
                            callback.onSuccess(new ZIMMessage(msg));
                        }

                        @Override
                        public void onError(int code, String desc) {
                            callback.onError(code, desc);
                        }
                    });
        }

        public void getC2CHistoryMessageList(String userID, int count, ZIMMessage lastMsg, final ValueCallback<List<ZIMMessage>> callback) {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(userID, count, lastMsg == null ? null : lastMsg.msg,
                    new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> list) {
                            List<ZIMMessage> messages = new ArrayList<>();
                            for (V2TIMMessage m : list) {
                                messages.add(new ZIMMessage(m));
                            }
                            callback.onSuccess(messages);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            callback.onError(code, desc);
                        }
                    });
        }

        public void clearC2CHistoryMessage(long userId, ResultCallback callback) {
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(String.valueOf(userId), toV2(callback));
        }

        public void markC2CMessageAsRead(String userId, ResultCallback callback) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, toV2(callback));
        }

        private static V2TIMCallback toV2(final ResultCallback callback) {
            return new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    callback.onError(code, desc);
                }
            };
        }
    }
}
