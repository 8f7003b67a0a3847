// Stand-in for com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;

public class ExportCredentialsToDeviceSetupResponse {
    public Bundle a;
    public ExportCredentialsToDeviceSetupResponse(Bundle a) {
        this.a = a;
    }
}
