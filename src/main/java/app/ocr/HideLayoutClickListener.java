/*
 * Hides a RelativeLayout on click by setting it to GONE, which also frees the space it took in its
 * parent; every type code takes the same path.
 */
package app.ocr;

import android.view.View;
import android.widget.RelativeLayout;

public final class HideLayoutClickListener implements View.OnClickListener {
    public final int type;
    public final View sourceView;
    public final RelativeLayout layout;

    public HideLayoutClickListener(View sourceView, RelativeLayout layout, int type) {
        this.type = type;
        this.sourceView = sourceView;
        this.layout = layout;
    }

    /**
     * Only the null check on sourceView gates hiding, so when sourceView is set, layout must be
     * non-null or setVisibility throws NullPointerException.
     */
    private void hideLayout() {
        if (this.sourceView != null) {
            this.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                hideLayout();
                return;
            default:
                hideLayout();
                return;
        }
    }
}
