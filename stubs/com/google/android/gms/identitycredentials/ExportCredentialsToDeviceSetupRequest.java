// Stand-in for com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.net.Uri;
import android.os.Bundle;

public class ExportCredentialsToDeviceSetupRequest {
    public Bundle b;
    public Uri a;
    public ExportCredentialsToDeviceSetupRequest(Uri a, Bundle b) {
        this.a = a;
        this.b = b;
    }
}
