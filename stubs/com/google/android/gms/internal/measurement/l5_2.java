// Stand-in for com.google.android.gms.internal.measurement.l5_2: Play Services class named by SerialExecutor.java, only the members it uses.
package com.google.android.gms.internal.measurement;

public class l5_2 {
    /** Named by TaskDispatcher: fits a trace-section name to Trace's 127-character limit. */
    public static String G(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** Tasks.forResult: a task already completed with the value. */
    public static com.google.android.gms.tasks.Task n(Object value) {
        aj.CompletionTask<Object> task = new aj.CompletionTask<>();
        task.setResult(value);
        return task;
    }
}
