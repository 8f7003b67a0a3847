/*
 * Builds a vertical, centred alert entirely in code: a title and a message, then the confirm and
 * cancel buttons. It starts invisible. show fills the texts, stores the listener and makes the
 * overlay visible. Each button's click goes to an OverlayClickListener built with this overlay and
 * a flag, 1 for confirm and 0 for cancel.
 */
package com.alrodor.identity.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.identity.AlertListener;
import app.identity.OverlayClickListener;

/**
 * The SDK's in-screen alert: title, message, a confirm and an optional cancel button. A button
 * tells the listener and hides the overlay.
 */
public class IdentityAlertOverlay extends LinearLayout {
    /**
     * Replaced by every show call and null until the first one, so only the latest alert's
     * listener is held.
     */
    public AlertListener listener;
    public final TextView titleView;
    public final TextView messageView;
    public final Button confirmButton;
    public final Button cancelButton;

    public IdentityAlertOverlay(Context context) {
        this(context, null);
    }

    public IdentityAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        messageView = new TextView(context);
        confirmButton = new Button(context);
        cancelButton = new Button(context);
        // The order of addView calls is the order on screen: title, message, confirm, cancel.
        addView(titleView);
        addView(messageView);
        addView(confirmButton);
        addView(cancelButton);
        confirmButton.setOnClickListener(new OverlayClickListener(this, 1));
        cancelButton.setOnClickListener(new OverlayClickListener(this, 0));
        // INVISIBLE rather than GONE keeps the overlay's space in the parent layout before it is
        // first shown.
        setVisibility(INVISIBLE);
    }

    /** Shows the alert; a null cancel text hides the cancel button. */
    public void show(String title, String message, String confirm, String cancel, AlertListener listener) {
        this.listener = listener;
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
        cancelButton.setVisibility(cancel == null ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }
}
