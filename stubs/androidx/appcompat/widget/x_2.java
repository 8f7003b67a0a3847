// Stand-in for AppCompat's AppCompatEditText (renamed androidx.appcompat.widget.x_2), the view committed IME content goes to.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

public class x_2 extends EditText {
    public x_2(Context context) {
        super(context);
    }
}
