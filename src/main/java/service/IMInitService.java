/*
 * Declares the IM SDK's setup and session calls; init reports connection events to a
 * ConnectListener, while login, setProfile and logout report each outcome to their own
 * ZIMActionCallback.
 */
package service;

import android.content.Context;

import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimapi.config.ZIMSdkConfig;

import listener.ConnectListener;
import s3.ZIMActionCallback;

/** Start, login and profile of the IM SDK. */
public interface IMInitService {
    void init(Context context, ZIMSdkConfig config, ConnectListener listener);

    void login(ZIMUserProfile user, ZIMActionCallback callback);

    void setProfile(ZIMUserProfile profile, ZIMActionCallback callback);

    void unInit();

    void logout(ZIMActionCallback callback);
}
