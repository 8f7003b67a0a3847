/*
 * Upload task whose token comes from an APMTokenRetriever; FutureTaskCallback turns the fetched
 * token into the upload or reports the failure.
 */
package com.qualara.lib.oss.oss;

import com.qualara.lib.oss.oss.tokenretriever.APMTokenRetriever;

public class OssAPMUploadTask extends SimpleUploadTask {


    public OssAPMUploadTask(int uploadType, boolean isPrivate) {
        super(uploadType, isPrivate);
        tokenRetriever = new APMTokenRetriever();
    }

    /**
     * 获取OSS Token并且执行上传任务
     */
    @Override
    public void performRealTask() {
        tokenRetriever.fetchToken(uploadType, getFileSuffix(), isPrivate, new FutureTaskCallback());
    }

}
