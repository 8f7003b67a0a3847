// Stand-in for com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.net.Uri;
import android.os.Bundle;

public class ImportCredentialsForDeviceSetupRequest {
    public String c;
    public Bundle b;
    public Uri a;
    public ImportCredentialsForDeviceSetupRequest(Uri a, Bundle b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
