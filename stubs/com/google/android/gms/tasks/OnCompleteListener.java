// Stand-in for Play Services' com.google.android.gms.tasks.OnCompleteListener: told when a task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
