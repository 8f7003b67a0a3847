package com.qualara.lib.oss.token;

import jalnorix.nano.UresExt$FileInfo;
import jalnorix.nano.UresExt$StsToken;

/**
 * STS credentials for one upload and the object it may write: the server names the object
 * (file.filePath) and the local file's suffix is added to it.
 */
public class Token {
    public final UresExt$StsToken sts;
    public final UresExt$FileInfo file;
    public final String suffix;

    public Token(UresExt$StsToken sts, UresExt$FileInfo file, String suffix) {
        this.sts = sts;
        this.file = file;
        this.suffix = suffix == null ? "" : suffix;
    }

    public String bucketName() {
        return sts.bucketName;
    }

    public String objectKey() {
        return file.filePath + suffix;
    }

    public String callbackUrl() {
        return sts.callbackUrl;
    }

    public String sessionKey() {
        return sts.sessionKey;
    }

    public String serverEndPoint() {
        return sts.endpoint;
    }

    public String accessKeyId() {
        return sts.accessKeyId;
    }

    public String acessKeySecret() {
        return sts.accessKeySecret;
    }

    public String securityToken() {
        return sts.securityToken;
    }
}
