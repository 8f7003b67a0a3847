// Stand-in for the Facebook SDK's LoginBehavior (an AAR; obfuscated e0_2).
package com.facebook.login;

public enum e0_2 {
    NATIVE_WITH_FALLBACK,
    NATIVE_ONLY,
    KATANA_ONLY,
    WEB_ONLY,
    DIALOG_ONLY
}
