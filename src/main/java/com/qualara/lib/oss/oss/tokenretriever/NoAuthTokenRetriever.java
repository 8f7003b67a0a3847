/*
 * Asks the token server, through GetStsGetToken, for an upload token that needs no sign-in,
 * sending the upload type and whether the file is private.
 */
package com.qualara.lib.oss.oss.tokenretriever;

import jalnorix.nano.UresExt$GetStsGetTokenReq;

/**
 * Token for an upload that needs no sign-in.
 */
public class NoAuthTokenRetriever extends AbsTokenRetriever {
    @Override
    public void fetchToken(int uploadType, String suffix, boolean isPrivate, TokenCallback callback) {
        UresExt$GetStsGetTokenReq req = new UresExt$GetStsGetTokenReq();
        req.uploadType = uploadType;
        req.isPrivate = isPrivate;
        request(req, "GetStsGetToken", suffix, callback);
    }
}
