// Stand-in for the identity SDK's card scan screen (com.alrodor.identity.ocr.ui.CardScanActivity): d is its scan view.
package com.alrodor.identity.ocr.ui;

import android.app.Activity;

import com.alrodor.identity.ocr.IdentityScanView;

public class CardScanActivity extends Activity {
    public IdentityScanView d;
}
