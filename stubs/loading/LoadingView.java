// Stand-in for the SUD game SDK's loading view (loading.LoadingView): the retry controls and the listener they call.
package loading;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class LoadingView extends FrameLayout {
    public Object listener;
    public LinearLayout retryLayout;

    public LoadingView(Context context) {
        super(context);
        retryLayout = new LinearLayout(context);
        addView(retryLayout);
    }
}
