// Stand-in for androidx.appcompat's AppCompatButton (an AAR): a Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Button;

public class AppCompatButton extends Button {
    public AppCompatButton(Context context) {
        super(context);
    }
}
