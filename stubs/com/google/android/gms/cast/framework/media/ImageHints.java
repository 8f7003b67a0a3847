// Stand-in for com.google.android.gms.cast.framework.media.ImageHints: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.cast.framework.media;

public class ImageHints {
    public int c;
    public int b;
    public int a;
    public ImageHints(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
