// Stand-in for com.google.android.gms.location.ActivityRecognitionResult: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class ActivityRecognitionResult {
    public android.os.Bundle e;
    public long c;
    public int d;
    public long b_3;
    public java.util.List a;
}
