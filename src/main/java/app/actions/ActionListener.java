// Stand-in for app.actions.ActionListener: library class named by LocationCallbackStub.java, only the members it uses.
package app.actions;

import com.google.android.gms.location.LocationResult;

public class ActionListener {
    public LocationResult b;
    public int a;
    /** MarsClient's main-thread holder (kind 10) keeps its Handler here. */
    public Object handler;
    public ActionListener(int a) {
        this.a = a;
    }
    public ActionListener(int a, LocationResult b) {
        this.a = a;
        this.b = b;
    }
}
