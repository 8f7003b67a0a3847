// Stand-in for Firebase's AnalyticsConnectorRegistrar (zza builds the connector from a container).
package com.google.firebase.analytics.connector.internal;

public class AnalyticsConnectorRegistrar {
    public static Object zza(el.t_2 container) {
        return new Object[] {container};
    }
}
