/*
 * Upload task whose token comes from a NoAuthTokenRetriever; FutureTaskCallback turns the token
 * into the upload or reports the failure.
 */
package com.qualara.lib.oss.oss;

import com.qualara.lib.oss.oss.tokenretriever.NoAuthTokenRetriever;

public class OssNoAuthUploadTask extends SimpleUploadTask {

        public OssNoAuthUploadTask(int uploadType, boolean isPrivate) {
        super(uploadType, isPrivate);
        tokenRetriever = new NoAuthTokenRetriever();
    }

    @Override
    public void performRealTask() {
        tokenRetriever.fetchToken(uploadType, getFileSuffix(), isPrivate, new FutureTaskCallback());
    }

}
