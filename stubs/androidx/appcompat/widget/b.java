// Stand-in for a renamed AppCompat animator listener that R8 merged with the face screen's shrink listeners (androidx.appcompat.widget.b): kind 3 frees the face listener's queued action when the shrink ends.
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import app.capture.FaceEventListener;

public class b extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public boolean ended;

    public b(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ended = true;
        if (kind == 3 && target instanceof FaceEventListener) {
            ((FaceEventListener) target).actionPending = false;
        }
    }
}
