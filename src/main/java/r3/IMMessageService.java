/*
 * Contract for one-to-one messaging. The create methods build a ZIMMessage, which sendMessage2
 * sends to friendId. History, read marks and deletion report through callbacks.
 */
package r3;

import com.velvidex.module.zimapi.bean.ZIMMessage;
import com.velvidex.module.zimapi.bean.ZIMOfflinePushInfo;

import java.util.List;

import callback.MessageListener;
import callback.SendMessageCallback;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/** C2C messages: building, sending, history, read marks and clearing. */
public interface IMMessageService {
    void setMessageListener(MessageListener listener);

    void markC2CMessageAsRead2(String friendId, ZIMActionCallback callback);

    /**
     * Returns a String at once, while the send's outcome arrives later through callback.
     */
    String sendMessage2(ZIMMessage message, String friendId, ZIMOfflinePushInfo pushInfo, boolean onlineUserOnly,
                        SendMessageCallback<ZIMMessage> callback);

    ZIMMessage createCustomMessage(byte[] data);

    ZIMMessage createImageMessage(String imagePath);

    ZIMMessage createSoundMessage(String filePath, int duration);

    ZIMMessage createTextMessage(String text);

    void getC2CHistoryMessageList2(String friendId, int count, ZIMMessage lastMsg, ZIMResultCallback<List<ZIMMessage>> callback);

    /**
     * Takes the friend id as a long, unlike the String friend ids of the other methods.
     */
    void deleteMessages(long friendId, ZIMActionCallback callback);
}
