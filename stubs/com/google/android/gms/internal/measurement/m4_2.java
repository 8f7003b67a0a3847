// Stand-in for an obfuscated helper (m4_2.f; a logs a caught exception): the WeChat app id, from the social config set at socialInit, else from manifest meta-data.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import com.qualara.social.api.configs.SocialConfig;
import com.qualara.social.api.configs.WeChatConfig;

public final class m4_2 {
    private m4_2() {}

    /** Logs an exception the monitor caught. */
    public static void a(Throwable t) {
        android.util.Log.w("AppMonitor", "caught", t);
    }

    public static String f(Context context) {
        WeChatConfig config = SocialConfig.instance().getWeChatConfig();
        if (config != null && config.getAppId() != null) {
            return config.getAppId();
        }
        return f4_2.g(context, "LOGIN_META_NAME_WX_APP_ID");
    }
}
