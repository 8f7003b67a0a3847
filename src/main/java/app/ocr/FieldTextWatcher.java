/*
 * Keeps the result screen's confirm state in step with an edited field: after every text change it
 * asks GlobalPassportIDCardResultActivity to refresh that state. The type code is stored, but
 * every branch of afterTextChanged does the same thing, so any value behaves alike.
 */
package app.ocr;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrodor.identity.ocr.ui.GlobalPassportIDCardResultActivity;

public final class FieldTextWatcher implements TextWatcher {

    public final int type;
    public final GlobalPassportIDCardResultActivity activity;

    public FieldTextWatcher(GlobalPassportIDCardResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (type) {
            case 0:
                this.activity.refreshConfirmState();
                return;
            case 1:
                this.activity.refreshConfirmState();
                return;
            default:
                this.activity.refreshConfirmState();
        }
    }

    /**
     * Only afterTextChanged reacts to edits; this hook and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
