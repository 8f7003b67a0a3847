package analytics;

import android.app.Dialog;

/** Cancels the dialog it was made for. */
public final class DialogCanceller {
    public final Dialog dialog;

    public DialogCanceller(Dialog dialog) {
        this.dialog = dialog;
    }

    public void cancel() {
        dialog.cancel();
    }
}
