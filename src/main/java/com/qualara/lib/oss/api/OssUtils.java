/*
 * Entry point for uploads, held as a singleton that must receive an OssConfig through init before
 * any upload. init stores the config and the Application, shares the Application with GlobalConfig
 * and registers a token provider that reads the "X-Token" header. uploadWithCallback checks that
 * an Application is present and picks and configures a task through createUploadTask. It then runs
 * that task's build checks and hands the task to ExecutorCenter.
 */
package com.qualara.lib.oss.api;

import android.app.Application;
import android.text.TextUtils;

import com.qualara.lib.oss.common.GlobalConfig;
import com.qualara.lib.oss.exception.OssException;
import com.qualara.lib.oss.oss.BaseOssTask;
import com.qualara.lib.oss.oss.OssAPMUploadTask;
import com.qualara.lib.oss.oss.OssAuthUploadTask;
import com.qualara.lib.oss.oss.OssNoAuthUploadTask;
import com.dalvenix.core.thread.ExecutorCenter;
import com.lanlatec.lib.http.config.ZTEasyFuncProfile;
import com.lanlatec.lib.http.function.ZTEasyFunction;

import java.util.Map;

public class OssUtils {

    public static OssUtils getInstance() {
        return HOLDER.instance;
    }

    /**
     * Holder idiom: the instance is created when HOLDER is first initialised, which happens on
     * first access, normally through getInstance.
     */
    public static class HOLDER {
        public static OssUtils instance = new OssUtils();
    }

    public Application application;

    /**
     * Starts as an empty config, so getConfig never returns null before init; init replaces it.
     */
    public OssConfig config = new OssConfig();

    private OssUtils() {
    }

    public OssConfig getConfig() {
        return config;
    }

    public void init(OssConfig config) {
        this.config = config;
        this.application = config.getApplication();
        GlobalConfig.setApplicationContext(this.application);
        ZTEasyFunction.setsTokenProvider(new ZTEasyFunction.TokenProvider() {
            @Override
            public String getToken() {
                // The headers are read on every token request, so the provider may return a
                // changing token; a missing header yields an empty string.
                Map<String, String> headers = config.getIOssHeaderProvider().getHeaders();
                String token = headers.get("X-Token");
                return token == null ? "" : token;
            }
        });
    }

    public void uploadFile(OssReqBean bean) throws OssException {
        uploadWithCallback(bean);
    }

    public final void uploadWithCallback(OssReqBean bean) throws OssException {

        // Fails with reason code 1 when init was never called, before any task is created.
        doPreCheck();

        // build() can throw, for example code 513 for a missing file, and the exception reaches
        // the caller. The bean must carry a provider, because the task's run() calls it directly.
        BaseOssTask uploadTask = createUploadTask(bean)
                .application(application)
                .filePath(bean.getFilePath())
                .setCallback(bean.getProvider())
                .remoteCallbackParams(bean.getParams())
                .build();

        ExecutorCenter.getInstance().executeTask(uploadTask);
    }

    public final BaseOssTask createUploadTask(OssReqBean bean) {
        // APM wins over auth: apmReq=true with auth=true still gives an OssAPMUploadTask.
        if (bean.isApmReq()) {
            checkZTNetwork();
            return new OssAPMUploadTask(bean.getType(), bean.isPrivate());
        } else if (bean.isAuth()) {
            return new OssAuthUploadTask(bean.getType(), bean.isPrivate());
        }
        return new OssNoAuthUploadTask(bean.getType(), bean.isPrivate());
    }

    public final void checkZTNetwork() {
        // Sets an app id and a default profile only when none is set yet, so an existing setup is
        // kept.
        if (TextUtils.isEmpty(ZTEasyFunction.getsAppId())) {
            ZTEasyFunction.setsAppId("YOUR_APP_ID");
            ZTEasyFunction.setsProfile(new ZTEasyFuncProfile());
        }
    }

    public final void doPreCheck() throws OssException {
        if (application == null) {
            throw new OssException(1, "oss mApplication is null! ");
        }
    }

}
