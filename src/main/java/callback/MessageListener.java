package callback;

import com.velvidex.module.zimapi.bean.ZIMMessage;
import com.velvidex.module.zimapi.bean.ZIMMessageReceipt;

import java.util.List;

/** Incoming messages and receipts of the IM message controller. */
public interface MessageListener {
    void onRecvNewMessage(ZIMMessage message);

    void onRecvReadReceipts(List<ZIMMessageReceipt> messageReceipt);

    void onConversationChanged(String conversationID);
}
