// Stand-in for Play Services' TaskCompletionSource (AAR): the shrunk d sets the result once.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public boolean complete;
    public Object result;

    public boolean d(Object value) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        return true;
    }
}
