// Stand-in for AndroidX WebKit's WebViewProviderFactoryBoundaryInterface: the WebView provider's features and boundary objects.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getDropDataProvider();
}
