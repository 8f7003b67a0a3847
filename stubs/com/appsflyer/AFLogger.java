// Stand-in for AppsFlyer's com.appsflyer.AFLogger (AAR): its shrunk static a hands a log callback null (no SDK log line).
package com.appsflyer;

import kotlin.jvm.functions.Function1;

public class AFLogger {
    public static void a(Function1<Object, kotlin.Unit> callback) {
        callback.invoke(null);
    }
}
