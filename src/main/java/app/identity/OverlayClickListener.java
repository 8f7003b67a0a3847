/*
 * Handles a click on one alert overlay button by notifying the overlay's listener and then hiding
 * the overlay; the action is fixed at construction.
 */
package app.identity;

import android.view.View;

import com.alrodor.identity.platform.IdentityAlertOverlay;

/**
 * Click listener for the alert overlay buttons.
 */
public final class OverlayClickListener implements View.OnClickListener {

    public final int action;
    public final IdentityAlertOverlay overlay;

    public OverlayClickListener(IdentityAlertOverlay overlay, int action) {
        this.action = action;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        IdentityAlertOverlay overlay;
        AlertListener listener;
        // Action 0 calls onCancel, while 1 and every other value call onConfirm. When the overlay
        // has no listener, nothing happens and the overlay stays visible.
        switch (action) {
            case 0:
                if (null != (listener = (overlay = this.overlay).listener)) {
                    listener.onCancel();
                    // The overlay is hidden only after the listener returns. INVISIBLE keeps its
                    // layout space, unlike GONE.
                    overlay.setVisibility(View.INVISIBLE);
                }
                break;

            case 1:
                if (null != (listener = (overlay = this.overlay).listener)) {
                    listener.onConfirm();
                    overlay.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                if (null != (listener = (overlay = this.overlay).listener)) {
                    listener.onConfirm();
                    overlay.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
