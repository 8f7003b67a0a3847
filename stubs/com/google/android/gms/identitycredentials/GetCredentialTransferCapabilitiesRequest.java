// Stand-in for com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;

public class GetCredentialTransferCapabilitiesRequest {
    public Bundle a;
    public GetCredentialTransferCapabilitiesRequest(Bundle a) {
        this.a = a;
    }
}
