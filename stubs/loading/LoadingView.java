// Stand-in for the SUD game SDK's loading view (loading.LoadingView): the retry controls and the listener they call.
package loading;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class LoadingView extends FrameLayout {
    public Object listener;
    public LinearLayout retryLayout;
    public android.view.View rootView = this;
    public android.widget.TextView progressText;
    public int baseProgress;
    public int progress;
    public int stage;
    public Object bigLoadingPic;

    public LoadingView(Context context) {
        super(context);
        retryLayout = new LinearLayout(context);
        addView(retryLayout);
        progressText = new android.widget.TextView(context);
        addView(progressText);
    }

    public void setBigLoadingPic(Object pic) {
        bigLoadingPic = pic;
    }

    public void setStage(int stage, Object info) {
        this.stage = stage;
    }

    public void animateProgress(int span, int value, long durationMs, int max) {
        progress = baseProgress + (int) ((long) value * span / max);
    }
}
