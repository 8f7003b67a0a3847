// Stand-in for Play Services' com.google.android.gms.tasks.Task: whether it succeeded, its failure, whether it was canceled (i) and its result.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    /** Whether the task was canceled. */
    public abstract boolean i();

    public abstract T getResult();
}
