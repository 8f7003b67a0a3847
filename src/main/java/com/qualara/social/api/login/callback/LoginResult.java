package com.qualara.social.api.login.callback;

/**
 * A finished login: the platform's login type and the account's token.
 */
public class LoginResult {
    public final int platform;
    public final AccountInfo accountInfo;

    public LoginResult(int platform, AccountInfo accountInfo) {
        this.platform = platform;
        this.accountInfo = accountInfo;
    }

    public static class AccountInfo {
        public final String accessToken;
        public final String openId;

        public AccountInfo(String accessToken, String openId) {
            this.accessToken = accessToken;
            this.openId = openId;
        }
    }
}
