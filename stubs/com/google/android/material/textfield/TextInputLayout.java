// Stand-in for Material's TextInputLayout (AAR): the shrunk field d, its inner view.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public View d;
}
