// Stand-in for Material's TextInputLayout (AAR): the shrunk field d, its inner view; its context and the error text set on it.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public View d;
    public android.content.Context context;
    public CharSequence error;

    public android.content.Context getContext() {
        return context != null ? context : d.getContext();
    }

    public void setError(CharSequence error) {
        this.error = error;
    }
}
