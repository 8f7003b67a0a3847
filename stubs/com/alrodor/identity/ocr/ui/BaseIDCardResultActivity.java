// Stand-in for the identity SDK's ID-card result screen (com.alrodor.identity.ocr.ui.BaseIDCardResultActivity): f_3 is its loading view.
package com.alrodor.identity.ocr.ui;

import android.app.Activity;
import android.view.View;

public class BaseIDCardResultActivity extends Activity {
    public View f_3;
}
