package callback;

import com.velvidex.module.zimapi.bean.ZIMMessage;
import com.velvidex.module.zimapi.bean.ZIMMessageReceipt;

import java.util.List;

/** Incoming messages, read receipts and revokes of the IM message controller. */
public interface MessageListener {
    void onRecvNewMessage(ZIMMessage message);

    void onRecvC2CReadReceipt(List<ZIMMessageReceipt> messageReceipt);

    void onRecvMessageRevoked(String msgID);
}
