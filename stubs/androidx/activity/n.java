// Stand-in for the shrunk androidx.activity class n: a pending runnable in field b.
package androidx.activity;

public class n {
    public Runnable b;
}
