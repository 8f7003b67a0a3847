// Stand-in for com.google.android.gms.identitycredentials.CredentialTransferCapabilities: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;

public class CredentialTransferCapabilities {
    public Bundle a;
    public CredentialTransferCapabilities(Bundle a) {
        this.a = a;
    }
}
