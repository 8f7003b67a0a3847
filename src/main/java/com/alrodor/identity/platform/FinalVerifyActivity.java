package com.alrodor.identity.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.identity.IdentityState;

/**
 * The final verification screen: waits for the upload and the server's verification
 * (DeviceVerifyCallback), then ends the session with the result code.
 */
public class FinalVerifyActivity extends IntlFaceBaseActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
    }

    public static void handleResultCode(FinalVerifyActivity activity, String code) {
        IdentityState.getInstance().finishWithResult(code);
        activity.finish();
    }
}
