package com.qualara.lib.oss.oss.tokenretriever;

import jalnorix.nano.UresExt$StsGetTokenReq;

/**
 * Token for a signed-in user's upload (the X-Token header goes with the call).
 */
public class AuthTokenRetriever extends AbsTokenRetriever {
    @Override
    public void fetchToken(int uploadType, String suffix, boolean isPrivate, TokenCallback callback) {
        UresExt$StsGetTokenReq req = new UresExt$StsGetTokenReq();
        req.uploadType = uploadType;
        req.isPrivate = isPrivate;
        request(req, "StsGetToken", suffix, callback);
    }
}
