/*
 * Per-user contact database of the friendship layer: onLogin takes the context and user id, the
 * other methods read, search and batch-update contacts, and the update-info record keeps the sync
 * times and app version. Results of the queries come back through callbacks, not return values.
 */
package contract;

import android.content.Context;

import com.velvidex.module.zimapi.bean.ZIMDbUpdateInfo;
import com.velvidex.module.zimapi.bean.ZIMSearchResult;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.List;

import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/** The per-user contact database of the friendship module. */
public interface ZIMDbApi {
    void searchContactsByType(String keyword, int searchType, int limit, ZIMResultCallback<List<ZIMSearchResult>> callback);

    /**
     * Takes additions and deletions together, in the same form as the users and deleteUsers lists
     * of ZIMUserProfile.ProfileParseResult.
     */
    void batchUpdateProfiles(List<ZIMUserProfile> addUsers, List<ZIMUserProfile> deleteUsers, ZIMActionCallback callback);

    /**
     * Gives the ZIMDbUpdateInfo for the user, whose times decide whether an MD5 check or a full
     * sync is due.
     */
    void queryUpdateInfo(long userId, ZIMResultCallback<ZIMDbUpdateInfo> callback);

    void loadAllContacts(ZIMResultCallback<List<ZIMUserProfile>> callback);

    void deleteFriendDb();

    void insertUpdateInfo(ZIMDbUpdateInfo updateInfo);

    void onLogin(Context context, long userId, String loginParam);

    void syncUpdateMd5Time(long userId, long md5Value);

    void syncUpdateTime(long userId, long updateTime);

    void syncUpdateVersionCode(long userId, int versionCode);

    void updateItem(String tableName, ZIMUserProfile profile);
}
