package r3;

import com.velvidex.module.zimapi.bean.ZIMDbUpdateInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.List;
import java.util.Map;

/** The in-memory contacts of the logged-in user, by uid, and the sync times of their store. */
public interface ContactStore {
    void clearContacts();

    List<ZIMUserProfile> getBlackList();

    Map<Long, ZIMUserProfile> getContacts();

    List<ZIMUserProfile> getFansList();

    List<ZIMUserProfile> getFollowList();

    List<ZIMUserProfile> getFriendList();

    ZIMDbUpdateInfo getZIMUpdateInfo();

    void reset();
}
