package com.qualara.social.facebook.login;

import com.qualara.social.api.login.callback.LoginResult;

/**
 * What a Facebook login hands on: the token, with the user's id as open id.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static LoginResult getChannelUserData(String token, String userId, String firstName) {
        return new LoginResult(2, new LoginResult.AccountInfo(token, userId));
    }
}
