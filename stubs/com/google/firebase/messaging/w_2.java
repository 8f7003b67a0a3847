// Stand-in for ShareFacebook's web-login callback under an obfuscated name (w_2): after a Facebook login the share dialog is shown; a cancel or error ends the share with the listener (platform 1, Facebook). Kind 4 of the merged class is Datatransport's ClientMetrics builder (window c, log sources d, storage e, app namespace b_3).
package com.google.firebase.messaging;

import android.app.Activity;

import app.analytics.LoginCallback;
import app.analytics.LoginException;
import app.handler.DispatchCallback;

import com.qualara.social.facebook.share.ShareFacebook;

import shareapi.ShareCallback;
import shareapi.ShareError;

public final class w_2 implements LoginCallback {
    private final ShareFacebook share;
    private final Activity activity;
    private final DispatchCallback content;
    private final ShareCallback listener;

    public w_2(ShareFacebook share, Activity activity, DispatchCallback content, ShareCallback listener) {
        this.kind = 0;
        this.share = share;
        this.activity = activity;
        this.content = content;
        this.listener = listener;
    }

    public final int kind;
    public Object c;
    public java.util.List<Object> d;
    public Object e;
    public String b_3;

    public w_2(int kind) {
        this.kind = kind;
        this.share = null;
        this.activity = null;
        this.content = null;
        this.listener = null;
    }

    @Override
    public void onSuccess(Object loginResult) {
        share.shareWithDialog(activity, content, listener);
    }

    @Override
    public void onError(LoginException e) {
        listener.onError(1, new ShareError(-1, e.getMessage()));
    }

    @Override
    public void onCancel() {
        listener.onCancel(1);
    }
}
