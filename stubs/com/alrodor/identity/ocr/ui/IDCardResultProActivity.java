// Stand-in for the identity SDK's ID-card result screen (com.alrodor.identity.ocr.ui.IDCardResultProActivity): e is its loading view.
package com.alrodor.identity.ocr.ui;

import android.app.Activity;
import android.view.View;

public class IDCardResultProActivity extends Activity {
    public View e;
}
