package app.task2;

import com.alrodor.identity.face.ui.ToygerActivity;
import com.alrodor.identity.face.ui.widget.EllipseHoleView;

/**
 * A step of the face screen run on its UI thread, chosen by kind: 4 follows the face frame's
 * shrink (the liveness step starts, so the frame's progress ring starts again from 0).
 */
public final class ToygerUiTask implements Runnable {
    public final ToygerActivity activity;
    public final int kind;

    public ToygerUiTask(ToygerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            EllipseHoleView holeView = activity.holeView;
            if (holeView != null) {
                holeView.progress = 0;
                holeView.invalidate();
            }
        }
    }
}
