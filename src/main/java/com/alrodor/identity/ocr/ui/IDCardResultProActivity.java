/*
 * Shows the captured document image on the pro result screen. It uses the front photo held in the
 * shared IdentityState and falls back to the OCR image. finishWithCode logs the result, hands the
 * code to IdentityState and closes the screen.
 */
package com.alrodor.identity.ocr.ui;

import android.os.Bundle;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import android.view.View;
import android.widget.ImageView;

import com.alrodor.identity.platform.IntlFaceBaseActivity;
import com.beldeza.breathing.R;

import app.identity.IdentityState;

/**
 * The ID-card result screen of the eKYC_PRO product: shows the captured card image; e is its
 * loading view.
 */
public class IDCardResultProActivity extends IntlFaceBaseActivity {
    public View e;
    public ImageView imageView;
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** How many results the pro screen has received. */
    public static int resultCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate puts this screen on the SDK activity stack, and the base class's
        // onDestroy takes it off again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_card_result);
        e = findViewById(R.id.identity_result_loading);
        imageView = findViewById(R.id.identity_result_image);
        IdentityState state = IdentityState.getInstance();
        // The front photo wins when both exist; when neither is set, the image view keeps whatever
        // the layout gives it.
        if (state.frontBitmap != null) {
            imageView.setImageBitmap(state.frontBitmap);
        } else if (state.ocrBitmap != null) {
            imageView.setImageBitmap(state.ocrBitmap);
        }
    }

    public void finishWithCode(String code) {
        // The resultFinish event is only queued in RecordService and reaches the log on its flush,
        // not here.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "resultFinish", "code", code);
        IdentityState.getInstance().finishWithResult(code);
        finish();
    }
}
