package com.qualara.lib.apm;

/**
 * The library's view ids, as the app's resources define them.
 */
public final class R$id {
    public static final int tv_info = com.beldeza.breathing.R.id.tv_info;
    public static final int tv_apm_content = com.beldeza.breathing.R.id.tv_apm_content;
    public static final int bt_close = com.beldeza.breathing.R.id.bt_close;
}
