// Stand-in for com.google.android.material.badge.BadgeState$State: library class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.material.badge;

/**
 * Unlike Material's, this State is not Parcelable: it has no CREATOR or writeToParcel.
 */
public class BadgeState$State {
    public Integer z;
    public Integer y;
    public Integer x;
    public Integer w;
    public Integer v;
    public Integer u;
    public Boolean t;
    public Integer s;
    public int q;
    public String p;
    public String o;
    public java.util.Locale n;
    public int m;
    public int l;
    public int k;
    public String j;
    public int i;
    public Integer h;
    public Integer g;
    public Integer f;
    public Integer e;
    public Integer d;
    public Integer c;
    public Integer b;
    public Boolean D;
    public Integer C;
    public Integer B;
    public Integer A;
    public int a;
    public BadgeState$State(int a) {
        this.a = a;
    }
}
