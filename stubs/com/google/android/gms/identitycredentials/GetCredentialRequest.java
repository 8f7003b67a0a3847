// Stand-in for com.google.android.gms.identitycredentials.GetCredentialRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.ResultReceiver;
import java.util.ArrayList;

public class GetCredentialRequest {
    public ResultReceiver d;
    public String c;
    public Bundle b;
    public ArrayList a;
    public GetCredentialRequest(ArrayList a, Bundle b, String c, ResultReceiver d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
