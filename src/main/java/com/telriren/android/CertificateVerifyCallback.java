package com.telriren.android;

import java.security.cert.Certificate;

/**
 * Callback that receives a certificate check result together with the checked chain.
 */
public interface CertificateVerifyCallback {

    /**
     * 证书校验结果回调
     *
     * @param resultValue 证书校验结果
     *
     * @param certificate 证书链
     */
    void onVerified(long resultValue, Certificate[] certificate);
}
