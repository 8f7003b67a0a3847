// Stand-in for com.google.android.gms.location.ActivityTransitionResult: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import android.os.Bundle;
import java.util.List;

public class ActivityTransitionResult {
    public List b;
    public Bundle a;
    public ActivityTransitionResult(Bundle a, List b) {
        this.a = a;
        this.b = b;
    }
}
