// Stand-in for com.google.android.gms.cast.framework.media.NotificationAction: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.cast.framework.media;

public class NotificationAction {
    public String c;
    public int b;
    public String a;
    public NotificationAction(String a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
