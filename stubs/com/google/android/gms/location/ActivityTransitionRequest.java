// Stand-in for com.google.android.gms.location.ActivityTransitionRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import com.google.android.gms.common.internal.ClientIdentity;
import java.util.List;

public class ActivityTransitionRequest {
    public String d;
    public List c;
    public String b;
    public List a;
    public ActivityTransitionRequest(List a, String b, List c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
