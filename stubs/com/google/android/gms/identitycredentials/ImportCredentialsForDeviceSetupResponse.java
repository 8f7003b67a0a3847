// Stand-in for com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;

public class ImportCredentialsForDeviceSetupResponse {
    public Bundle a;
    public ImportCredentialsForDeviceSetupResponse(Bundle a) {
        this.a = a;
    }
}
