package com.alrodor.identity.ocr.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.beldeza.breathing.R;

import app.identity.IdentityState;
import app.ocr.FieldTextWatcher;

/**
 * The passport result screen: the passport image and the name and number fields the user checks;
 * confirm is enabled only when both are filled.
 */
public class GlobalPassportIDCardResultActivity extends BaseIDCardResultActivity {
    public EditText nameField;
    public EditText numberField;
    public Button confirmButton;
    /** The document type chosen on the screen (0 passport). */
    public int selectedType;

    @Override
    protected int layoutId() {
        return R.layout.identity_passport_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameField = findViewById(R.id.identity_result_name);
        numberField = findViewById(R.id.identity_result_number);
        confirmButton = findViewById(R.id.identity_result_confirm);
        nameField.addTextChangedListener(new FieldTextWatcher(this, 0));
        numberField.addTextChangedListener(new FieldTextWatcher(this, 1));
        refreshConfirmState();
    }

    public void refreshConfirmState() {
        confirmButton.setEnabled(!TextUtils.isEmpty(nameField.getText()) && !TextUtils.isEmpty(numberField.getText()));
    }

    public int getSelectedType() {
        return selectedType;
    }

    /** A new photo of the document (front or back) for the chosen type; it is shown and kept. */
    public void processImage(int type, boolean back, byte[] data) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return;
        }
        selectedType = type;
        if (back) {
            IdentityState.getInstance().backBitmap = bitmap;
        } else {
            IdentityState.getInstance().frontBitmap = bitmap;
            showImage(bitmap);
        }
    }
}
