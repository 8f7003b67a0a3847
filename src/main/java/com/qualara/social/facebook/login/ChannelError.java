package com.qualara.social.facebook.login;

import app.syroza.ResultData;

/**
 * Errors of a Facebook login, as the login callback's result data (kind 2, the Facebook login).
 */
public final class ChannelError {
    public static final int ERROR_NET_FAIL = -1;

    private ChannelError() {
    }

    public static ResultData of(int code) {
        return new ResultData(code, "facebook login failed", 2);
    }
}
