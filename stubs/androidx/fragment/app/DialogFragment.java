// Stand-in for androidx.fragment's DialogFragment (AAR only): keeps its arguments, whether it may be cancelled, and whether it was dismissed.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment {
    private Bundle arguments;
    private boolean cancelable = true;
    private boolean dismissed;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void dismissAllowingStateLoss() {
        dismissed = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
