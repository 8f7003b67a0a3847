package n;

import com.velvidex.module.zimapi.bean.ZIMContactOnlineInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.List;

/** Changes of the friend, follow, fans and black lists, their loading, and contacts' online state. */
public interface ContactOnlineListener {
    void onBlackListAdded(List<ZIMUserProfile> info, boolean hasMore);

    void onBlackListDeleted(List<Long> list);

    void onContactOnlineListAdded(List<ZIMUserProfile> list);

    /** Online contacts of one contact type (a page of a query, or a room push when isPush). */
    void onContactOnlineUpdate(int contactType, List<ZIMContactOnlineInfo> list, boolean isPush);

    void onFansListAdded(List<ZIMUserProfile> info, boolean hasMore);

    void onFansListDeleted(List<Long> list);

    void onFollowListAdded(List<ZIMUserProfile> info, boolean hasMore);

    void onFollowListDeleted(List<Long> list);

    void onFriendListAdded(List<ZIMUserProfile> info, boolean hasMore);

    void onFriendListDeleted(List<Long> list);

    default void onFriendInfoChanged(List<ZIMUserProfile> list) {
    }

    void onLoadError(Long listType);

    void onLoadFinish(Long listType);

    void onLoadProcessing(Long listType);

    void onLoadStart(Long listType);
}
