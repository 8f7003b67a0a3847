package com.alrodor.identity.ocr.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import android.view.View;
import android.widget.ImageView;

import com.alrodor.identity.platform.IntlFaceBaseActivity;
import com.beldeza.breathing.R;

import app.identity.IdentityState;

/**
 * Base of the ID-card result screens: shows the captured card image (IdentityState's front image,
 * else the OCR image); f_3 is its loading view.
 */
public class BaseIDCardResultActivity extends IntlFaceBaseActivity {
    public View f_3;
    public ImageView imageView;
    public View confirmButton;

    protected int layoutId() {
        return R.layout.identity_card_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        f_3 = findViewById(R.id.identity_result_loading);
        imageView = findViewById(R.id.identity_result_image);
        IdentityState state = IdentityState.getInstance();
        showImage(state.frontBitmap != null ? state.frontBitmap : state.ocrBitmap);
    }

    /** Asks for the OCR result again: the loading view shows until the state's image is shown. */
    public void requestOcrResult() {
        f_3.setVisibility(View.VISIBLE);
        IdentityState state = IdentityState.getInstance();
        showImage(state.frontBitmap != null ? state.frontBitmap : state.ocrBitmap);
        f_3.setVisibility(View.GONE);
    }

    public void showImage(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void finishWithCode(String code) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "resultFinish", "code", code);
        IdentityState.getInstance().finishWithResult(code);
        finish();
    }
}
