/*
 * Process-thread and callback-thread work item that switches on mode. Mode 0 copies the detection
 * model from assets, notifies listeners and runs the native init with the files directory. Mode 1
 * parses the JSON config with fastjson and passes it, with the service as delegate, to the native
 * config. Other modes iterate the listener list with the State and Attr.
 */
package com.alrodor.identity.service.ocr;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import camera2.DocCallback;
import com.alrodor.identity.base.algorithm.doc.Attr;
import com.alrodor.identity.base.algorithm.doc.Config;
import com.alrodor.identity.base.algorithm.doc.State;
import com.alrodor.identity.ocr.ui.CardScanActivity;

import java.util.HashMap;
import java.util.Objects;

public final class ServiceTask implements Runnable {
    public final Object extra;
    public final int mode;
    public final IdentityDocService service;
    public final Object payload;


    /**
     * payload and extra hold mode-specific values: a Context and a HashMap in mode 0, a State and
     * an Attr in mode 2.
     */
    public ServiceTask(IdentityDocService identityDocService, Object obj, Object extra, int i) {
        this.mode = i;
        this.service = identityDocService;
        this.payload = obj;
        this.extra = extra;
    }

    /**
     * Always mode 1; the service acts as the native delegate, and extra supplies the listeners
     * notified on failure.
     */
    public ServiceTask(IdentityDocService callbackSource, String configJson, IdentityDocService delegate) {
        this.mode = 1;
        this.extra = callbackSource;
        this.payload = configJson;
        this.service = delegate;
    }

    @Override
    public final void run() {
        IdentityDocService docService;
        switch (mode) {
            case 0:
                Context context = (Context) payload;
                docService = service;
                // If the model copy fails, listeners get -4 "INIT_LOAD_MODEL_ERROR" and frames
                // stay blocked because initResult is false.
                if (!docService.copyModelFromAssetsToData(context, IdentityDocService.ASSET_CARD_DETECTION_MNN)) {
                    for (DocCallback callback : docService.iDocCallbacks) {
                        ((CardScanActivity) callback).onDocEvent(-4, "INIT_LOAD_MODEL_ERROR");
                    }
                    docService.initResult = false;
                } else {
                    // Listeners receive event 1 before the native init runs, so they see it even
                    // when IdentityDoc.init then returns false.
                    for (DocCallback callback : docService.iDocCallbacks) {
                        ((CardScanActivity) callback).onDocEvent(1, null);
                    }
                    docService.initResult = true;
                    docService.initResult = IdentityDoc.init(context, context.getFilesDir().getAbsolutePath(), (HashMap) extra);
                }
                return;
            case 1:
                try {
                    // Any exception in parsing or configuring is caught below and ignored, so only
                    // a false result from IdentityDoc.config reaches listeners, as -4
                    // "Configuration failure".
                    Config config = (Config) JSON.parseObject((String) this.payload, Config.class);
                    config.toString();
                    if (!IdentityDoc.config(this.service, config)) {
                        for (DocCallback callback : ((IdentityDocService) this.extra).iDocCallbacks) {
                            ((CardScanActivity) callback).onDocEvent(-4, "Configuration failure");
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                return;
            default:
                docService = service;
                break;
        }
        for (DocCallback dIdDocCallback : docService.iDocCallbacks) {
            Objects.toString((State) payload);
            float[] points = ((Attr) extra).points;
        }
    }

}
