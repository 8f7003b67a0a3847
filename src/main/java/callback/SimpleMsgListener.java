package callback;

import com.velvidex.module.zimapi.bean.ZIMUserInfo;

/** Plain C2C text and custom messages as the IM SDK's simple listener hands them on. */
public interface SimpleMsgListener {
    void onRecvC2CTextMessage(String msgID, ZIMUserInfo sender, String text);

    void onRecvC2CCustomMessage(String msgID, ZIMUserInfo sender, byte[] customData);
}
