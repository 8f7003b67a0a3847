/*
 * Upload task whose token comes from an AuthTokenRetriever; FutureTaskCallback turns the token
 * into the upload or reports the failure.
 */
package com.qualara.lib.oss.oss;

import com.qualara.lib.oss.oss.tokenretriever.AuthTokenRetriever;

public class OssAuthUploadTask extends SimpleUploadTask {

    public OssAuthUploadTask(int uploadType, boolean isPrivate) {
        super(uploadType, isPrivate);
        tokenRetriever = new AuthTokenRetriever();
    }

    @Override
    public void performRealTask() {
        tokenRetriever.fetchToken(uploadType, getFileSuffix(), isPrivate, new FutureTaskCallback());
    }

}
