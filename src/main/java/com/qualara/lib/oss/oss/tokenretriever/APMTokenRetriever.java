/*
 * Asks the token server for an upload token for performance reports, sending the upload type and
 * the current time in milliseconds as GetAPMStsToken.
 */
package com.qualara.lib.oss.oss.tokenretriever;

import jalnorix.nano.UresExt$GetAPMStsTokenReq;

/**
 * Token for performance-report uploads.
 */
public class APMTokenRetriever extends AbsTokenRetriever {
    @Override
    public void fetchToken(int uploadType, String suffix, boolean isPrivate, TokenCallback callback) {
        UresExt$GetAPMStsTokenReq req = new UresExt$GetAPMStsTokenReq();
        req.uploadType = uploadType;
        req.timestamp = System.currentTimeMillis();
        request(req, "GetAPMStsToken", suffix, callback);
    }
}
