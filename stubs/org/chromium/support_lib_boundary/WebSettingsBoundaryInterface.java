// Stand-in for the AndroidX WebView support-library boundary interface (called member only).
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setPaymentRequestEnabled(boolean enabled);
}
