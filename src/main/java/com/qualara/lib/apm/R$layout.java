package com.qualara.lib.apm;

/**
 * The library's layouts, as the app's resources define them.
 */
public final class R$layout {
    public static final int apm_dialog_reporter = com.beldeza.breathing.R.layout.apm_dialog_reporter;
}
