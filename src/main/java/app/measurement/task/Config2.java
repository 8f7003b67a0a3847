// Stand-in for app.measurement.task.Config2: library class named by BackendRegistry.java and social.login.LoginConstants, only the members it uses.
package app.measurement.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.datatransport.cct.CctBackendFactory;

public class Config2 {
    public int b;
    public Context a;
    public Config2(Context a, int b) {
        this.a = a;
        this.b = b;
    }

    public boolean c;
    public Config2(int b, boolean c) {
        this.b = b;
        this.c = c;
    }

    /** BackendRegistry's factory lookup: the "backend:<class>" meta-data of the TransportBackendDiscovery service that lists the name. */
    public CctBackendFactory getBackendFactory(String name) {
        Bundle meta = null;
        try {
            // Reads the meta-data of the discovery service component declared for this app; when
            // that component is not declared, the lookup returns null instead of throwing.
            ServiceInfo info = a.getPackageManager().getServiceInfo(new ComponentName(a,
                    "com.google.android.datatransport.runtime.backends.TransportBackendDiscovery"), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // A service declared without meta-data yields a null bundle.
        if (meta == null) {
            return null;
        }
        for (String key : meta.keySet()) {
            Object value = meta.get(key);
            // Only string entries whose key starts with "backend:" count; each value lists backend
            // names separated by commas.
            if (!key.startsWith("backend:") || !(value instanceof String)) {
                continue;
            }
            // The -1 limit keeps trailing empty pieces and trim allows spaces, so the value "x, y"
            // matches the name "y". The first match in the bundle's key order wins.
            for (String listed : ((String) value).split(",", -1)) {
                if (listed.trim().equals(name)) {
                    try {
                        // The class name is the key after the 8-character "backend:" prefix, built
                        // through its no-argument constructor; a missing class, a failing
                        // constructor or a wrong type gives null.
                        return (CctBackendFactory) Class.forName(key.substring(8)).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException | ClassCastException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
