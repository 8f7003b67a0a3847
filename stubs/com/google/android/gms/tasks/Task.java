// Stand-in for Play Services' com.google.android.gms.tasks.Task: whether it succeeded, its failure, whether it was canceled (i) and its result; the shrunk continuations g (continueWithTask) and f (continueWith) run an aj.a_2 on an executor once the task is complete.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    /** Whether the task was canceled. */
    public abstract boolean i();

    public abstract T getResult();

    public abstract Task g(Executor executor, aj.a_2 continuation);

    public abstract Task f(Executor executor, aj.a_2 continuation);
}
