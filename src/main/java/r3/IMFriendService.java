/*
 * Contract for the user's relations. Alias, follow, unfollow and blacklist changes report through
 * callbacks. The list getters, the is-checks and searchLocalContactById return their answer
 * directly.
 */
package r3;

import com.velvidex.module.zimapi.bean.ZIMFriendOptRsultInfo;
import com.velvidex.module.zimapi.bean.ZIMSearchResult;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.List;

import n.ContactOnlineListener;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/** Friends, follows, fans and the blacklist of the logged-in user. */
public interface IMFriendService {
    void modifyFriendAliasName(long uid, String name, ZIMActionCallback callback);

    /**
     * Changes many uids at once but takes no callback, so the caller gets no outcome from this
     * call.
     */
    void batchOpTFriendShip(long[] uids, int optType);

    void addToBlackList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback);

    void removeFromBlackList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback);

    void unfollowUser(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback);

    void followUser(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback);

    List<ZIMUserProfile> getBlackList();

    List<ZIMUserProfile> getFansList();

    List<ZIMUserProfile> getFollowList();

    List<ZIMUserProfile> getFriendList();

    boolean isBlackList(long uid);

    boolean isFans(long uid);

    boolean isFollow(long uid);

    boolean isFriend(long uid);

    void modifyFriendInfo(List<ZIMUserProfile> profiles);

    void addListener(ContactOnlineListener listener);

    /**
     * Returns nothing and takes no callback; ContactOnlineListener instances added with
     * addListener are the listener type this interface offers.
     */
    void queryContactOnlineList(int contactType);

    ZIMUserProfile searchLocalContactById(long contactId);

    /**
     * Searches with a keyword, a type and a cap on results, delivering them through resultBack
     * rather than returning them.
     */
    void searchContacts(String searchKeyWord, int searchType, int maxResult, ZIMResultCallback<List<ZIMSearchResult>> resultBack);
}
