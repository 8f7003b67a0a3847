package r3;

import android.content.Context;

/** The IM layer's areas and its login state. */
public interface IMManager {
    IMMessageService getMessageService();

    IMConversationService getConversationService();

    IMFriendService getFriendService();

    void onLogin(Context context, long userId, String userAccount);

    void onLogout();
}
